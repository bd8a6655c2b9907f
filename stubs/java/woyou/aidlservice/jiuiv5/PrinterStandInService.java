/*
 * STAND-IN for the terminal's built-in printer (the service the app binds under package and action
 * woyou.aidlservice.jiuiv5). There is no printer here: this android Service implements
 * IWoyouService and writes what it is asked to print into a folder, so that a test or a person can
 * look at it:
 *   - each bitmap as print-0001.png, print-0002.png, ... (the paper as the printer would print it);
 *   - journal.txt, one line per call: "init", "align 1", "bitmap print-0001.png 384x232",
 *     "feed 5", "label locate", "label output".
 * The folder is the system property printer.dir, or files/printer in the app's files folder.
 * The paper mode it reports is the system property printer.mode (0 roll paper, the default;
 * 2 label paper).
 * Under Robolectric a service is not bound by itself: the host registers this one for the printer's
 * package and action (the start command and the tests do, through their printer helper).
 */
package woyou.aidlservice.jiuiv5;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Locale;

public class PrinterStandInService extends Service {
    public static final String PACKAGE = "woyou.aidlservice.jiuiv5";
    public static final String ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";

    private final IWoyouService.Stub binder = new IWoyouService.Stub() {
        @Override
        public void printerInit(ICallback callback) {
            log("init");
        }

        @Override
        public void lineWrap(int n, ICallback callback) {
            log("feed " + n);
        }

        @Override
        public void setAlignment(int alignment, ICallback callback) {
            log("align " + alignment);
        }

        @Override
        public void printBitmap(Bitmap bitmap, ICallback callback) {
            File file = new File(folder(), String.format(Locale.ROOT, "print-%04d.png", nextNumber()));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new IllegalStateException("printer stand-in: cannot write " + file, e);
            }
            log("bitmap " + file.getName() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }

        @Override
        public int getPrinterMode() {
            return Integer.parseInt(System.getProperty("printer.mode", "0"));
        }

        @Override
        public void labelLocate() {
            log("label locate");
        }

        @Override
        public void labelOutput() {
            log("label output");
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The folder the printed output goes to (made when missing). */
    public File folder() {
        String dir = System.getProperty("printer.dir");
        File folder = dir != null ? new File(dir) : new File(getFilesDir(), "printer");
        folder.mkdirs();
        return folder;
    }

    private int nextNumber() {
        File[] printed = folder().listFiles((d, name) -> name.startsWith("print-") && name.endsWith(".png"));
        return (printed == null ? 0 : printed.length) + 1;
    }

    private synchronized void log(String line) {
        try (Writer writer = new FileWriter(new File(folder(), "journal.txt"), true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            throw new IllegalStateException("printer stand-in: cannot write the journal", e);
        }
    }
}
