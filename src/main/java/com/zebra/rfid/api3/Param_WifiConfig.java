/*
 * Builds a text command for Wi-Fi security settings. Each setter stores its value and marks that
 * key present, and ToString emits the command name followed by the marked options only. A value
 * that is never set is left out, but one set to null is still written as "null".
 */
package com.zebra.rfid.api3;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_WifiConfig
{
    public static final String commandName="config";

    /// Tracks which parameters have been set and go into the command string.
    private Map<String,Boolean> _paramPresentDict=new HashMap<String,Boolean>();

    /// Pair wise key cipher suites
    private String pairwise;

    public String getpairwise() {
        return pairwise;
    }
    public void setpairwise(String value)  {
        _paramPresentDict.put("pairwise",true);
        this.pairwise = value;
    }

    /// Group key cipher suites
    private String group;

    public String getgroup() {
        return group;
    }
    public void setgroup(String value)  {
        _paramPresentDict.put("group",true);
        this.group = value;
    }

    /// WPA pre shared key
    private String psk;

    public String getpsk() {
        return psk;
    }
    public void setpsk(String value)  {
        _paramPresentDict.put("psk",true);
        this.psk = value;
    }

    /**
     * Seeds every key as false so the map lookups in ToString never return null; unboxing a
     * missing key there would throw.
     */
    public Param_WifiConfig()  {
        _paramPresentDict.put("pairwise",false);
        _paramPresentDict.put("group",false);
        _paramPresentDict.put("psk",false);
    }

    public String ToString()
    {
        StringBuilder sb=new StringBuilder();

        sb.append("."+commandName.toLowerCase(Locale.ENGLISH));
        // With only setpsk("abc") called, the result is ".config .psk abc"; options always appear
        // in the order pairwise, group, psk.
        if(_paramPresentDict.get("pairwise")==true)
        {
            sb.append(" "+ ".pairwise".toLowerCase(Locale.ENGLISH)+" ");
            sb.append(pairwise);
        }
        if(_paramPresentDict.get("group")==true)
        {
            sb.append(" "+ ".group".toLowerCase(Locale.ENGLISH)+" ");
            sb.append(group);
        }
        if(_paramPresentDict.get("psk")==true)
        {
            sb.append(" "+ ".psk".toLowerCase(Locale.ENGLISH)+" ");
            sb.append(psk);
        }

        return sb.toString();
    }

}
