/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zebra.rfid.api3;

class EmptyMarker
{
}
