package com.zebra.rfid.api3;

/**
 * A date and time split into its fields, as readers report and take it. Month and day of week are
 * stored as given; nothing checks them.
 */
public class SYSTEMTIME {
    public short Year;
    public short Month;
    public short DayOfWeek;
    public short Day;
    public short Hour;
    public short Minute;
    public short Second;
    public short Milliseconds;

    public SYSTEMTIME() {
    }

    /**
     * Arguments run day before dayOfWeek, unlike the field order; both are short, so swapping them
     * still compiles.
     */
    public SYSTEMTIME(short year, short month, short day, short dayOfWeek, short hour, short minute, short second, short milliseconds) {
        Year = year;
        Month = month;
        Day = day;
        DayOfWeek = dayOfWeek;
        Hour = hour;
        Minute = minute;
        Second = second;
        Milliseconds = milliseconds;
    }

    /**
     * Formats as "YYYY-MM-DD hh:mm:ss.mmm".
     */
    public String ConvertTimetoString() {
        // Fields are zero-padded but never cut: Milliseconds 5 prints "005", and 1234 prints all
        // four digits.
        return String.format("%04d-%02d-%02d %02d:%02d:%02d.%03d", Year, Month, Day, Hour, Minute, Second, Milliseconds);
    }
}
