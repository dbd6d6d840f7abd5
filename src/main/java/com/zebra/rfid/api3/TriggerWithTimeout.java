package com.zebra.rfid.api3;

/**
 * Count and timeout of a stop trigger (StopTrigger.TagObservation, NumAttempts and AccessCount):
 * the operation stops after N tags, rounds or accesses, or when the timeout in milliseconds runs
 * out.
 */
public class TriggerWithTimeout
{
	/**
	 * A short count, so at most 32767; nothing here rejects a zero or negative count or timeout.
	 */
	private short m_nN;
	private int m_nTimeoutMilliSeconds;

	public short getN()
	{
		return m_nN;
	}

	public void setN(short n)
	{
		m_nN = n;
	}

	public int getTimeout()
	{
		return m_nTimeoutMilliSeconds;
	}

	public void setTimeout(int timeoutMilliSeconds)
	{
		m_nTimeoutMilliSeconds = timeoutMilliSeconds;
	}
}
