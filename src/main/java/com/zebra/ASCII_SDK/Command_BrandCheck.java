package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Command - BrandCheck<p> Checks tags for a brand identifier, e.g.
 * "brandcheck .brandid 1A2B .epclength 6".
 */
public class Command_BrandCheck extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.NON_CONFIG;
	}
	public final static String commandName = "BrandCheck";

	/**
	 * The set flags tell an unset parameter from one set to 0; without them ToString could not
	 * leave it out.
	 */
	private boolean brandIdSet;
	private int brandid;
	private boolean epcLengthSet;
	private short epclength;

	/**
	 * Command Parameter - BrandId, the brand identifier to look for.
	 **/
	public void setbrandid(int value) {
		brandIdSet = true;
		this.brandid = value;
	}

	/**
	 * Command Parameter - EpcLength, the length of the EPC.
	 **/
	public void setepclength(short value) {
		epcLengthSet = true;
		this.epclength = value;
	}

	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		if (brandIdSet) {
			// A negative brandid is written in two's complement, e.g. -1 gives "FFFFFFFF".
			cmdString.append(" " + (".BrandId").toLowerCase(Locale.ENGLISH) + " ");
			// Written as uppercase hex with at least four digits, e.g. 6699 gives "1A2B"; FromString
			// reads it back as hex.
			cmdString.append(String.format("%04X", brandid));
		}
		if (epcLengthSet) {
			cmdString.append(" " + (".EpcLength").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(epclength);
		}
		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		String[] tokens = MsgString.split(",")[0].split("\\.");
		// BrandId is parsed as hex to match ToString, EpcLength as decimal. Going through the
		// setters marks each one as set.
		String nodeValue = ASCIIUtil.GetNodeValue(tokens, "BrandId");
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			setbrandid((Integer) ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", "Hex"));
		}
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "EpcLength");
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			setepclength((Short) ASCIIUtil.ParseValueTypeFromString(nodeValue, "short", ""));
		}
	}
}
