/*
 * Declares no members, so its instances carry only their type.
 */
package com.zebra.rfid.api3;

class EmptyBase {
}
