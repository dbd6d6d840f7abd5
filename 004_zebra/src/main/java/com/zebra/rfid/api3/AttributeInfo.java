package com.zebra.rfid.api3;

/**
 *<b>Description: </b> Provides Info About Param Attributes
 */
public class AttributeInfo
{
    /**
     * Public fields are reachable directly as well as through the accessors below; both paths read
     * and write the same values.
     */
    public  int AttNum;
    public String Type;
    public int propertyVal;
    public int Length;
    public int Offset;
    public int Value;

    /**
     * @return Attribute Number in the Parameter
     */
    public int getAttNum() {
        return AttNum;
    }

    /**
     * @param attNum Attribute Number in the Parameter
     */
    public void setAttNum(int attNum) {
        AttNum = attNum;
    }

    /**
     * @return Type of the Attribute within parameter
     */
    public String getType() {
        return Type;
    }

    /**
     * @param type Type of the Attribute within parameter
     */
    public void setType(String type) {
        Type = type;
    }

    /**
     * @return Return the Permission / access type of the param
     */
    public int getPropertyVal() {
        return propertyVal;
    }

    /**
     * @param propertyVal Captures the Permission / access type of the param
     */
    public void setPropertyVal(int propertyVal) {
        this.propertyVal = propertyVal;
    }

    /**
     * @return Length of the Attribute
     */
    public int getLength() {
        return Length;
    }

    /**
     * @param length Length of the Attribute
     */
    public void setLength(int length) {
        Length = length;
    }

    /**
     * @return Offset of the Attribute within parameter
     */
    public int getOffset() {
        return Offset;
    }

    /**
     * @param offset Offset of the Attribute within parameter
     */
    public void setOffset(int offset) {
        Offset = offset;
    }

    /**
     * @return Value of the Attribute
     */
    public int getValue() {
        return Value;
    }

    /**
     * @param value Value of the Attribute
     */
    public void setValue(int value) {
        Value = value;
    }



}
