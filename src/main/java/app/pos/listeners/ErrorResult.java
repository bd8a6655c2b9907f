/*
 * InvoiceState carrying a failure message; the message is required, and equality, hash and text
 * form depend on it alone, so two errors with the same text are equal.
 */
package app.pos.listeners;

import app.strings.StringBuilders;

public final class ErrorResult extends InvoiceState {
    public final String message;

    public ErrorResult(String str) {
        J4.k_2.e(str, "message");
        this.message = str;
    }

    public final boolean equals(Object errorResult) {
        if (this == errorResult) {
            return true;
        }
        if (!(errorResult instanceof ErrorResult)) {
            return false;
        }
        ErrorResult other = (ErrorResult) errorResult;
        if (!J4.k_2.a(this.message, other.message)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        // The text form uses the label Error rather than the class name.
        return StringBuilders.appendTail(new StringBuilder("Error(message="), this.message, ")");
    }
}
