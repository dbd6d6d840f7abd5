/*
 * Wraps one int behind a setter and getter; it starts at zero.
 */
package com.zebra.rfid.api3;

class IntProperty {
	
	private int value;
	
	public void setValue(int v) {
		this.value = v;
	}

	public int getValue() {
		return this.value;
	}
}
