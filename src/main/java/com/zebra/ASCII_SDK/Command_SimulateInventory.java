/*
 * Builds and parses the text form of a simulate-inventory command with three numeric parameters:
 * version, mode and read rate. Setters and FromString mark keys in setFlags, and ToString writes
 * only the marked parameters, in that fixed order, as lowercase dotted nodes each followed by a
 * value.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SimulateInventory extends Command {
    public static final String commandName = "SimulateInventory";

    @Override
    public COMMAND_TYPE getCommandType() {
        // Reported as NON_CONFIG rather than a command-specific type, unlike the trigger and write
        // commands.
        return COMMAND_TYPE.NON_CONFIG;
    }

    /**
     * Keys are seeded by the constructor because ToString unboxes each lookup. The read-rate key
     * is the lowercase "readrate" in every place that uses it.
     */
    private Map<String, Boolean> setFlags  = new HashMap<String, Boolean>();
    private short version;
    private short mode;
    private int   readRate;

    public Command_SimulateInventory() {
        setFlags.put("version",false);
        setFlags.put("mode",false);
        setFlags.put("readrate",false);
    }

    public short getversion() {
        return version;
    }

    public void setversion(short value) {
        setFlags.put("version", true);
        version = value;
    }

    public short getmode() {
        return mode;
    }

    public void setmode(short value) {
        setFlags.put("mode", true);
        mode = value;
    }

    public int getreadrate() {
        return readRate;
    }

    public void setreadrate(int value) {
        setFlags.put("readrate", true);
        readRate = value;
    }

    @Override
    public String ToString()
    {
        // Example: setversion((short)1) and setreadrate(20) give "simulateinventory .version 1
        // .readrate 20". Mode is left out while unflagged, even though its field holds 0.
        StringBuilder output = new StringBuilder();
        output.append(commandName.toLowerCase(Locale.ENGLISH));
        if (setFlags.get("version")) {
            output.append(" " + ".version".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            output.append(version);
        }
        if (setFlags.get("mode")) {
            output.append(" " + ".mode".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            output.append(mode);
        }
        if (setFlags.get("readrate")) {
            output.append(" " + ".readrate".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            output.append(readRate);
        }
        return output.toString();
    }
    @Override
    public void FromString(String input)
    {
        Character identifier = null;
        String[] elements= input.split(",");
        String[] nodes=elements[0].split("\\.");
        String node = null;

        // Only the part before the first comma is searched. A missing or blank node leaves that
        // field and its flag untouched.
        node = ASCIIUtil.GetNodeValue(nodes, "version");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            // Version and mode are parsed with "short" and cast, so the parser must return a Short
            // there. Read rate uses "int".
            version = (short)ASCIIUtil.ParseValueTypeFromString(node, "short", "");
            setFlags.put("version",true);
        }
        node = ASCIIUtil.GetNodeValue(nodes, "mode");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            mode = (short)ASCIIUtil.ParseValueTypeFromString(node, "short", "");
            setFlags.put("mode",true);
        }
        node = ASCIIUtil.GetNodeValue(nodes, "readrate");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            readRate = (int)ASCIIUtil.ParseValueTypeFromString(node, "int", "");
            setFlags.put("readrate",true);
        }
    }
}
