/*
 * Reads and changes the device scanner's settings through the Settings.System store and through
 * broadcasts. Getters read named keys, and the integer ones fall back to 1 when a key is absent.
 * Every setter of a stored setting first writes its key and then sends an ordered settingchange
 * broadcast that carries no data, so the new value can only be found in the store. Power and
 * barcode-type changes skip the store and go out only as broadcasts with extras. All calls go
 * through the Context given to the constructor.
 */
package branofen.mx5010.barcode;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class BarcodeConfig {
	/**
	 * Every settings read, settings write and broadcast goes through this Context, so it must
	 * still be usable whenever a method is called.
	 */
	private Context mContext;
	
	public BarcodeConfig(Context context) {
		mContext=context;
	}
	
	/**
	 * 获取扫描器当前状态
	 * @return true打开/false关闭
	 */
	public boolean isScannerOn(){
		// A missing key counts as 1, so the scanner reads as on when the setting was never
		// written; any other stored value, such as 0 or 2, yields false.
		int status = Settings.System.getInt(mContext.getContentResolver(), "SCANNER_POWER_ON", 1);
		if (status==1) return true;
		else return false;
	}
	
	/**
	 * 获得扫描数据的输出方式
	 * @return 输出方式
	 */
	public int getOutPutMode(){
		// Returns 1 when the key is absent, and the stored value is passed through without any
		// range check.
		return Settings.System.getInt(mContext.getContentResolver(), "SCANNER_OUTPUT_MODE", 1);
	}
	
	/**
	 * 获得终止字符
	 * @return 终止字符模式
	 */
	public int getTerminalChar(){
		return Settings.System.getInt(mContext.getContentResolver(), "SCANNER_TERMINAL_CHAR", 1);
	}
	
	/**
	 * 获得前缀
	 * @return 字符串
	 */
	public String getPrefix(){
		// Settings.System.getString returns null when the key was never stored, so callers must
		// handle null as well as an empty prefix.
		return Settings.System.getString(mContext.getContentResolver(), "SCANNER_PREFIX");
	}
	
	/**
	 * 获取后缀
	 * @return 字符串
	 */
	public String getSuffix(){
		// As with the prefix, null comes back when no suffix was ever stored.
		return Settings.System.getString(mContext.getContentResolver(), "SCANNER_SUFFIX");
	}

	/**
	 * 获取音量
	 * @return 音量
	 */
	public int getVolume(){
		return Settings.System.getInt(mContext.getContentResolver(), "SCANNER_VOLUME", 1);
	}
	
	/**
	 * 获取扫描提示音(真为播放,假为不播放)
	 * @return true播放/false不播放
	 */
	public boolean isToneEnable(){
		// Same rule as isScannerOn: an absent key means enabled, and only a stored 1 gives true.
		int status = Settings.System.getInt(mContext.getContentResolver(), "SCANNER_TONE", 1);
		if (status==1) return true;
		else return false;
	}
	
	/**
	 * 获得通知模式
	 * @return 通知模式
	 */
	public int getNotifyMode(){
		return Settings.System.getInt(mContext.getContentResolver(), "SCANNER_PLAYTONE_MODE", 1);
	}
	
	/**
	 * 设置扫描器电源状态 
	 * @param status （是否开启）
	 */
	public void setScanner(boolean status) {
	    int nStat;
	    // true becomes 1 and false becomes 0 for the first broadcast's integer extra; the second
	    // broadcast carries the boolean itself.
	    nStat = status ? 1:0;
		// Two broadcasts go out under different actions, and the SCANNER_POWER_ON key that
		// isScannerOn reads is not written here.
		Intent intent = new Intent("com.android.server.scannerservice.onoff");   
	    intent.putExtra("scanneronoff", nStat);
	    mContext.sendBroadcast(intent);
	    intent = new Intent("android.intent.action.ACTION_SCANNER_ENABLE");
	    intent.putExtra("state", status);
	    mContext.sendBroadcast(intent);
	}
	
	/**
	 * 设置扫描数据输出方式
	 * @param mode （数据输出方式）
	 */
	public void setOutputMode(int mode){
		// The write must come before the broadcast: the settingchange intent carries no value, so
		// a receiver that reads the store first would see the old mode.
		Settings.System.putInt(mContext.getContentResolver(), "SCANNER_OUTPUT_MODE", mode);	
		Intent send_intent = new Intent("com.android.server.scannerservice.settingchange", null);
	    mContext.sendOrderedBroadcast(send_intent, null);
	}
	
	/**
	 * 设置终止字符的模式
	 * @param nChar （终止字符模式）
	 */
	public void setTerminalChar(int nChar){
		Settings.System.putInt(mContext.getContentResolver(), "SCANNER_TERMINAL_CHAR", nChar);	
		Intent send_intent = new Intent("com.android.server.scannerservice.settingchange", null);
	    mContext.sendOrderedBroadcast(send_intent, null);
	}
	
	/**
	 * 设置扫描数据前缀
	 * @param prefix （扫描数据前缀）
	 */
	public void setPrefix(String prefix){
		Settings.System.putString(mContext.getContentResolver(), "SCANNER_PREFIX", prefix);	
		Intent send_intent = new Intent("com.android.server.scannerservice.settingchange", null);
	    mContext.sendOrderedBroadcast(send_intent, null);
	}
	
	/**
	 * 设置扫描数据后缀
	 * @param suffix （扫描数据后缀）
	 */
	public void setSuffix(String suffix){
		Settings.System.putString(mContext.getContentResolver(), "SCANNER_SUFFIX", suffix);	
		Intent send_intent = new Intent("com.android.server.scannerservice.settingchange", null);
	    mContext.sendOrderedBroadcast(send_intent, null);
	}
	
	/**
	 * 设置扫描提示音音量
	 * @param vol（扫描提示音音量）
	 */
	public void setVolume(int vol){
		Settings.System.putInt(mContext.getContentResolver(), "SCANNER_VOLUME", vol);	
		Intent send_intent = new Intent("com.android.server.scannerservice.settingchange", null);
	    mContext.sendOrderedBroadcast(send_intent, null);
	}
	
	/**
	 * 扫描提示音开启/关闭
	 * @param toneOn（真为开,假为关）
	 */
	public void setToneOn(boolean toneOn){
		int nToneOn;
		
		// Stored as 1 or 0 so that isToneEnable, which treats only 1 as true, reads it back
		// correctly.
		if(toneOn)
			nToneOn = 1;
		else
			nToneOn = 0;
		Settings.System.putInt(mContext.getContentResolver(), "SCANNER_TONE", nToneOn);	
		Intent send_intent = new Intent("com.android.server.scannerservice.settingchange", null);
	    mContext.sendOrderedBroadcast(send_intent, null);
	}

	/**
	 * 设定通知模式
	 * @param mode（通知模式）
	 */
	public void setNotify(int mode){
		Settings.System.putInt(mContext.getContentResolver(), "SCANNER_PLAYTONE_MODE", mode);	
		Intent send_intent = new Intent("com.android.server.scannerservice.settingchange", null);
	    mContext.sendOrderedBroadcast(send_intent, null);
	}
	
	/**
	 * 批量设置条码类型
	 * @param  summary 长度等于条码类型数的byte数组,数组中的值为零则关闭,为一则打开
	 */
	public void setBarcodeAll(byte[] summary){	
	    Intent intent = new Intent("com.android.server.scannerservice.setallparameter"); 
	    intent.putExtra("scannersetallparameter", summary);  
	    // The length extra is always 17 whatever summary.length is, so callers should pass a
	    // 17-byte array with 0 or 1 in each slot.
	    intent.putExtra("scannersetallparameterlen", 17);  
	    mContext.sendBroadcast(intent); 
	}

	/**
	 * 打开所有类型的条码
	 */
	public void setBarcodeOpenAll(){
		// Seventeen entries, each 1, matching the fixed length of 17 sent below.
		byte[] summary = new byte[] {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
	    Intent intent = new Intent("com.android.server.scannerservice.setallparameter"); 
	    intent.putExtra("scannersetallparameter", summary);  
	    intent.putExtra("scannersetallparameterlen", 17);  
	    mContext.sendBroadcast(intent); 		
	}
	
	/**
	 * 关闭所有类型的条码
	 */
	public void setBarcodeCloseAll(){
		// Java zero-fills a new array, so all 17 entries are 0.
		byte[] summary = new byte[17];
	    Intent intent = new Intent("com.android.server.scannerservice.setallparameter"); 
	    intent.putExtra("scannersetallparameter", summary);  
	    intent.putExtra("scannersetallparameterlen", 17);  
	    mContext.sendBroadcast(intent); 		
	}

}
