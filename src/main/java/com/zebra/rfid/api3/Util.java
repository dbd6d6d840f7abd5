/*
 * Static helpers that pick values out of lines of text replies and convert between strings and
 * typed values. The GetNodeValue methods scan an array of lines for the first one that starts with
 * a key and return the text after its first separator. IsNodePresent only tests for such a line,
 * and GetNodes splits one string into parts. ParseValueTypeFromString and ParseArrayFromString
 * turn a string into an object chosen by a type name, with a HEX format switching to hexadecimal.
 * ConvertArrayToString goes back from bytes to a hex string through ByteArray, and no method keeps
 * state.
 */
package com.zebra.rfid.api3;

import java.util.Locale;

public class Util  {


    /**
     * Only the key is lowercased, so an entry must itself start with the lowercase key. The first
     * match wins and yields the text after its first space, trimmed. With {"ssid home net"} and
     * key "SSID" the result is "home net". The result is null when no entry matches or the match
     * has no space.
     */
    public static String GetNodeValue(String[] strArray, String key) {
        String TargetS = null;
        String pArray[];
        int index = -1;
        // convert to lower case
        key = key.toLowerCase(Locale.ENGLISH);
        //parsing for retreiving node
        for(int i=0; i<=strArray.length-1;i++) {
            if (strArray[i].startsWith(key)) {
                index = i;
                break;
            }
        }
        if(index!=-1){
            pArray = strArray[index].split(" ",2);
            if(pArray.length > 1) {
                TargetS = pArray[1].trim();
            }
        }
        return TargetS;
    }

    /**
     * Unlike GetNodeValue, the match is case-sensitive and the value follows the first colon. With
     * {"mode: ap"} and key "mode" the result is "ap".
     */
    public static String GetNodeValue1(String[] strArray, String key) {
        String TargetS = null;
        String pArray[];
        int index = -1;
        //parsing for retreiving node
        for(int i=0; i<=strArray.length-1;i++) {
            if (strArray[i].startsWith(key)) {
                index = i;
                break;
            }
        }
        if(index!=-1){
            pArray = strArray[index].split(":",2);
            if(pArray.length > 1) {
                TargetS = pArray[1].trim();
            }
        }
        return TargetS;
    }

    /**
     * Both the key and each entry are lowercased, so the test ignores case entirely.
     */
    public static boolean IsNodePresent(String[] strArray, String key){
        // convert to lower case
        key = key.toLowerCase(Locale.ENGLISH);
        for(int i=0; i<=strArray.length-1;i++) {
            if (strArray[i].toLowerCase(Locale.ENGLISH).startsWith(key)) {
                return true;
            }
        }
        return false;
    }

    public static String[] GetNodes(String strArray, String key){
        key = key.toLowerCase(Locale.ENGLISH);
        String sep = ".";
        sep += key;
        // split takes a regular expression, so the leading "." matches any one character before
        // the lowercased key. With "a.wlan b.wlan c" and key "WLAN" the parts are "a", " b" and "
        // c".
        String[] tokens = strArray.split(sep);
        return tokens;
    }

    public static Object ParseValueTypeFromString(String val, String type) {
        return ParseValueTypeFromString(val, type, null);
    }

    /**
     * Util class used to Convert String to Objects of specific type for example:
     * if type is Int then given value is of Integer type.
     * 
     */
    public static Object ParseValueTypeFromString(String val, String type, String format) {
        Object Data = null;
        // The radix is 10 unless format is HEX, so "ff" parsed as int with HEX gives 255. The
        // float case ignores the radix.
        byte baseVal = 10;
        if (null !=format && format.equalsIgnoreCase("HEX")){
            baseVal = 16;
        }
        // Type names match case-sensitively, and an unknown type returns null. Bad numeric text
        // throws NumberFormatException.
        switch (type){
        	case "String":
                Data = val;
                break;
        	case "int":;
            	Data = Integer.parseInt(val, baseVal);
            	break;
        	case "short":
                Data = Short.parseShort(val, baseVal);
                break;
        	case "byte":
                Data = Byte.parseByte(val, baseVal);
                break;
        	case "float":
                Data = Float.parseFloat(val);
                break;
        	case "boolean":
        	    // "1" and "0" map to true and false. Any other text goes to Boolean.parseBoolean,
        	    // which is true only for "true" in any case.
        	    if("1".equals(val) || "0".equals(val)){
        		    Data = ("1".equals(val)) ? true : false;
        	    }
        	    else {
        		    Data = Boolean.parseBoolean(val);
        	    }
            	break;
        	case "long":
        	    Data = Long.parseLong(val, baseVal);
        	    break;
            default:
                break;
        }
        return Data;
    }

    /**
     * Returns null unless format is HEX, because both array cases convert only hex text.
     */
    public static Object ParseArrayFromString(String val, String type, String format) {
        Object Data = null;
        boolean IsHex = false;
        if (null !=format && format.equalsIgnoreCase("HEX")){
            IsHex = true;
        }
        switch (type){
            case "byteArray":
                if(IsHex){
                    Data = ByteArray.hexStringToByteArray(val);
                }
                break;
            case "byteArrayTwoNibble":
                if(IsHex){
                    Data = ByteArray.hexStringToByteArrayDouble(val);
                }
            default:
                break;
        }
        return Data;

    }

    /**
     * val must be a byte[], since it is cast before conversion. The result is null unless format
     * is HEX.
     */
    public static Object ConvertArrayToString(Object val, String type, String format){
        String Data = null;
        boolean IsHex = false;
        if (null !=format && format.equalsIgnoreCase("HEX")){
            IsHex = true;
        }
        switch (type){
            case "byteArray":
                if(IsHex){
                    Data = ByteArray.byteArrayToHexString((byte[]) val);
                }
                break;
            case "byteArrayTwoNibble" :
                if(IsHex){
                    Data = ByteArray.byteArrayTwoNibbleToHexString((byte[]) val);
                }
                break;
            default:
                break;
        }
        return Data;
    }

    /**
     * Delegates to ByteArray whatever the input holds, with no format check.
     */
    public static Object ConvertArrayToNibbleArray(Object val) {
        Object Data = null;
        Data = ByteArray.byteArrayTwoNibbleArray((byte[]) val);
        return Data;
    }

    /**
     * True for null, empty, or whitespace-only text.
     */
    public static boolean isNullOrBlank(String param){
        return (param == null || param.trim().length() == 0);
    }
}
