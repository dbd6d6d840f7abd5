/*
 * A plain holder for one attribute: a number, a type string, a property value, a length, an offset
 * and a string value. Every field is public and also has a getter and setter, so direct field
 * writes and setter calls change the same state. Nothing here validates the values.
 */
package com.zebra.rfid.api3;

public class AttributeInfo {
    public int getAttNum() {
        return AttNum;
    }

    public void setAttNum(int attNum) {
        AttNum = attNum;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public int getPropertyVal() {
        return propertyVal;
    }

    public void setPropertyVal(int propertyVal) {
        this.propertyVal = propertyVal;
    }

    public int getLength() {
        return Length;
    }

    public void setLength(int length) {
        Length = length;
    }

    public int getOffset() {
        return Offset;
    }

    public void setOffset(int offset) {
        Offset = offset;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public int AttNum;
    public String Type;
    public int propertyVal;
    public int Length;
    public int Offset;
    public String Value;
}
