package com.zebra.rfid.api3;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Collects bytes as they arrive from the reader and hands them out again one command at a time.
 * A command ends with the delimiter and is returned with it, so an empty reader line comes out as
 * "\r\n". Bytes after the last delimiter stay buffered until the rest arrives.
 */
class ProtocolBuffer
{
	/**
	 * Holds every byte not yet returned; each command taken copies the whole remainder.
	 */
	private final ByteArrayOutputStream mData = new ByteArrayOutputStream();
	private byte[] mDelimiter = "\n".getBytes(StandardCharsets.UTF_8);

	/**
	 * @param type the framing of the buffer; "text" is delimiter-separated lines
	 */
	ProtocolBuffer(String type)
	{
	}

	/**
	 * Applies to bytes already buffered too, since every search starts from the front.
	 */
	synchronized void setDelimiter(String delimiter)
	{
		mDelimiter = delimiter.getBytes(StandardCharsets.UTF_8);
	}

	synchronized void appendData(byte[] data)
	{
		mData.write(data, 0, data.length);
	}

	synchronized boolean hasMoreCommands()
	{
		return commandEnd(mData.toByteArray()) >= 0;
	}

	/**
	 * Takes the next complete command off the buffer, or returns null when none is complete.
	 */
	synchronized String nextTextCommand()
	{
		byte[] data = mData.toByteArray();
		int end = commandEnd(data);
		if (end < 0)
			return null;
		// Put back the bytes after the delimiter: "OK\nRE" returns "OK\n" and keeps "RE".
		mData.reset();
		mData.write(data, end, data.length - end);
		return new String(data, 0, end, StandardCharsets.UTF_8);
	}

	/** Index just past the first delimiter, or -1. */
	private int commandEnd(byte[] data)
	{
		// The bound keeps a partial delimiter at the end from being compared past the last byte.
		for (int i = 0; i + mDelimiter.length <= data.length; i++) {
			int j = 0;
			while (j < mDelimiter.length && data[i + j] == mDelimiter[j])
				j++;
			if (j == mDelimiter.length)
				return i + j;
		}
		return -1;
	}
}
