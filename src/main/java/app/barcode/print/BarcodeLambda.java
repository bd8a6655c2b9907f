/*
 * Zero-argument function bound to a PrintBarcodeActivity. Its a() returns the result of the
 * activity's f, d or a method when kind is 0, 1 or anything else.
 */
package app.barcode.print;

import com.teldalin.pos.ui.barcode.PrintBarcodeActivity;

public final class BarcodeLambda extends J4.l_2 implements I4.a_2 {
    public final int kind;
    public final PrintBarcodeActivity activity;

    public BarcodeLambda(PrintBarcodeActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return activity.f();
            case 1:
                return activity.d();
            default:
                return activity.a();
        }
    }
}
