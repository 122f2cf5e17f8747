/*
 * Callback interface that BarcodeManager calls with each scan event.
 */
package branofen.mx5010.barcode;

import java.util.EventListener;

public interface BarcodeListener extends EventListener{
	public void barcodeEvent(BarcodeEvent ev);
}
