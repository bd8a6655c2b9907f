/*
 * A refund outcome that carries an error message; equality and hashing use only the message, and
 * toString labels it Error.
 */
package app.reprint;

import kotlin.jvm.internal.Intrinsics;

public final class RefundFailed extends RefundResult {
    public final String message;

    /**
     * A null message is rejected here, so hashCode never meets null.
     */
    public RefundFailed(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefundFailed)) {
            return false;
        }
        RefundFailed refundFailed = (RefundFailed) obj;
        if (!Intrinsics.areEqual(this.message, refundFailed.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
