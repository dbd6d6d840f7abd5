/*
 * Mutable short holder starting at zero, reachable only inside the package.
 */
package com.zebra.rfid.api3;

class ShortCounter {
	short value = 0;
}
