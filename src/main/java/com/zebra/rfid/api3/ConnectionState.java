package com.zebra.rfid.api3;

/**
 * The <code>ConnectionState</code> class represents connection state of API.
 * <p>
 * Use <code>toString()</code> method for getting state in string format.
 * </p>
 */
class ConnectionState
{
	/**
	 * API is not connected to any reader.
	 */
	public static final ConnectionState IDLE = new ConnectionState("CONNECTION_IDLE", 0);

	/**
	 * API is connected to the reader.
	 */
	public static final ConnectionState CONNECTED = new ConnectionState("CONNECTED", 1);

	/**
	 * API is in exception state.
	 */
	public static final ConnectionState READER_EXCEPTION = new ConnectionState("READER_EXCEPTION", 2);

	/**
	 * API has lost its connection with reader.
	 */
	public static final ConnectionState CONNECTION_LOST =  new ConnectionState("CONNECTION_LOST", 3);

	/**
	 * The reader has disconnected from the API.
	 */
	public static final ConnectionState READER_INITIATED_DISCONNECTION =  new ConnectionState("READER_INITIATED_DISCONNECTION", 4);


	/**
	 * The <code>code</code> field represents the integer code of this state.
	 */
	public final int code;

	/**
	 * Label returned by toString. It can differ from the constant's name: IDLE reports
	 * "CONNECTION_IDLE".
	 */
	private final String name;


	/**
	 * Private, so the five constants above are the only instances. States can be compared by
	 * reference or by code, 0 to 4.
	 */
	private ConnectionState(String desc, int code)
	{
		this.name = desc;
		this.code = code;
	}


	/**
	 * <p>
	 * Read description of this connection state as string.
	 * </p>
	 * 
	 * @return The description of this connection state.
	 */
	@Override public String toString()
	{
		return name;
	}
}
