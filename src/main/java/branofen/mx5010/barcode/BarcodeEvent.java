/*
 * Event object that pairs its source with a command string, which BarcodeManager sets to
 * "SCANNER_READ" for each barcode.
 */
package branofen.mx5010.barcode;

import java.util.EventObject;

public class BarcodeEvent extends EventObject{

	private static final long serialVersionUID = 1L;
	private String order="";

	public BarcodeEvent(Object source,String command){
	    super(source);
	    this.order=command;
	}
	
	protected void setOrder(String command){
		order=command;
	}
	
	public String getOrder(){
		return order;
	}
	
}
