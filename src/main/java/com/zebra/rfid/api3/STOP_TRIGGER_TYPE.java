package com.zebra.rfid.api3;

/**
 *          Each value specifies the type of event that stops the inventory or access operation.
 *          The *_WITH_TIMEOUT types also stop when the timeout of their StopTrigger settings runs
 *          out.
 */
public class STOP_TRIGGER_TYPE
{
	/** Operation stops at once, after one round */
	public static final STOP_TRIGGER_TYPE STOP_TRIGGER_TYPE_IMMEDIATE = new STOP_TRIGGER_TYPE("STOP_TRIGGER_TYPE_IMMEDIATE", 0);
	/** Operation stops after StopTrigger.getDurationMilliSeconds() */
	public static final STOP_TRIGGER_TYPE STOP_TRIGGER_TYPE_DURATION = new STOP_TRIGGER_TYPE("STOP_TRIGGER_TYPE_DURATION", 1);
	/** Operation stops on the GPI event of StopTrigger.GPI, or on its timeout */
	public static final STOP_TRIGGER_TYPE STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT = new STOP_TRIGGER_TYPE("STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT", 2);
	/** Operation stops after StopTrigger.TagObservation.getN() tags, or on its timeout */
	public static final STOP_TRIGGER_TYPE STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT = new STOP_TRIGGER_TYPE("STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT", 3);
	/** Operation stops after StopTrigger.NumAttempts.getN() inventory rounds, or on its timeout */
	public static final STOP_TRIGGER_TYPE STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT = new STOP_TRIGGER_TYPE("STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT", 4);
	/** Operation stops on the handheld trigger event of StopTrigger.Handheld, or on its timeout */
	public static final STOP_TRIGGER_TYPE STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT = new STOP_TRIGGER_TYPE("STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT", 5);
	/** Access operation stops after StopTrigger.AccessCount.getN() accesses, or on its timeout */
	public static final STOP_TRIGGER_TYPE STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT = new STOP_TRIGGER_TYPE("STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT", 6);

	/**
	 * The ordinals run from 0 to 6, each used exactly once, so the number read back through
	 * getValue identifies the trigger type.
	 */
	public final int ordinal;
	private final String name;

	/**
	 * The constructor is private, so these seven constants are the only instances and == compares
	 * trigger types correctly.
	 */
	private STOP_TRIGGER_TYPE(String name, int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}

	public int getValue()
	{
		return this.ordinal;
	}

	/**
	 * This returns the full constant name, for example "STOP_TRIGGER_TYPE_DURATION", not its
	 * number.
	 */
	@Override
	public String toString()
	{
		return this.name;
	}
}
