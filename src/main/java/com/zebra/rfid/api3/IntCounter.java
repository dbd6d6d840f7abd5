/*
 * Mutable int holder starting at zero, visible only within this package.
 */
package com.zebra.rfid.api3;

class IntCounter {
	int value = 0;
}
