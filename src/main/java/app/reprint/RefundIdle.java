/*
 * A refund state with no data, shared through the single INSTANCE.
 */
package app.reprint;

public final class RefundIdle extends RefundResult {
    public static final RefundIdle INSTANCE = new RefundIdle();
}
