/*
 * Drives BarcodeManager with scan broadcasts sent straight through the app, or through the
 * ScannerService stub's button handling. Each listener call is recorded as the event's order and
 * the manager's barcode at delivery.
 */
package branofen.mx5010.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import scannerservice.ScannerService;

@RunWith(RobolectricTestRunner.class)
public class BarcodeManagerTest {
	private Application app = RuntimeEnvironment.getApplication();
	private BarcodeManager manager = new BarcodeManager(app);
	private List<String> heard = new ArrayList<String>();
	private BarcodeListener listener = new BarcodeListener() {
		public void barcodeEvent(BarcodeEvent ev) {
			heard.add(ev.getOrder() + " " + ((BarcodeManager) ev.getSource()).getBarcode());
		}
	};
	
	/**
	 * Idling the main looper runs the registered receivers, so assertions after this see the scan
	 * already handled.
	 */
	private void scan(String text) {
		Intent intent = new Intent("com.android.server.scannerservice.broadcast");
		intent.putExtra("scannerdata", text);
		app.sendBroadcast(intent);
		ShadowLooper.idleMainLooper();
	}
	
	@Test
	public void scanReachesListener() {
		manager.addListener(listener);
		scan("4006381333931");
		assertEquals("[SCANNER_READ 4006381333931]", heard.toString());
		assertEquals("4006381333931", manager.getBarcode());
	}
	
	@Test
	public void removedListenerAndDismissedManagerTakeNoScan() {
		manager.addListener(listener);
		manager.removeListener(listener);
		scan("A");
		assertEquals(0, heard.size());
		manager.dismiss();
		scan("B");
		// B was not taken after dismiss, while A was kept even though its only listener had been
		// removed.
		assertEquals("A", manager.getBarcode());
	}
	
	@Test
	public void textIsKeptWithoutListenersAndEachListenerCalledOnce() {
		manager.removeListener(listener);
		scan("A");
		assertEquals("A", manager.getBarcode());
		manager.addListener(listener);
		// Added twice, the listener must still hear B only once.
		manager.addListener(listener);
		scan("B");
		assertEquals("[SCANNER_READ B]", heard.toString());
	}
	
	@Test
	public void buttonTriggersScanOfCodePointedAt() {
		ScannerService service = new ScannerService(app);
		service.pointAt("4006381333931");
		manager.addListener(listener);
		// No text exists before the first scan.
		assertNull(manager.getBarcode());
		manager.scanStart();
		ShadowLooper.idleMainLooper();
		assertEquals("[SCANNER_READ 4006381333931]", heard.toString());
		// Releasing must end with a button-up broadcast as the last one sent.
		manager.scanDispose();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals("android.intent.action.SCANNER_BUTTON_UP", sent.get(sent.size() - 1).getAction());
	}
}
