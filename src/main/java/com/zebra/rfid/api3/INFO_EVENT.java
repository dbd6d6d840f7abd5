/*
 * Holds a cause string, null until the package calls setCause.
 */
package com.zebra.rfid.api3;

public class INFO_EVENT {
	private String cause;

	public INFO_EVENT() {
	}

	public String getCause() {
		return this.cause;
	}

	void setCause(String cause) {
		this.cause = cause;
	}
}
