package com.zebra.rfid.api3;

/**
 * One reader attribute to set: its number, type letter (e.g. "B" for byte), value as text, and
 * the offset within the attribute.
 */
public class SetAttribute {

    private int attnum;
    /**
     * Type letter and value are both kept as text; nothing here checks that the value fits the
     * type.
     */
    private String atttype;
    private String attvalue;
    private int offset;

    /**
     * Leaves atttype and attvalue null and attnum and offset 0 until the setters run.
     */
    public SetAttribute() {
    }

    /**
     * Argument order is number, type letter, value, offset.
     */
    public SetAttribute(int attnum, String atttype, String attvalue, int offset) {
        this.attnum = attnum;
        this.atttype = atttype;
        this.attvalue = attvalue;
        this.offset = offset;
    }

    public int getAttnum() {
        return attnum;
    }

    public void setAttnum(int attnum) {
        this.attnum = attnum;
    }

    public String getAtttype() {
        return atttype;
    }

    public void setAtttype(String atttype) {
        this.atttype = atttype;
    }

    public String getAttvalue() {
        return attvalue;
    }

    public void setAttvalue(String attvalue) {
        this.attvalue = attvalue;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
