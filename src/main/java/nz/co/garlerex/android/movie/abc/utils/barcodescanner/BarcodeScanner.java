/*
 * Looks up the foreground activity at each call, so the scan belongs to whichever activity is in
 * front then; the method itself returns nothing.
 */
package nz.co.garlerex.android.movie.abc.utils.barcodescanner;

import com.google.zxing.integration.android.IntentIntegrator;

import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity;

/**
 * Opens the barcode scanner (zxing-android-embedded) over the activity in the foreground. The
 * scan comes back to that activity's onActivityResult, to be read with
 * IntentIntegrator.parseActivityResult.
 */
public class BarcodeScanner {

    public void openBarcodeScanner() {
        new IntentIntegrator(ForegroundActivity.getForegroundActivity()).initiateScan();
    }
}
