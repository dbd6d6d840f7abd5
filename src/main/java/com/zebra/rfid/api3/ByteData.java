/*
 * Package-private pair of a short length and a byte array; the length is stored apart from
 * data.length.
 */
package com.zebra.rfid.api3;

class ByteData {
   short length;
   byte[] data;
}
