/*
 * Read options: TID and EPC inclusion flags, per-bank offsets and byte buffers, a timeout and a
 * field list, all starting false, zero or null.
 */
package com.zebra.rfid.api3;

class ReadConfig {
	
	public boolean includeTid = false;
	
	public boolean includeEpc = false;
	
	public int tidOffset = 0;
	
	public byte[] tidData = null;
	
	public int epcOffset = 0;
	
	public byte[] epcData = null;
	
	public int userOffset = 0;
	
	public byte[] userData = null;
	
	public int reserveOffset = 0;
	
	public byte[] reserveData = null;
	
	public long timeout = 0;
	
	public int[] fieldList = null;
	
	public ReadConfig(){
	    
	}

}
