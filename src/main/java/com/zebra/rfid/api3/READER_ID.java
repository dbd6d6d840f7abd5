package com.zebra.rfid.api3;

/**
 *  Decribes reader identifier.
 *
 * @exclude
 */
class READER_ID
{
    /**
     * type and enumType are two forms of the same category; nothing keeps them in step.
     */
    public READER_ID_TYPE type;
    public int enumType;
    public String value;
}
