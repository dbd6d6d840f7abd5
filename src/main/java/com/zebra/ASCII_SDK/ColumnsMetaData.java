package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Metadata of the Wi-Fi, network, battery, cradle, power state, friendly name and charge
 * terminal responses: the header's labels (e.g. "Name:") give the column of each value in the
 * data lines that follow, as in the other metadata classes.
 */
class ColumnsMetaData extends MetaData {
	private final RESPONSE_TYPE responseType;
	private final List<String> labels;

	private ColumnsMetaData(RESPONSE_TYPE responseType, String response) {
		this.responseType = responseType;
		// Labels are not trimmed, so getValue finds a label only when its text, colon included,
		// matches the header exactly.
		this.labels = Arrays.asList(response.split(","));
	}

	@Override
	public RESPONSE_TYPE getResponseType() {
		return responseType;
	}

	public static ColumnsMetaData fromString(RESPONSE_TYPE responseType, String response) {
		return new ColumnsMetaData(responseType, response);
	}

	/**
	 * Value in the column labelled "label:" of a data line split at its commas. Null when the
	 * header has no such label or the line ends before that column.
	 */
	public String getValue(String[] attValues, String label) {
		// indexOf returns the first match, so if a label appears twice its value always comes from
		// the first of those columns.
		int index = labels.indexOf(label + ":");
		if (-1 != index && index < attValues.length)
			return attValues[index];
		return null;
	}
}
