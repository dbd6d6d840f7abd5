/*
 * Splits a string on a literal delimiter, not a regular expression, and drops empty tokens.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

class GenericUtil {
	
	public static String[] split(String dataToSplit, String delimiter)
	{
		// split the given string based on the given delimiter and store the non-empty tokens in a string array        
		ArrayList<String> stringArrayList = new ArrayList<String>();
		
		// Walks the delimiters in turn. For "a,,b," with "," the token "a" is kept, the empty
		// token between the commas is skipped, "b" is kept and the empty tail is skipped, giving
		// ["a","b"].
		int startIndex = 0;

		while(true)
		{
			int endIndex= dataToSplit.indexOf(delimiter, startIndex);

			if(endIndex == -1)
			{
				String endString = dataToSplit.substring(startIndex);
					if(endString.length()>0)
						stringArrayList.add(endString);
					break;
			}

			String stringBetweenDelimeter = dataToSplit.substring(startIndex,endIndex);
			if(stringBetweenDelimeter.length()>0)
				stringArrayList.add(stringBetweenDelimeter);

			// Skips the full delimiter length, so multi-character delimiters are consumed whole.
			startIndex = endIndex + delimiter.length();
		}
		
		String[] splitData = new String[stringArrayList.size()];

		for(int index = 0; index < splitData.length; index++)
		{
			splitData[index] = stringArrayList.get(index);
		}
		
		return splitData;
	}

}
