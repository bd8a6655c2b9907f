/*
 * LinkState carrying a failure message. Two Errors are equal when their messages are, and the hash
 * is the message's hash, matching that equality.
 */
package app.linkcard;

import format.Concat;
import J4.Intrinsics;

public final class Error
extends LinkState {
    public final String message;

    public Error(String message) {
        super();
        this.message = message;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Error)) {
            return false;
        }
        return Intrinsics.a(this.message, ((Error) object).message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return Concat.close(new StringBuilder("Error(message="), this.message, ")");
    }
}
