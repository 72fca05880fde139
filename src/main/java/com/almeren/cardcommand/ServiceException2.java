/*
 * Checked exception whose message is StringTransform.insert output followed by msg.
 */
package com.almeren.cardcommand;

public class ServiceException2 extends Exception {
	
	private static final long serialVersionUID = -4475551963004383103L;
	
	public ServiceException2(String msg){
		super(StringTransform.insert("", 645) + msg);
	}

}
