/*
 * A PrinterState carrying a printer error message that ReprintCallback shows as it is; equality
 * and hashing use only that message.
 */
package app.reprint;

import kotlin.jvm.internal.Intrinsics;

public final class PrinterFailed extends PrinterState {
    public final String message;

    /**
     * A null message is rejected here, so message is always non-null for display and for hashCode.
     */
    public PrinterFailed(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrinterFailed)) {
            return false;
        }
        PrinterFailed printerFailed = (PrinterFailed) obj;
        if (!Intrinsics.areEqual(this.message, printerFailed.message)) {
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
        return "Failed(message=" + this.message + ")";
    }
}
