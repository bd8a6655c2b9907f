/*
 * Error variant of SaleResult that holds a message and an integer code, with equality over both.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

public final class Err<T> extends SaleResult<T> {
    public final String message;
    public final int code;

    public Err(String message, int code) {
        // message must be non-null. A null throws here, which lets hashCode dereference it without
        // a check.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.code = code;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Err)) {
            return false;
        }
        Err err = (Err) obj;
        return Intrinsics.areEqual(this.message, err.message) && this.code == err.code;
    }

    public final int hashCode() {
        // For example, message "x" (hash 120) with code 5 gives 120 * 31 + 5 = 3725.
        return Integer.hashCode(this.code) + (this.message.hashCode() * 31);
    }

    public final String toString() {
        return "Err(message=" + this.message + ", code=" + this.code + ")";
    }
}
