package printer;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

import woyou.aidlservice.jiuiv5.PrinterStandInService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Puts the printer stand-in (stubs/) where the app looks for the terminal's printer, as the device
 * has it: the package woyou.aidlservice.jiuiv5 installed with its service, and a bind of the
 * printer's intent answered by the stand-in's binder. Printed output goes to {@code folder}. For
 * the tests and the start command.
 */
public final class PrinterHost {
    private PrinterHost() {
    }

    /** Installs the printer; mode 2 makes it report label paper, 0 roll paper. */
    public static PrinterStandInService install(Application app, File folder, int mode) {
        System.setProperty("printer.dir", folder.getAbsolutePath());
        System.setProperty("printer.mode", String.valueOf(mode));
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PrinterStandInService.PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PrinterStandInService.PACKAGE;
        packageManager.installPackage(info);
        ComponentName component = new ComponentName(PrinterStandInService.PACKAGE, PrinterStandInService.class.getName());
        packageManager.addServiceIfNotPresent(component);
        packageManager.addIntentFilterForService(component, new IntentFilter(PrinterStandInService.ACTION));

        Intent intent = new Intent();
        intent.setPackage(PrinterStandInService.PACKAGE);
        intent.setAction(PrinterStandInService.ACTION);
        PrinterStandInService service = Robolectric.setupService(PrinterStandInService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent));
        // A new process has no printer bound yet.
        ReceiptPrinter.printerService = null;
        return service;
    }

    /** No printer on the device: the package is gone and nothing answers the bind. */
    public static void uninstall(Application app) {
        shadowOf(app.getPackageManager()).deletePackage(PrinterStandInService.PACKAGE);
        ReceiptPrinter.printerService = null;
    }
}
