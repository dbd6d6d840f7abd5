/*
 * Empty class with no members; FilterCriteria and SelectCriteria hold one as data.
 */
package com.zebra.rfid.api3;

class RawData {}
