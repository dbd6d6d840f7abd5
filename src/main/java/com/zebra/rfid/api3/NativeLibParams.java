package com.zebra.rfid.api3;

class NativeLibParams {
	
	// Handle to the tag data maintained by the native lib
	private int m_tagDataHandle;
	
	public int getTagDataHandle()
	{
		return m_tagDataHandle;
	}
	
	public void setTagDataHandle(int nTagDataHandle)
	{
		m_tagDataHandle = nTagDataHandle;
	}
}
