package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 *
 * Class handling the BlockPermaLock command and it paramaters
 */
public class Command_BlockPermaLock extends Command
{             
    /**
     * Command name
     */
    public static final String commandName = "BlockPermaLock";
    /**
     * Command Type
     */
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_BLOCKPERMALOCK;
    }

    private Map<String, Boolean> paramSet = new HashMap<String, Boolean>();
    private long password;
    private boolean doLock;
    private ENUM_MEMORY_BANK bank;
    private short blockPtr;
    private short blockRange;
    private byte[] blockMask;
    private short criteriaIndex;
    public Param_ReportConfig  ReportConfig ;
    public Param_AccessConfig  AccessConfig ;

    /**
     * Every key must be preset to false, because ToString unboxes paramSet.get() for each one.
     */
    public Command_BlockPermaLock()
    {
        paramSet.put("Password", false);
        paramSet.put("DoLock", false);
        paramSet.put("Bank", false);
        paramSet.put("BlockPtr", false);
        paramSet.put("BlockRange", false);
        paramSet.put("BlockMask", false);
        paramSet.put("CriteriaIndex", false);
    }
    public long getPassword()
    {
        return password;
    }

    /**
     * Designates the access password, sent in hex.
     * @param value param to set
     */
    public void setPassword(long value)
    {
        // Each setter marks its parameter as set, and only set parameters are emitted.
        paramSet.put("Password",true);
        this.password = value;
    }
    public boolean getDoLock()
    {
        return doLock;
    }

    /**
     * Designates the lock operation. 
     * @param value param to set
     */
    public void setDoLock(boolean value)
    {
        paramSet.put("DoLock",true);
        this.doLock = value;
    }
    public ENUM_MEMORY_BANK getBank()
    {
        return bank;
    }

    /**
     * Indicates the memory bank of the operation.
     * @param value param to set
     */
    public void setBank(ENUM_MEMORY_BANK value)
    {
        paramSet.put("Bank",true);
        this.bank = value;
    }
    public short getBlockPtr()
    {
        return blockPtr;
    }

    /**
     * Block number from which the resulting value is applied. 
     * @param value param to set
     */
    public void setBlockPtr(short value)
    {
        paramSet.put("BlockPtr",true);
        this.blockPtr = value;
    }
    public short getBlockRange()
    {
        return blockRange;
    }

    /**
     * Specifies the number of blocks following the specified block pointer. 
     * @param value param to set
     */
    public void setBlockRange(short value)
    {
        paramSet.put("BlockRange",true);
        this.blockRange = value;
    }
    public byte[] getBlockMask()
    {
        return blockMask;
    }

    /**
     * Block Mask, sent in hex.
     * @param value param to set
     */
    public void setBlockMask(byte[] value)
    {
        paramSet.put("BlockMask",true);
        this.blockMask = value;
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

        // The order is name, report config, access config, then the own parameters in declaration
        // order.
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
            // The password is sent in hex with at least two digits, so 10 gives "0A".
            cmdarg.append(String.format("%02X", password));
        }
        if (paramSet.get("DoLock") )
        {
            // DoLock is a bare flag. A false value emits nothing, exactly as if it had never been
            // set.
            if(doLock)
            {
                cmdarg.append(" " + ".DoLock".toLowerCase(Locale.ENGLISH));
            }
        }
        if (paramSet.get("Bank"))
        {
            cmdarg.append(" " + ".Bank".toLowerCase(Locale.ENGLISH) + " ");
            cmdarg.append(bank.getEnumValue());
        }
        if (paramSet.get("BlockPtr"))
        {
            cmdarg.append(" " + ".BlockPtr".toLowerCase(Locale.ENGLISH) + " ");
            cmdarg.append(blockPtr);
        }
        if (paramSet.get("BlockRange"))
        {
            cmdarg.append(" " + ".BlockRange".toLowerCase(Locale.ENGLISH) + " ");
            cmdarg.append(blockRange);
        }
        if (paramSet.get("BlockMask"))
        {
            cmdarg.append(" " + ".BlockMask".toLowerCase(Locale.ENGLISH) + " ");
            // The mask is sent as the hex text that HexUtil produces from the bytes.
            cmdarg.append(ASCIIUtil.ConvertArrayToString((Object)blockMask, "byteArray", "Hex"));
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

        // Only the text before the first comma is parsed, split into nodes at each '.'.
        params = FormatString.split(",")[0];
        strfields = params.split("\\.");               
        //Extract the Config values fetched by Param_ class members
        ReportConfig = new Param_ReportConfig();
        // Both config objects are always replaced with fresh instances.
        ReportConfig.FromString(FormatString);
        //Extract the Config values fetched by Param_ class members
        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(FormatString);

        strValue = ASCIIUtil.GetNodeValue(strfields, "Password");
        if(!ASCIIUtil.isNullOrBlank(strValue))
        {
            password = (long) ASCIIUtil.ParseValueTypeFromString( strValue, "long", "Hex");
            paramSet.put("Password", true);
        }
        // The flag is true if any node starts with "dolock" in any case. When it is absent, doLock
        // is reset to false but its set flag stays as it was.
        if(ASCIIUtil.IsNodePresent(strfields, "DoLock"))
        {
            paramSet.put("DoLock", true);
            doLock = true;
        }
        else
        {
            doLock = false;
        }
        strValue = ASCIIUtil.GetNodeValue(strfields, "Bank");
        if(!ASCIIUtil.isNullOrBlank(strValue))
        {
            bank = ENUM_MEMORY_BANK.getEnum( strValue);
            paramSet.put("Bank", true);
        }
        strValue = ASCIIUtil.GetNodeValue(strfields, "BlockPtr");
        if(!ASCIIUtil.isNullOrBlank(strValue))
        {
            // The block pointer, range and criteria index are decimal shorts; values out of range
            // throw NumberFormatException.
            blockPtr = (short) ASCIIUtil.ParseValueTypeFromString( strValue, "short", "");
            paramSet.put("BlockPtr", true);
        }
        strValue = ASCIIUtil.GetNodeValue(strfields, "BlockRange");
        if(!ASCIIUtil.isNullOrBlank(strValue))
        {
            blockRange = (short) ASCIIUtil.ParseValueTypeFromString( strValue, "short", "");
            paramSet.put("BlockRange", true);
        }
        strValue = ASCIIUtil.GetNodeValue(strfields, "BlockMask");
        if(!ASCIIUtil.isNullOrBlank(strValue))
        {
            // The mask is converted from hex text back into bytes.
            blockMask = (byte[]) ASCIIUtil.ParseArrayFromString(strValue, "byteArray", "Hex");
            paramSet.put("BlockMask", true);
        }
        strValue = ASCIIUtil.GetNodeValue(strfields, "CriteriaIndex");
        if(!ASCIIUtil.isNullOrBlank(strValue))
        {
            criteriaIndex = (short) ASCIIUtil.ParseValueTypeFromString( strValue, "short", "");
            paramSet.put("CriteriaIndex", true);
        }

    }
}
