/*
 * Has no fields or methods; TimeHolder uses it as the type of its time field.
 */
package com.zebra.rfid.api3;

class EmptyParams {
}
