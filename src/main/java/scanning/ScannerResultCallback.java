package scanning;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.teldalin.pos.ui.scan.ScannerActivity;

import contract.ActivityContract;

/**
 * The scanner screen's two results. The camera permission: granted starts the camera, refused
 * leaves the screen. A decoded barcode: its text goes back to the screen that launched the scan.
 */
public final class ScannerResultCallback implements ActivityResultCallback<Boolean>, BarcodeCallback {
    public final ScannerActivity activity;

    public ScannerResultCallback(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        activity.permissionGranted = Boolean.TRUE.equals(granted);
        if (activity.permissionGranted) {
            activity.startScanning();
        } else {
            activity.finish();
        }
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        String text = result.getText();
        if (text == null || activity.isFinishing()) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(ActivityContract.EXTRA_CODE, text));
        activity.finish();
    }
}
