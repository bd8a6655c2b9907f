/*
 * STAND-IN for the interface of the terminal's built-in printer service (package and action
 * woyou.aidlservice.jiuiv5 / woyou.aidlservice.jiuiv5.IWoyouService), which the app binds to print
 * receipts and barcode labels. Written in the shape of an AIDL interface with only the members the
 * app calls; Stub.asInterface hands back the service's own binder when it runs in the same process,
 * as PrinterStandInService does under Robolectric. It does not speak the device's binder protocol.
 */
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWoyouService extends IInterface {

    /** Resets the printer's text and alignment settings. */
    void printerInit(ICallback callback) throws RemoteException;

    /** Feeds the paper by n lines. */
    void lineWrap(int n, ICallback callback) throws RemoteException;

    /** 0 left, 1 centre, 2 right. */
    void setAlignment(int alignment, ICallback callback) throws RemoteException;

    /** Prints a bitmap (384 dots wide on the 58 mm printer). */
    void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException;

    /** 0 normal (roll paper), 1 black mark paper, 2 label paper. */
    int getPrinterMode() throws RemoteException;

    /** Label paper: moves to the start of the next label. */
    void labelLocate() throws RemoteException;

    /** Label paper: pushes the printed labels out to the tear bar. */
    void labelOutput() throws RemoteException;

    abstract class Stub extends Binder implements IWoyouService {
        public static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service's interface for a binder from the same process; null otherwise. */
        public static IWoyouService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IWoyouService ? (IWoyouService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
