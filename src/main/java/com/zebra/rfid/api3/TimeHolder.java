/*
 * Wraps a package-private EmptyParams field named time, null until assigned.
 */
package com.zebra.rfid.api3;

class TimeHolder {
   EmptyParams time;
}
