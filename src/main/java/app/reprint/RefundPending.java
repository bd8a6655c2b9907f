/*
 * A pending refund state with no data; the class itself creates only INSTANCE.
 */
package app.reprint;

public final class RefundPending extends RefundResult {
    public static final RefundPending INSTANCE = new RefundPending();
}
