/*
 * Checks BarcodeConfig against the system settings and the broadcasts it sends, using
 * Robolectric's recorded broadcasts and main looper. The ScannerService stub turns power
 * broadcasts into the SCANNER_POWER_ON setting, so the power test must idle the looper before
 * reading state back.
 */
package branofen.mx5010.barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import scannerservice.ScannerService;

@RunWith(RobolectricTestRunner.class)
public class BarcodeConfigTest {
	private Application app = RuntimeEnvironment.getApplication();
	private BarcodeConfig config = new BarcodeConfig(app);
	
	@Test
	public void untouchedSettingsGiveDefaultsAndOnlyOneIsOn() {
		assertTrue(config.isScannerOn());
		assertTrue(config.isToneEnable());
		// With nothing stored, output mode, terminal char, volume and notify mode all read 1, and
		// prefix and suffix read null.
		assertEquals("1 1 1 1", config.getOutPutMode() + " " + config.getTerminalChar() + " " + config.getVolume() + " " + config.getNotifyMode());
		assertNull(config.getPrefix());
		assertNull(config.getSuffix());
		// A stored 2 must read as off, so on means exactly 1, not any nonzero value.
		Settings.System.putInt(app.getContentResolver(), "SCANNER_POWER_ON", 2);
		Settings.System.putInt(app.getContentResolver(), "SCANNER_TONE", 2);
		assertFalse(config.isScannerOn());
		assertFalse(config.isToneEnable());
	}
	
	@Test
	public void settersStoreTheValueBeforeAnnouncingIt() {
		final List<String> stored = new ArrayList<String>();
		// Catches the setting-change announcement instead of sending it, and reads back through
		// the other config over the same settings, capturing what is stored at that moment.
		BarcodeConfig setter = new BarcodeConfig(new ContextWrapper(app) {
			@Override
			public void sendOrderedBroadcast(Intent intent, String permission) {
				assertEquals("com.android.server.scannerservice.settingchange", intent.getAction());
				stored.add(config.getOutPutMode() + " " + config.getTerminalChar() + " " + config.getPrefix() + " " + config.getSuffix()
						+ " " + config.getVolume() + " " + config.isToneEnable() + " " + config.getNotifyMode());
			}
		});
		setter.setOutputMode(2);
		setter.setTerminalChar(3);
		setter.setPrefix("<");
		setter.setSuffix(">");
		setter.setVolume(4);
		setter.setToneOn(false);
		setter.setNotify(5);
		// Each snapshot already holds its own setter's value: the second reads terminal char 3
		// right after setTerminalChar(3), which would fail if a setter announced before storing.
		assertEquals(Arrays.asList("2 1 null null 1 true 1", "2 3 null null 1 true 1", "2 3 < null 1 true 1", "2 3 < > 1 true 1",
				"2 3 < > 4 true 1", "2 3 < > 4 false 1", "2 3 < > 4 false 5"), stored);
	}
	
	@Test
	public void powerOffIsAnnouncedKeptAndStopsScans() {
		// Pointed at A, the stub would answer a button press with a scan, so a null barcode later
		// shows that power blocked it.
		new ScannerService(app).pointAt("A");
		BarcodeManager manager = new BarcodeManager(app);
		config.setScanner(false);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals("com.android.server.scannerservice.onoff", sent.get(0).getAction());
		assertEquals(0, sent.get(0).getIntExtra("scanneronoff", 1));
		assertEquals("android.intent.action.ACTION_SCANNER_ENABLE", sent.get(1).getAction());
		assertFalse(sent.get(1).getBooleanExtra("state", true));
		// Delivers the on/off broadcast to the stub, which stores scanneronoff 0 as
		// SCANNER_POWER_ON; reading before this would still see the default on.
		ShadowLooper.idleMainLooper();
		assertFalse(config.isScannerOn());
		manager.scanStart();
		ShadowLooper.idleMainLooper();
		assertNull(manager.getBarcode());
		config.setScanner(true);
		ShadowLooper.idleMainLooper();
		assertTrue(config.isScannerOn());
	}
	
	@Test
	public void barcodeTypesAreSentAsSeventeenEntries() {
		byte[] given = {1,0,1,0,1,0,1,0,1,0,1,0,1,0,1,0,1};
		config.setBarcodeAll(given);
		config.setBarcodeOpenAll();
		config.setBarcodeCloseAll();
		byte[] ones = new byte[17];
		Arrays.fill(ones, (byte) 1);
		// Open-all must send seventeen 1s and close-all seventeen 0s, each with the length extra
		// set to 17.
		List<byte[]> expected = Arrays.asList(given, ones, new byte[17]);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(3, sent.size());
		for (int i=0; i<3; i++) {
			assertEquals("com.android.server.scannerservice.setallparameter", sent.get(i).getAction());
			assertArrayEquals(expected.get(i), sent.get(i).getByteArrayExtra("scannersetallparameter"));
			assertEquals(17, sent.get(i).getIntExtra("scannersetallparameterlen", 0));
		}
	}
}
