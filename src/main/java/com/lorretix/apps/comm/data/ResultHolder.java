/*
 * Mutable result container whose defaults are code -1, empty text and label, zero count, timestamp
 * and flags, and null objects and source.
 */
package com.lorretix.apps.comm.data;

public class ResultHolder {
	public int code = -1;
	public String text = "";
	public String label = "";
	public int count = 0;
	public Object data = null;
	
	public long timestamp = 0;
	public int flags = 0;
	public Object extra = null;
	
	public String source = null;
}
