package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Helpers for reading the dot-separated node lists of the line-based ASCII protocol and for
 * converting single values.
 */
public class ASCIIUtil
{
    /**
     * 
     * @param strfields String Array to search end user provided work
     * @param nodeName - End user provided word to search
     * @return String representing the node value retrieved
     */
    public static String GetNodeValue(String[] strfields, String nodeName)
    {       
        String nodeValue = null;
        int nCounter = -1;
        // Only the search name is lower-cased and the fields are compared as they are. The match
        // is a prefix match, and the first field that starts with the name wins.
        nodeName = nodeName.toLowerCase(Locale.ENGLISH);
        
        for (int i = 0; i <= strfields.length - 1; i++)
        {
            /* Check if the Node is present */
            if (strfields[i].startsWith(nodeName))
            {
                nCounter = i;
                break;
            }
        }
        
        if(nCounter != -1)
        {
            // The split happens only at the first space, so the value keeps any inner spaces. For
            // example, "offset 2 " gives "2". A field without a space yields null.
            String [] nodeVal = strfields[nCounter].split(" ", 2);
            //Check if NODE has value, if exists extract the same
            if(nodeVal.length > 1)
            {
                nodeValue = nodeVal[1].trim();
            }
        }
        
        return nodeValue;
    }
    
    /**
     * 
     * @param strfields String Array to search end user provided work
     * @param nodeName - End user provided word to search
     * @return String representing the node value retrieved
     */
    public static String GetNodeValue1(String[] strfields, String nodeName)
    {       
        // This variant keeps the name's case and splits at the first ':'. For example, "Bank: 3"
        // gives "3".
        String nodeValue = null;
        int nCounter = -1;
        
        
        for (int i = 0; i <= strfields.length - 1; i++)
        {
            /* Check if the Node is present */
            if (strfields[i].startsWith(nodeName))
            {
                nCounter = i;
                break;
            }
        }
        
        if(nCounter != -1)
        {
            String [] nodeVal = strfields[nCounter].split(":", 2);
            //Check if NODE has value, if exists extract the same
            if(nodeVal.length > 1)
            {
                nodeValue = nodeVal[1].trim();
            }
        }
        
        return nodeValue;
    }
    
    /**
     * 
     * @param strfields String Array to search end user provided work
     * @param nodeName - End user provided word to search
     * @return boolean
     * returns true if the node is present else returns false
     */
    public static boolean IsNodePresent(String[] strfields, String nodeName)
    {                
        // Unlike GetNodeValue, both the name and each field are lower-cased, so this match ignores
        // case.
        nodeName = nodeName.toLowerCase(Locale.ENGLISH);
        for (int i = 0; i <= strfields.length - 1; i++)
        {
            /* Check if the Node is present */
            if (strfields[i].toLowerCase(Locale.ENGLISH).startsWith(nodeName))
            {
                return true;
            }
        }    

        return false;
    }
    
    /**
     * 
     * @param strParam - String from the response ie complete response excluding first word
     * @param separator - Node name used to split the response
     * @return
     *  The above function tokenises the input string with the separator word and returns all the values being part of response seperately
     */
    public static String[] GetNodes(String strParam, String separator)
    {
        separator = separator.toLowerCase(Locale.ENGLISH);
        // The pattern is a regular expression and its leading dot matches any single character.
        return strParam.split("." + separator);
    }
    
    /**
     * 
     * @param strValue - Value (ex: 25) from the response
     * @param datatype - data type name
     * @return Object representing the mapped object
     * Invokes overloaded function with format parameter as null
     */
    public static Object ParseValueTypeFromString(String strValue, String datatype)
    {
        return ParseValueTypeFromString(strValue, datatype, null);
    }
    
