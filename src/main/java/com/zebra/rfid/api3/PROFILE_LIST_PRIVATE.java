/*
 * Field-only holder for a profile count, the active index and a names string.
 */
package com.zebra.rfid.api3;

class PROFILE_LIST_PRIVATE
{
	public short numProfiles;
	public short activeProfileIndex;
	public int reserved[];
	public String ProfileNamesList;
}
