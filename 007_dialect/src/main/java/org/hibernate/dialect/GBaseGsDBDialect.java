/*
 * Hibernate dialect that enables cascade delete, reports a self-referencing foreign key bug, and
 * sets the GsDB table engine.
 */
package org.hibernate.dialect;

public class GBaseGsDBDialect extends GBaseDialect
{
   public GBaseGsDBDialect()
   {
   }

   public boolean supportsCascadeDelete()
   {
      return true;
   }

   public String getTableTypeString()
   {
      // The leading space separates this engine clause from the preceding table definition text.
      return " ENGINE=GsDB";
   }

   public boolean hasSelfReferentialForeignKeyBug()
   {
      return true;
   }
}
