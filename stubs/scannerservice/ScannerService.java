/*
 * Saves the power value from on/off broadcasts to SCANNER_POWER_ON and, while that is 1 or unset,
 * answers button-down by broadcasting the pointed-at code.
 */
package scannerservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

/**
 * Stands in for the device's scanner service, which no machine here has: it keeps power as
 * SCANNER_POWER_ON and, while the scanner is on, answers the scan button with the code that it is
 * pointed at.
 */
public class ScannerService extends BroadcastReceiver {
	private String mCode;
	
	public ScannerService(Context context) {
		IntentFilter filter = new IntentFilter("android.intent.action.SCANNER_BUTTON_DOWN");
		filter.addAction("com.android.server.scannerservice.onoff");
		context.registerReceiver(this, filter);
	}
	
	public void pointAt(String code) {
		mCode=code;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.server.scannerservice.onoff")) {
			Settings.System.putInt(context.getContentResolver(), "SCANNER_POWER_ON", intent.getIntExtra("scanneronoff", 1));
		} else if (Settings.System.getInt(context.getContentResolver(), "SCANNER_POWER_ON", 1) == 1) {
			Intent scan = new Intent("com.android.server.scannerservice.broadcast");
			scan.putExtra("scannerdata", mCode);
			context.sendBroadcast(scan);
		}
	}
}