    /**
     * 
     * @param strValue - Value (ex: 25) from the response
     * @param datatype
     * @param format - Format in which the value is represented. Valid values "Hex"
     * @return
     *  Creates type object with the value passed
     */
    public static Object ParseValueTypeFromString(String strValue, String datatype, String format)
    {
        Object value = null;
        int numberBase = 10;
        
        if((null != format) && (format.equalsIgnoreCase("HEX")))
        {
            // "HEX" is matched ignoring case. The base applies only to byte, short, int and long,
            // so "1A" becomes 26. Float always parses as decimal.
            numberBase = 16;
        }
        
        // The datatype names are case-sensitive, and an unknown name returns null. A null datatype
        // makes the switch throw NullPointerException.
        switch (datatype)
        {
            case "boolean":
                /* parse boolean as read value from metadata returns 1 or 0 */
                if ("1".equals(strValue) || "0".equals(strValue))
                {
                    value = ("1".equals(strValue)) ? true : false;
                }
                else
                {
                        value = Boolean.parseBoolean(strValue);
                }
                break;
            case "byte":
                /** Parse Value of type Byte */
                value = Byte.parseByte(strValue, numberBase);
                break;
            case "short":
                /** Parse Value of type Short */
                value = Short.parseShort(strValue, numberBase);
                break;
            case "int":
                /** Parse Value of type Int */
                value = Integer.parseInt(strValue, numberBase);
                break;
            case "float":
                /** Parse Value of type float */
                value = Float.parseFloat(strValue);
                break;
            case "long":
                /** Parse Value of type Long */
                value = Long.parseLong(strValue, numberBase);

                break;
            case "String":
                /** Parse Value of type string */
                value = strValue;
                break;
            default:
                value = null;
                break;
        }      
        
        return value;
    }
    
    /**
     * 
     * @param arrValue - Object value representing the Array value (ex: "0123FFFF")
     * @param datatype - Data Type of the Array
     * @param format - Format in which array is represented. Valid value "Hex"
     * @return Object representing the array object
     */
    public static Object ParseArrayFromString(String arrValue, String datatype, String format)
    {
        boolean hexFormat = false;
        Object value = null;

        // Check if the format is HEX
        if((null != format) && (format.equalsIgnoreCase("HEX")))
        {
            hexFormat = true;   
        }

        // Only "byteArray" in hex produces a value; every other combination returns null.
        switch (datatype)
        {
            case "byteArray":
                if(hexFormat == true)
                     value = HexUtil.hexToBytes(arrValue);

                break;
        }

        return value;
    }
    
    /**
     * 
     * @param arrValue - Object value representing the Array value
     * @param datatype - Data Type of the Array
     * @param format - Format in which array is represented. Valid value "Hex"
     * @return Object
     */
    public static Object ConvertArrayToString(Object arrValue, String datatype, String format)
    {
        boolean hexFormat = false;
        String value = null;

        // Check if the format is HEX
        if((null != format) && (format.equalsIgnoreCase("HEX")))
        {
            hexFormat = true;   
        }

        // Only "byteArray" in hex produces text; every other combination returns null.
        switch (datatype)
        {
            case "byteArray":
                if(hexFormat == true)
                     value = HexUtil.bytesToHex((byte[])((byte[])arrValue));

                break;
        }

        return value;
    }
    
    /**
     * 
     * @param arrValue - bytes to send (ex: {0x12, (byte)0xAB})
     * @return Object - byte array with one nibble per byte, high nibble first (ex: {1, 2, 10, 11}),
     *  the form ConvertArrayToString writes as hex text ("12AB")
     */
    public static Object ConvertArrayToNibbleArray(byte[] arrValue)
    {
        byte[] nibbles = new byte[arrValue.length * 2];
        for (int i = 0; i < arrValue.length; i++)
        {
            nibbles[2 * i] = (byte) ((arrValue[i] >> 4) & 0x0F);
            nibbles[2 * i + 1] = (byte) (arrValue[i] & 0x0F);
        }
        return nibbles;
    }

    public static boolean isNullOrBlank(String param)
    {
        // A string of only whitespace also counts as blank.
        return (param == null || param.trim().length() == 0);
    }    
 }
