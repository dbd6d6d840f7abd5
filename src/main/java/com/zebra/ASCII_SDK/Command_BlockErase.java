package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 *
 * Class handling the BlockErase command and it paramaters
 */
public class Command_BlockErase extends Command
{             
    /**
     * Command name
     */
    public static final String commandName = "BlockErase";
    /**
     * Command Type
     */
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_BLOCKERASE;
    }

    private Map<String, Boolean> paramSet = new HashMap<String, Boolean>();
    private long password;
    private ENUM_MEMORY_BANK bank;
    private short offset;
    private short length;
    private short criteriaIndex;
    public Param_ReportConfig  ReportConfig ;
    public Param_AccessConfig  AccessConfig ;

    /**
     * Every key must be preset to false. ToString unboxes paramSet.get(), and a missing key would
     * throw NullPointerException.
     */
    public Command_BlockErase()
    {
        paramSet.put("Password", false);
        paramSet.put("Bank", false);
        paramSet.put("Offset", false);
        paramSet.put("Length", false);
        paramSet.put("CriteriaIndex", false);
    }
    public long getPassword()
    {
        return password;
    }

    /**
     * Tag password, sent in hex.
     * @param value param to set
     */
    public void setPassword(long value)
    {
        // Each setter marks its parameter as set, and only set parameters are emitted. Nothing
        // clears a flag once it is set.
        paramSet.put("Password",true);
        this.password = value;
    }
    public ENUM_MEMORY_BANK getBank()
    {
        return bank;
    }

    /**
     * Select the memory bank in which the data lies
     * @param value param to set
     */
    public void setBank(ENUM_MEMORY_BANK value)
    {
        paramSet.put("Bank",true);
        this.bank = value;
    }
    public short getOffset()
    {
        return offset;
    }

    /**
     * Word offset at which the erase starts.
     * @param value param to set
     */
    public void setOffset(short value)
    {
        paramSet.put("Offset",true);
        this.offset = value;
    }
    public short getLength()
    {
        return length;
    }

    /**
     * Number of words to be erased.
     * @param value param to set
     */
    public void setLength(short value)
    {
        paramSet.put("Length",true);
        this.length = value;
    }
    public short getCriteriaIndex()
    {
        return criteriaIndex;
    }

    /**
     * Prefilter criteria index. Indicates which pre-filter should be applied.
     * @param value param to set
     */
    public void setCriteriaIndex(short value)
    {
        paramSet.put("CriteriaIndex",true);
        this.criteriaIndex = value;
    }
    /**
     * Converts the parameter set to a string format.
     * @return 
     * String which corresponds to the parameter combination.
     */
    @Override
    public String ToString()
    {
        StringBuilder cmdarg = new StringBuilder();

        // The output order is fixed: name, report config, access config, then the own parameters.
        // For example, password 0x1234 with offset 2 gives "blockerase .password 1234 .offset 2".
        cmdarg.append(commandName.toLowerCase(Locale.ENGLISH));

        //Check has to be performed for each Param_ class member objects as they might internally have one or more params
        if (null != ReportConfig )
        {
            cmdarg.append(ReportConfig.ToString());
        }
        if (null != AccessConfig )
        {
            cmdarg.append(AccessConfig.ToString());
        }            
                
        if (paramSet.get("Password"))
        {
            cmdarg.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " ");
            // The password is padded to at least two hex digits, so 5 gives "05". A negative value
            // prints as 16 hex digits of its two's complement.
            cmdarg.append(String.format("%02X", password));
        }
        if (paramSet.get("Bank"))
        {
            cmdarg.append(" " + ".Bank".toLowerCase(Locale.ENGLISH) + " ");
            // If Bank is marked set, bank must not be null, or this line throws.
            cmdarg.append(bank.getEnumValue());
        }
        if (paramSet.get("Offset"))
        {
            cmdarg.append(" " + ".Offset".toLowerCase(Locale.ENGLISH) + " ");
            cmdarg.append(offset);
        }
        if (paramSet.get("Length"))
        {
            cmdarg.append(" " + ".Length".toLowerCase(Locale.ENGLISH) + " ");
            cmdarg.append(length);
        }
        if (paramSet.get("CriteriaIndex"))
        {
            cmdarg.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH) + " ");
            cmdarg.append(criteriaIndex);
        }
        return cmdarg.toString();
    }

    /**
     * Converts the string to a parameter set
     * @param FormatString string input
     */
    @Override
    public void FromString(String FormatString)
    {
        String strfields[] = null;
        String params = null;
        String strValue = null;

        // Only the text before the first comma is read. For example, "blockerase .password 1234
        // .offset 2" splits into "blockerase ", "password 1234 " and "offset 2".
        params = FormatString.split(",")[0];
        strfields = params.split("\\.");               
        //Extract the Config values fetched by Param_ class members
        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(FormatString);
        //Extract the Config values fetched by Param_ class members
        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(FormatString);

        strValue = ASCIIUtil.GetNodeValue(strfields, "Password");
        // A node that is absent or blank leaves the previous value and its flag unchanged.
        if(!ASCIIUtil.isNullOrBlank(strValue))
        {
            // The password is read as hex, so "1234" gives 4660.
            password = (long) ASCIIUtil.ParseValueTypeFromString( strValue, "long", "Hex");
            paramSet.put("Password", true);
        }
        strValue = ASCIIUtil.GetNodeValue(strfields, "Bank");
        if(!ASCIIUtil.isNullOrBlank(strValue))
        {
            bank = ENUM_MEMORY_BANK.getEnum( strValue);
            paramSet.put("Bank", true);
        }
        strValue = ASCIIUtil.GetNodeValue(strfields, "Offset");
        if(!ASCIIUtil.isNullOrBlank(strValue))
        {
            // An empty format means decimal. Values outside -32768..32767 throw
            // NumberFormatException.
            offset = (short) ASCIIUtil.ParseValueTypeFromString( strValue, "short", "");
            paramSet.put("Offset", true);
        }
        strValue = ASCIIUtil.GetNodeValue(strfields, "Length");
        if(!ASCIIUtil.isNullOrBlank(strValue))
        {
            length = (short) ASCIIUtil.ParseValueTypeFromString( strValue, "short", "");
            paramSet.put("Length", true);
        }
        strValue = ASCIIUtil.GetNodeValue(strfields, "CriteriaIndex");
        if(!ASCIIUtil.isNullOrBlank(strValue))
        {
            criteriaIndex = (short) ASCIIUtil.ParseValueTypeFromString( strValue, "short", "");
            paramSet.put("CriteriaIndex", true);
        }

    }
}
