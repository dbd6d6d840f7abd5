/*
 * Holds a config word that starts at zero and is publicly read-only.
 */
package com.zebra.rfid.api3;

class NXPChangeConfigResult {
	
	int m_ConfigWord;
	
	NXPChangeConfigResult()
	{
		m_ConfigWord = 0;
	}
	
	public int getConfigWord()
	{
		return m_ConfigWord;
	}

}
