/*
 * Hands the text of each scan broadcast from the scanner service to the BarcodeManager given at
 * construction.
 */
package branofen.mx5010.barcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes each scan that the scanner service broadcasts and hands its text to its BarcodeManager.
 */
public class BarcodeBroadcast extends BroadcastReceiver {
	private BarcodeManager mManager;
	
	public BarcodeBroadcast(BarcodeManager manager) {
		mManager=manager;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without the scannerdata extra passes null on, since getStringExtra gives
		// null for a missing key.
		mManager.sendBarcode(intent.getStringExtra("scannerdata"));
	}
}
