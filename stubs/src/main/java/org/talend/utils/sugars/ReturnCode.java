// Stands in for the maker's utility library: only the members that 002_org calls.
package org.talend.utils.sugars;

/**
 * The outcome of an operation: whether it went well, and a message.
 */
public class ReturnCode {

    private boolean ok;

    private String message;

    public ReturnCode() {
        this(true);
    }

    public ReturnCode(boolean ok) {
        this.ok = ok;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReturnCode(String message, boolean ok) {
        this.message = message;
        this.ok = ok;
    }
}
