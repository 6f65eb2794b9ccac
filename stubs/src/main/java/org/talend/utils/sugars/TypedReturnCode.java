// Stands in for the maker's utility library: only the members that 002_org calls.
package org.talend.utils.sugars;

/**
 * A return code that also carries the value the operation produced.
 */
public class TypedReturnCode<T> extends ReturnCode {

    private T object;

    public T getObject() {
        return object;
    }

    public void setReturnCode(String message, boolean ok, T object) {
        setReturnCode(message, ok);
        this.object = object;
    }
}
