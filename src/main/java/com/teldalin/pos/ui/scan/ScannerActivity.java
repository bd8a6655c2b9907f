/*
 * Runs a full-screen camera barcode scanner. onCreate resolves the scanner, close button, buffer
 * text, top bar and torch into a SaleLineBinding and configures the decoder and buttons. It then
 * either starts scanning at once or requests camera permission through the launcher created in the
 * constructor. startScanning attaches a decode callback, starts the decoder thread and resumes the
 * camera, while onPause and onResume pause and resume the camera view. binding is filled once in
 * onCreate, and every later method depends on it.
 */
package com.teldalin.pos.ui.scan;

import lineviews.SaleLineBinding;

import kotlin.jvm.internal.Intrinsics;

import app.base.BaseActivity;

import report.encoders.BitmapUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.pos.R;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.core.content.ContextCompat;

import scanning.ScanClickListener;
import scanning.ScannerResultCallback;

import dialogs.UpdateDialogs;

public final class ScannerActivity extends BaseActivity {
    public static final int NONE;
    public SaleLineBinding binding;
    /**
     * Created in the constructor, before onCreate runs, so it already exists when onCreate
     * launches the permission request; its result goes to a ScannerResultCallback bound to this
     * activity.
     */
    public final ActivityResultLauncher permissionLauncher;
    public boolean permissionGranted;
    public boolean flashEnabled;

    static {
        NONE = 0;
    }

    public ScannerActivity() {
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        this.permissionLauncher = registerForActivityResult(contract, new ScannerResultCallback(this));
    }

    /**
     * Wires decoding and opens the camera. A fresh ScannerResultCallback is wrapped in a
     * BarcodeResultCallback together with the scanner view. That wrapper is set as the barcode
     * view's callback with decode mode 2, and the decoder thread is started before resume is
     * called.
     */
    public final void startScanning() {
        SaleLineBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ScannerResultCallback cb = new ScannerResultCallback(this);
        DecoratedBarcodeView root = (DecoratedBarcodeView) bindingRef.barcodeScanner;
        root.decodeSingle(cb);
        // binding is checked again here and throws if onCreate has not built the views.
        SaleLineBinding ref = this.binding;
        if (ref != null) {
            ((DecoratedBarcodeView) ref.barcodeScanner).resume();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_scanner, null, false);
        // i tracks the id being looked up, so a null lookup ends the nested ifs and the final
        // throw names that view.
        int i = R.id.barcode_scanner;
        DecoratedBarcodeView decoratedBarcodeView = (DecoratedBarcodeView) BitmapUtils.findView(inflate, R.id.barcode_scanner);
        if (decoratedBarcodeView != null) {
            i = R.id.btn_close;
            ImageButton imageButton = (ImageButton) BitmapUtils.findView(inflate, R.id.btn_close);
            if (imageButton != null) {
                i = R.id.buffer;
                TextView textView = (TextView) BitmapUtils.findView(inflate, R.id.buffer);
                if (textView != null) {
                    // The root must be a FrameLayout; it is cast here, before the remaining
                    // lookups.
                    FrameLayout frameLayout = (FrameLayout) inflate;
                    i = R.id.top_bar;
                    LinearLayout linearLayout = (LinearLayout) BitmapUtils.findView(inflate, R.id.top_bar);
                    if (linearLayout != null) {
                        i = R.id.torch;
                        ImageButton imageButton2 = (ImageButton) BitmapUtils.findView(inflate, R.id.torch);
                        if (imageButton2 != null) {
                            // The binding takes the scanner, close button, buffer text, root, top
                            // bar and torch in that order; later code reads them back as
                            // barcodeScanner, closeButton, buffer, root, topBar and torch.
                            this.binding = new SaleLineBinding(decoratedBarcodeView, imageButton, textView, frameLayout, linearLayout, imageButton2, 3);
                            setContentView(frameLayout);
                            setLightStatusBars(false);
                            SaleLineBinding saleLineBinding = this.binding;
                            if (saleLineBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("b");
                                throw null;
                            }
                            FrameLayout rootLayout = (FrameLayout) saleLineBinding.root;
                            Intrinsics.checkNotNullExpressionValue(rootLayout, "root");
                            SaleLineBinding saleLineBinding2 = this.binding;
                            if (saleLineBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("b");
                                throw null;
                            }
                            TextView bufferView = (TextView) saleLineBinding2.buffer;
                            UpdateDialogs.applyInsets(rootLayout, (LinearLayout) saleLineBinding2.topBar, bufferView);
                            SaleLineBinding saleLineBinding3 = this.binding;
                            if (saleLineBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("b");
                                throw null;
                            }
                            ((DecoratedBarcodeView) saleLineBinding3.barcodeScanner).getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(null, null, null, 2));
                            SaleLineBinding saleLineBinding4 = this.binding;
                            if (saleLineBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("b");
                                throw null;
                            }
                            ((DecoratedBarcodeView) saleLineBinding4.barcodeScanner).setStatusText("");
                            SaleLineBinding saleLineBinding5 = this.binding;
                            if (saleLineBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("b");
                                throw null;
                            }
                            View statusView = ((DecoratedBarcodeView) saleLineBinding5.barcodeScanner).getStatusView();
                            if (statusView != null) {
                                statusView.setVisibility(8);
                            }
                            SaleLineBinding saleLineBinding6 = this.binding;
                            if (saleLineBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("b");
                                throw null;
                            }
                            // The close button passes a 700 ms interval to the throttled listener
                            // helper; ScanClickListener index 0 handles it, and index 1 handles
                            // the torch below with 300 ms.
                            UpdateDialogs.setThrottledClickListener((ImageButton) saleLineBinding6.closeButton, 700L, new ScanClickListener(this, 0));
                            // The torch button is wired only when the device reports a camera
                            // flash; otherwise it is hidden with GONE.
                            if (getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                                SaleLineBinding saleLineBinding7 = this.binding;
                                if (saleLineBinding7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                UpdateDialogs.setThrottledClickListener((ImageButton) saleLineBinding7.torch, 300L, new ScanClickListener(this, 1));
                                SaleLineBinding saleLineBinding8 = this.binding;
                                if (saleLineBinding8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                ((ImageButton) saleLineBinding8.torch).setAlpha(0.6f);
                            } else {
                                SaleLineBinding saleLineBinding9 = this.binding;
                                if (saleLineBinding9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                ((ImageButton) saleLineBinding9.torch).setVisibility(8);
                            }
                            // A check result of 0 starts scanning right away; any other result
                            // launches the camera permission request instead.
                            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
                                startScanning();
                                return;
                            } else {
                                permissionLauncher.launch("android.permission.CAMERA");
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; i supplies the resource name of the missing view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        // The camera is paused before super.onPause runs; calling this before onCreate has built
        // the binding throws.
        SaleLineBinding saleLineBinding = this.binding;
        if (saleLineBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ((DecoratedBarcodeView) saleLineBinding.barcodeScanner).pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The camera is resumed only when the permission check returns 0; otherwise nothing is
        // resumed here.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            SaleLineBinding saleLineBinding = this.binding;
            if (saleLineBinding != null) {
                ((DecoratedBarcodeView) saleLineBinding.barcodeScanner).resume();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
        }
    }
}
