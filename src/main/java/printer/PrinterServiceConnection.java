/*
 * Bind callback that stores the printer service proxy in ReceiptPrinter.printerService on connect
 * and clears it on disconnect. printReceipt reads that field, so while it is null nothing is sent
 * and the print is logged as failed.
 */
package printer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import woyou.aidlservice.jiuiv5.IWoyouService;

public final class PrinterServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ReceiptPrinter.printerService = IWoyouService.Stub.asInterface(iBinder);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ReceiptPrinter.printerService = null;
    }
}
