/*
 * Plain holder pairing a TagInfoBuffer with a PatternData in public fields, both null until
 * assigned.
 */
package com.zebra.rfid.api3;

class FieldPair {
   public PatternData second;
   public TagInfoBuffer first;
}
