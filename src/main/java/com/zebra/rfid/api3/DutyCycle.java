package com.zebra.rfid.api3;

import java.util.List;

/**
 * Duty cycle percentages the radio offers.
 */
public class DutyCycle {
    /**
     * Null until filled; numValues is kept separately from the list's size.
     */
    public List<Short> DutyCycleValueList;
    public int numValues;
}
