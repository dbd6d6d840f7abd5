/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.zebra.rfid.api3;

class EmptyMarker {}
