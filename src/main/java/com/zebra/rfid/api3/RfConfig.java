/*
 * RF link settings as ints plus modulation and divide-ratio choices; spectralMaskIndicator and
 * enabled are package-private, the rest public.
 */
package com.zebra.rfid.api3;

class RfConfig {
	SPECTRAL_MASK_INDICATOR spectralMaskIndicator;
	public int tari;
	public int trCal;
	public int dwell;
	public int bitRate;
	public int lfOffset;
	public int rxFilter;
	public int ampLevel;
	public int txFilter;
	public int dcLevel;
	public int pie;
	boolean enabled;
	public MODULATION modulation;
	public DIVIDE_RATIO divideRatio;
	public FORWARD_LINK_MODULATION forwardLinkModulation;
}
