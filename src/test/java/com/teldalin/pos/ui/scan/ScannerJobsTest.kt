/*
 * Tests the camera scanner screen under Robolectric. Without the camera permission it asks for it.
 * With the permission granted, a barcode result fed straight into the view's decode callback
 * finishes the screen with RESULT_OK and a result that the scan contract parses back to the same
 * text.
 */
package com.teldalin.pos.ui.scan

import android.Manifest
import android.app.Activity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.teldalin.pos.ui.auth.TestBackend
import contract.ActivityContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The camera scanner: it asks for the camera, and a decoded code goes back through the scan contract. */
@RunWith(RobolectricTestRunner::class)
class ScannerJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own stub backend, which
     * stop() ends.
     */
    private val server: StubServer = TestBackend.start()

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun theScannerAsksForTheCameraAndReturnsTheDecodedCode() {
        val asking = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
        // No permission has been granted yet, so the first screen's last request must name the
        // camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(asking).lastRequestedPermission.requestedPermissions[0])

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // A second activity is built after the grant, so this one starts with the camera allowed.
        val activity = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
        // as the camera would: the barcode view's decode callback gets the result
        val field = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        // Robolectric delivers no camera frames, so the test reads BarcodeView's private callback
        // by reflection and calls it as the decoder would.
        val callback = field.get(activity.binding.barcodeScanner.barcodeView) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(Result("6281000000031", null, null, BarcodeFormat.EAN_13), null))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The contract must turn the activity's result code and intent back into the decoded text.
        assertEquals("6281000000031", ActivityContract(3).parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
    }
}
