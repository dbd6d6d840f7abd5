package com.zebra.rfid.api3;

/**
 * Defines first and last seen UTC timestamps of a tag.
 */
public class UTCTime {
	/**
	 * First seen UTC timestamp for the tag.
	 */
	SYSTEMTIME firstSeenTimeStamp = new SYSTEMTIME();

	/**
	 * Last seen UTC timestamp for the tag.
	 */
	SYSTEMTIME lastSeenTimeStamp = new SYSTEMTIME();

	/**
	 * Constructor to create UTCTime object.
	 */
	UTCTime() {

	}

	/**
	 * Sets the first seen UTC timestamp.
	 * @param m_FirstSeenYear Seen first year in UTC.
	 * @param m_FirstSeenMonth Seen first month in UTC.
	 * @param m_FirstSeenDay Seen first day of the month in UTC.
	 * @param m_FirstSeenDayOfWeek Seen first day of week in UTC.
	 * @param m_FirstSeenHour Seen first hour in UTC.
	 * @param m_FirstSeenMinute Seen first minute in UTC.
	 * @param m_FirstSeenSecond Seen first second in UTC.
	 * @param m_FirstSeenMilliseconds Seen first millisecond in UTC.
	 */
	public void setFirstSeenTimeStamp(short m_FirstSeenYear, short m_FirstSeenMonth, short m_FirstSeenDay, short m_FirstSeenDayOfWeek, short m_FirstSeenHour, short m_FirstSeenMinute, short m_FirstSeenSecond, short m_FirstSeenMilliseconds) {
		// Writes into the existing SYSTEMTIME rather than a new one, so an object handed in
		// earlier through the SYSTEMTIME setter, or obtained from the getter, changes too.
		this.firstSeenTimeStamp.Year = m_FirstSeenYear;
		this.firstSeenTimeStamp.Month = m_FirstSeenMonth;
		this.firstSeenTimeStamp.Day = m_FirstSeenDay;
		this.firstSeenTimeStamp.Hour = m_FirstSeenHour;
		this.firstSeenTimeStamp.Minute = m_FirstSeenMinute;
		this.firstSeenTimeStamp.Second = m_FirstSeenSecond;
		this.firstSeenTimeStamp.Milliseconds = m_FirstSeenMilliseconds;
		// Day of week is stored as given; nothing checks it against the year, month and day.
		this.firstSeenTimeStamp.DayOfWeek = m_FirstSeenDayOfWeek;
	}

	/**
	 * Sets the last seen UTC timestamp.
	 * @param m_LastSeenYear Seen last year in UTC.
	 * @param m_LastSeenMonth Seen last month in UTC.
	 * @param m_LastSeenDay Seen last day of the month in UTC.
	 * @param m_LastSeenDayOfWeek Seen last day of week in UTC.
	 * @param m_LastSeenHour Seen last hour in UTC.
	 * @param m_LastSeenMinute Seen last minute in UTC.
	 * @param m_LastSeenSecond Seen last second in UTC.
	 * @param m_LastSeenMilliseconds Seen last millisecond in UTC.
	 */
	public void setLastSeenTimeStamp(short m_LastSeenYear, short m_LastSeenMonth, short m_LastSeenDay, short m_LastSeenDayOfWeek, short m_LastSeenHour, short m_LastSeenMinute, short m_LastSeenSecond, short m_LastSeenMilliseconds) {
		// Same in-place write as the first-seen setter; any holder of the returned SYSTEMTIME sees
		// the new values.
		this.lastSeenTimeStamp.Year = m_LastSeenYear;
		this.lastSeenTimeStamp.Month = m_LastSeenMonth;
		this.lastSeenTimeStamp.Day = m_LastSeenDay;
		this.lastSeenTimeStamp.Hour = m_LastSeenHour;
		this.lastSeenTimeStamp.Minute = m_LastSeenMinute;
		this.lastSeenTimeStamp.Second = m_LastSeenSecond;
		this.lastSeenTimeStamp.Milliseconds = m_LastSeenMilliseconds;
		this.lastSeenTimeStamp.DayOfWeek = m_LastSeenDayOfWeek;
	}

	/**
	 * This function gets the firstSeenTimeStamp.
	 * @return the firstSeenTimeStamp.
	 */
	public SYSTEMTIME getFirstSeenTimeStamp() {
		// Returns the live field, not a copy; it is never null unless null was stored through the
		// setter.
		return firstSeenTimeStamp;
	}

	/**
	 * This function sets the firstSeenTimeStamp.
	 * @param m_FirstSeenTimeStamp The firstSeenTimeStamp to set.
	 */
	public void setFirstSeenTimeStamp(SYSTEMTIME m_FirstSeenTimeStamp) {
		// Stores the reference itself; later short-argument calls write into the caller's object,
		// and a stored null makes them throw NullPointerException.
		this.firstSeenTimeStamp = m_FirstSeenTimeStamp;
	}

	/**
	 * This function gets the lastSeenTimeStamp.
	 * @return the lastSeenTimeStamp.
	 */
	public SYSTEMTIME getLastSeenTimeStamp() {
		return lastSeenTimeStamp;
	}

	/**
	 * This function sets the lastSeenTimeStamp.
	 * @param m_LastSeenTimeStamp The lastSeenTimeStamp to set.
	 */
	public void setLastSeenTimeStamp(SYSTEMTIME m_LastSeenTimeStamp) {
		this.lastSeenTimeStamp = m_LastSeenTimeStamp;
	}
}
