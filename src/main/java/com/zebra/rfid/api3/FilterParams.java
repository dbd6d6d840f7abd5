/*
 * One tag filter: memory bank, byte mask with bit offset and length, plus filter, singulation and
 * truncate actions.
 */
package com.zebra.rfid.api3;

/**
 * Specifies tag access filter criteria.
 * 
 *
 */
class FilterParams
{
    public MEMORY_BANK memoryBank;
    public byte mask[];
    public short bitOffset;
    public short bitLength;
    public FILTER_ACTION action;
    public SingulationAction singulationAction;
    public TRUNCATE_ACTION truncateAction;
}
