/*
 * State of a sale return on the detail screen: RefundIdle, RefundPending, RefundDone with the
 * refunded amount or RefundFailed with the error.
 */
package app.reprint;

public abstract class RefundResult {
}
