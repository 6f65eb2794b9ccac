/*
 * Extends the Kingbase8 dialect so SQL boolean literals are written as numbers 1/0.
 */
package org.hibernate.dialect;

/**
 * 使用数字类型映射boolean
 *
 */
public class KingbaseBooleanDialect extends Kingbase8Dialect {

  /**
   * 将boolean映射为数字1/0
   *
   */
  @Override
  public String toBooleanValueString(boolean bool) {
    // Unquoted digits, e.g. true becomes 1.
    return bool ? "1" : "0";
  }

}
