/*
 * Declares a static NotificationsFromTransport hook whose body ignores both arguments.
 */
package com.zebra.rfid.api3;

public interface IAPI3ProtocolWrapper {

	static void NotificationsFromTransport(String result, String data) {

	}

}
