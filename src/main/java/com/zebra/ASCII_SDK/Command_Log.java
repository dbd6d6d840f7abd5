package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Log extends Command
{
    public static final String commandName = "Log";

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.NON_CONFIG;
    }

    /**
     * Records which parameters were given; ToString writes only the keys that are true here.
     */
    private Map<String, Boolean> presence = new HashMap<String, Boolean>();

    /**
     * All four keys must be seeded false, because ToString unboxes each get result directly and a
     * missing key would throw NullPointerException.
     */
    public Command_Log()
    {
        // Model of the "log" command with four optional short parameters: Option, Target, Level
        // and Choice. Each setter stores its value and marks its key true in the presence map.
        // ToString writes the lowercased name, then " .key value" for each marked key, always in
        // the order Option, Target, Level, Choice. FromString reverses this: it keeps the text
        // before the first comma, splits it on dots, looks up each key with
        // ASCIIUtil.GetNodeValue, and parses non-blank values as shorts, marking them present.
        this.presence.put("Option", Boolean.valueOf(false));
        this.presence.put("Target", Boolean.valueOf(false));
        this.presence.put("Level", Boolean.valueOf(false));
        this.presence.put("Choice", Boolean.valueOf(false));

    }

    private short option;

    public short getOption() { return this.option; }

    public void setOption(short value)
    {
        this.presence.put("Option", true);
        this.option = value;
    }

    private short target;

    public short getTarget() { return this.target; }

    public void setTarget(short value)
    {
        this.presence.put("Target", true);
        this.target = value;
    }

    private short level;

    public short getLevel() { return this.level; }

    public void setLevel(short value)
    {
        this.presence.put("Level", true);
        this.level = value;
    }

    private short choice;

    public short getChoice() { return this.choice; }

    public void setChoice(short value)
    {
        this.presence.put("Choice", true);
        this.choice = value;
    }

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));

        // Example: after setOption(3) and setLevel(2) this builds "log .option 3 .level 2"; Target
        // and Choice are skipped because their flags are still false.
        if (this.presence.get("Option").booleanValue())
        {
            sb.append(" " + ".Option".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.option);
        }
        if (this.presence.get("Target").booleanValue())
        {
            sb.append(" " + ".Target".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.target);
        }
        if (this.presence.get("Level").booleanValue())
        {
            sb.append(" " + ".Level".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.level);
        }
        if (this.presence.get("Choice").booleanValue())
        {
            sb.append(" " + ".Choice".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.choice);
        }

        return sb.toString();
    }

    @Override
    public void FromString(String cmdArgs)
    {
        String[] commandStrCmds = cmdArgs.split(",");
        String[] commandStrNodes = null;
        Object nodeValue = null;
        commandStrNodes = commandStrCmds[0].split("\\.");
        String node;

        node = ASCIIUtil.GetNodeValue(commandStrNodes, "Option");

        // FromString only ever sets flags to true, so keys missing from cmdArgs keep whatever
        // value and presence the object already had.
        if (!ASCIIUtil.isNullOrBlank(node))
        {
            // The result is cast to Short, so the helper must return a Short for the "short" type;
            // a null result would throw on shortValue.
            this.option = ((Short)ASCIIUtil.ParseValueTypeFromString(node, "short", "")).shortValue();

            this.presence.put("Option", true);
        }

        node = ASCIIUtil.GetNodeValue(commandStrNodes, "Target");

        if (!ASCIIUtil.isNullOrBlank(node))
        {
            this.target = ((Short)ASCIIUtil.ParseValueTypeFromString(node, "short", "")).shortValue();

            this.presence.put("Target", true);
        }

        node = ASCIIUtil.GetNodeValue(commandStrNodes, "Level");
        if (!ASCIIUtil.isNullOrBlank(node))
        {
            this.level = ((Short)ASCIIUtil.ParseValueTypeFromString(node, "short", "")).shortValue();

            this.presence.put("Level", true);
        }

        node = ASCIIUtil.GetNodeValue(commandStrNodes, "Choice");
        if (!ASCIIUtil.isNullOrBlank(node))
        {
            this.choice = ((Short)ASCIIUtil.ParseValueTypeFromString(node, "short", "")).shortValue();

            this.presence.put("Choice", true);
        }
    }
}
