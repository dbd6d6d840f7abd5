/*
 * Holds one scanner command: an opcode, an optional attribute list and an optional byte payload,
 * both chosen by the constructors from the opcode. One constructor takes a ready list, and the
 * other parses it from XML through ScannerXmlParser. The payload is then built with addByte,
 * addBytes and insertByte and flattened by toByteArray. Status, completion, message, more, index
 * and offset are plain fields that callers read and update while the command is handled.
 */
package com.zebra.scannercontrol;

import java.util.ArrayList;
import java.util.Collections;

class ScannerCommand {
    private short opcode;
    private ArrayList attribList;
    private ArrayList<Byte> payload;
    private int status;
    private boolean complete;
    private String message;
    private boolean more;
    private int index;
    private int offset;

    /**
     * For opcode 2 the caller's list is sorted in place, so its elements must be mutually
     * comparable. Opcodes 5 and 6 keep the list unsorted, 6000 ignores it and gets a new empty
     * list, and all other opcodes leave attribList null. Opcodes without a case, and the 2002-7021
     * group, get no payload, so hasPayload returns false for them.
     */
    public ScannerCommand(short op, ArrayList attrList) {
        setOpcode(op);

        switch (op) {
            case 1:
                payload = new ArrayList<>();
                break;
            case 2:
                payload = new ArrayList<>();
                Collections.sort(attrList);
                setAttribList(attrList);
                break;
            case 4:
                payload = new ArrayList<>();
                break;
            case 5:
            case 6:
                payload = new ArrayList<>();
                setAttribList(attrList);
                break;
            case 16:
            case 17:
            case 18:
            case 19:
                payload = new ArrayList<>();
                break;
            case 32:
                payload = new ArrayList<>();
                break;
            case 2002:
            case 2003:
            case 2011:
            case 2012:
            case 2013:
            case 2014:
            case 2015:
            case 7002:
            case 7020:
            case 7021:
                setAttribList(null);
                break;
            case 6000:
                setAttribList(new ArrayList());
                break;
        }
    }

    /**
     * Uses the same opcode layout, but lists come from xml: sorted IDs for 2, ScannerAttribute
     * values for 5 and 6, integer arguments for 6000, and message text for 100. xml must be
     * non-null for opcodes 2, 5, 6 and 6000, whose parsers trim it first.
     */
    public ScannerCommand(short op, String xml) {
        setOpcode(op);
        noteText(xml);

        switch (op) {
            case 1:
                payload = new ArrayList<>();
                break;
            case 2: {
                payload = new ArrayList<>();
                ArrayList<Integer> attribIds = new ArrayList<>();
                ScannerXmlParser.parseAttribList(xml, attribIds);
                Collections.sort(attribIds);
                setAttribList(attribIds);
                break;
            }
            case 4:
                payload = new ArrayList<>();
                break;
            case 5:
            case 6: {
                payload = new ArrayList<>();
                ArrayList<ScannerAttribute> attrList = new ArrayList<>();
                ScannerXmlParser.parseAttributes(xml, attrList);
                setAttribList(attrList);
                // Both counters start at 0 before any nextIndex or nextOffset call on this
                // command.
                setIndex(0);
                setOffset(0);
                break;
            }
            case 32:
                payload = new ArrayList<>();
                break;
            case 100:
                message = ScannerXmlParser.parseStringArg(xml);
                payload = new ArrayList<>();
                break;
            case 101:
                payload = new ArrayList<>();
                break;
            case 2001:
            case 2002:
            case 2003:
            case 2011:
            case 2012:
            case 2013:
            case 2014:
            case 2015:
            case 2020:
            case 3000:
            case 3500:
            case 7002:
            case 7020:
            case 7021:
                setAttribList(null);
                break;
            case 6000: {
                ArrayList<ScannerAttribute> attrList = new ArrayList<>();
                ScannerXmlParser.parseIntArgs(xml, attrList);
                setAttribList(attrList);
                break;
            }
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the current index and then increments it: from 0 it returns 0 and leaves 1.
     * decrementIndex undoes one such step, and nextOffset works the same way on offset.
     */
    public int nextIndex() {
        return index++;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getOffset() {
        return offset;
    }

    public int nextOffset() {
        return offset++;
    }

    public void decrementIndex() {
        index--;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public short getOpcode() {
        return opcode;
    }

    public void setOpcode(short opcode) {
        this.opcode = opcode;
    }

    public ArrayList getAttribList() {
        return attribList;
    }

    public void setAttribList(ArrayList attribList) {
        this.attribList = attribList;
    }

    public void noteText(String strText) {

    }

    /**
     * Copies the payload bytes in order into a new array. This and every other payload method
     * needs hasPayload to be true.
     */
    public byte[] toByteArray() {
        byte[] result = new byte[payload.size()];

        for (int i = 0; i < payload.size(); i++)
            result[i] = payload.get(i).byteValue();

        return result;
    }

    public void addByte(byte b) {
        payload.add(b);
    }

    public boolean hasPayload() {
        return payload != null;
    }

    public int getPayloadSize() {
        return payload.size();
    }

    public void clearPayload() {
        payload.clear();
    }

    /**
     * i must lie between 0 and the payload size; later bytes shift one place right.
     */
    public void insertByte(int i, byte b) {
        payload.add(i, b);
    }

    public void addBytes(byte[] bytes) {
        for (byte bVal : bytes)
            payload.add(bVal);
    }
}
