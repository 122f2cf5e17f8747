/*
 * Delivers scanned barcodes to registered listeners and can simulate the scan trigger. The
 * constructor registers a BarcodeBroadcast receiver, built with this manager, for the scanner
 * service's broadcast action. dismiss unregisters that receiver and must be called only once,
 * because Android throws IllegalArgumentException when a receiver is unregistered twice.
 * sendBarcode stores the latest code for getBarcode and then passes a SCANNER_READ event to each
 * listener.
 */
package branofen.mx5010.barcode;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class BarcodeManager {
	private Context mContext;
	private String barcode;
	private BarcodeBroadcast bb;
	private Collection <BarcodeListener> listeners;
	
	public BarcodeManager(Context context) {
		mContext=context;
		
		bb=new BarcodeBroadcast(this);	
		mContext.registerReceiver(bb,new IntentFilter("com.android.server.scannerservice.broadcast"));		
	}
	
	/**
	 * 终止扫描管理器
	 */
	public void dismiss(){
		mContext.unregisterReceiver(bb);
	}
	
	/**
	 * 添加监听器
	 * @param bl 监听器对象
	 */
	public void addListener(BarcodeListener bl) {
		if (listeners==null) {
			// Created lazily; because it is a HashSet, a listener added twice is kept once, and
			// listeners are called in no fixed order.
			listeners = new HashSet <BarcodeListener> ();
		}
		listeners.add(bl);
	}

	/**
	 * 移除监听器
	 * @param bl 监听器对象
	 */
	public void removeListener(BarcodeListener bl) {
		if (listeners==null) {
			return;
		}
		listeners.remove(bl);
	}

	/**
	 * 获取扫描到的条码
	 * @return 条码
	 */
	public String getBarcode(){
		return barcode;
	}

	protected void sendBarcode(String barcode){
		// Stored before the null check so that getBarcode returns the last code even when no
		// listener is registered.
		this.barcode=barcode;
		if (listeners==null) {
			return;
		}
		BarcodeEvent ev = new BarcodeEvent(this,"SCANNER_READ");
		notifyListeners(ev);
	}

	private void notifyListeners (BarcodeEvent ev) {
		Iterator < BarcodeListener > iter = listeners.iterator();
		while( iter.hasNext() ) {
			BarcodeListener bl = iter.next();
			bl.barcodeEvent(ev);
		}
	}

	/**
	 * 模拟扫描启动
	 */
	public void scanStart(){
	    // Pair each call with scanDispose, which sends the matching button-up action.
	    Intent intent = new Intent("android.intent.action.SCANNER_BUTTON_DOWN", null);
	    mContext.sendOrderedBroadcast(intent, null);
	}
	
	/**
	 * 模拟扫描结束
	 */
	public void scanDispose(){
	    Intent intent = new Intent("android.intent.action.SCANNER_BUTTON_UP", null);
	    mContext.sendOrderedBroadcast(intent, null);
	}
}
