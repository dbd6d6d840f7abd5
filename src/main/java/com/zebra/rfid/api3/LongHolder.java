/*
 * Package-private holder of one long; its field is package-private too.
 */
package com.zebra.rfid.api3;

class LongHolder {
	long value;
}
