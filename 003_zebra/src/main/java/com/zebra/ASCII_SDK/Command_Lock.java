/*
 * Builds and parses the lowercase text form of a lock command. Each setter stores a value and
 * marks its name in presentFlags. ToString writes the command name, then any nested report and
 * access config text, then one dotted node for each marked field. FromString reads those nodes
 * back from the first comma-separated segment. Only marked fields are written, so an unset field
 * is left out rather than sent with its default.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Lock extends Command
{
  public static final String commandName = "Lock";
  
  /**
   * Maps each node name to whether its field holds a value to send. The constructor seeds every
   * key with false so the lookups in ToString never unbox a missing entry, and nothing here ever
   * resets a flag to false.
   */
  private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();
  public Command_Lock()
  {
    presentFlags.put("Password", false);
    presentFlags.put("KillPwd", false);
    presentFlags.put("AccessPwd", false);
    presentFlags.put("EpcMem", false);
    presentFlags.put("TidMem", false);
    presentFlags.put("UserMem", false);
    presentFlags.put("CriteriaIndex", false);
  }
  
  @Override
  public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.COMMAND_LOCK; }

  /**
   * Held as a number; ToString writes it as uppercase hex and FromString reads it back as hex.
   */
  private long password; //hex value
  public long getPassword() {  return password; }
  public void setPassword(long value)
  {
    presentFlags.put("Password", true);
    password = value;
  }
  private ENUM_ACCESS_PERMISSIONS killPwd;
  public ENUM_ACCESS_PERMISSIONS getKillPwd() {  return killPwd; }
  /**
   * Rejects UNKNOWN with IllegalArgumentException before the flag is touched, so a refused value
   * leaves the earlier state as it was; the other permission setters follow the same rule.
   */
  public void setKillPwd(ENUM_ACCESS_PERMISSIONS value)
  {
    if (value == ENUM_ACCESS_PERMISSIONS.UNKNOWN) throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
    presentFlags.put("KillPwd", true);
    killPwd = value;
  }
  private ENUM_ACCESS_PERMISSIONS accessPwd;
  public ENUM_ACCESS_PERMISSIONS getAccessPwd() {  return accessPwd; }
  public void setAccessPwd(ENUM_ACCESS_PERMISSIONS value)
  {
    if (value == ENUM_ACCESS_PERMISSIONS.UNKNOWN) throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
    presentFlags.put("AccessPwd", true);
    accessPwd = value;
  }
  private ENUM_ACCESS_PERMISSIONS epcMem;
  public ENUM_ACCESS_PERMISSIONS getEpcMem() {  return epcMem; }
  public void setEpcMem(ENUM_ACCESS_PERMISSIONS value)
  {
    if (value == ENUM_ACCESS_PERMISSIONS.UNKNOWN) throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
    presentFlags.put("EpcMem", true);
    epcMem = value;
  }
  private ENUM_ACCESS_PERMISSIONS tidMem;
  public ENUM_ACCESS_PERMISSIONS getTidMem() {  return tidMem; }
  public void setTidMem(ENUM_ACCESS_PERMISSIONS value)
  {
    if (value == ENUM_ACCESS_PERMISSIONS.UNKNOWN) throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
    presentFlags.put("TidMem", true);
    tidMem = value;
  }
  private ENUM_ACCESS_PERMISSIONS userMem;
  public ENUM_ACCESS_PERMISSIONS getUserMem() {  return userMem; }
  public void setUserMem(ENUM_ACCESS_PERMISSIONS value)
  {
    if (value == ENUM_ACCESS_PERMISSIONS.UNKNOWN) throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
    presentFlags.put("UserMem", true);
    userMem = value;
  }
  private short criteriaIndex;
  public short getCriteriaIndex() {  return criteriaIndex; }
  public void setCriteriaIndex(short value)
  {
    presentFlags.put("CriteriaIndex", true);
    criteriaIndex = value;
  }
  
  /**
   * Optional nested parameter blocks; when non-null, their text is appended straight after the
   * command name.
   */
  public Param_ReportConfig ReportConfig;
  public Param_AccessConfig AccessConfig;

  //----------------------------------
  //Stringify()
  //----------------------------------
  @Override
  public String ToString()
  {
  	StringBuilder str = new StringBuilder();
    str.append(Command_Lock.commandName.toLowerCase(Locale.ENGLISH));
  	if (ReportConfig != null)
    {
  	  str.append(ReportConfig.ToString());
    }
  	if (AccessConfig != null)
    {
  		str.append(AccessConfig.ToString());
    }
  	
	  if (presentFlags.get("Password").booleanValue())
	  {
	    // %02X pads to at least two uppercase hex digits, so password 10 gives " .password 0A".
	    // Node names are lowercased with a fixed English locale so the output does not change with
	    // the default locale.
	    str.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " " + String.format("%02X", password));
	  }
    if (presentFlags.get("KillPwd").booleanValue())
    {
      // The permission is written as whatever getEnumValue returns, not as the constant's name.
      str.append(" " + ".KillPwd".toLowerCase(Locale.ENGLISH) + " " + this.killPwd.getEnumValue());
    }
    if (presentFlags.get("AccessPwd").booleanValue())
    {
      str.append(" " + ".AccessPwd".toLowerCase(Locale.ENGLISH) + " " + this.accessPwd.getEnumValue());
    }
    if (presentFlags.get("EpcMem").booleanValue())
    {
      str.append(" " + ".EpcMem".toLowerCase(Locale.ENGLISH) + " " + this.epcMem.getEnumValue());
    }
    if (presentFlags.get("TidMem").booleanValue())
    {
      str.append(" " + ".TidMem".toLowerCase(Locale.ENGLISH) + " " + this.tidMem.getEnumValue());
    }
    if (presentFlags.get("UserMem").booleanValue())
    {
      str.append(" " + ".UserMem".toLowerCase(Locale.ENGLISH) + " " + this.userMem.getEnumValue());
    }
    if (presentFlags.get("CriteriaIndex").booleanValue())
    {
      str.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH) + " " + this.criteriaIndex);
    }

     return str.toString(); 
  }

  @Override
  public void FromString(String commandStr)
  {
    // Only the part before the first comma is searched for this command's own nodes. The dot is
    // escaped because split takes a regex, where a bare dot matches any character.
    String[] commandLevels = commandStr.split(",");
    String command = commandLevels[0];
    String[] nodes = command.split("\\.");
    String nodeValue;


    // The nested configs are given the whole string, not just the first segment, and are recreated
    // on every call, replacing any set before.
    ReportConfig = new Param_ReportConfig();
    ReportConfig.FromString(commandStr);
    AccessConfig = new Param_AccessConfig();
    AccessConfig.FromString(commandStr);

    // A node that is absent or blank leaves its field and flag unchanged, so parsing into a reused
    // object merges with earlier values.
    nodeValue = ASCIIUtil.GetNodeValue(nodes, "Password");
    if (!ASCIIUtil.isNullOrBlank(nodeValue))
    {
      // Read as hex to match the ToString format, so "0A" yields 10.
      password = (Long) ASCIIUtil.ParseValueTypeFromString(nodeValue, "long", "Hex");
      presentFlags.put("Password", true);
    }
    nodeValue = ASCIIUtil.GetNodeValue(nodes, "KillPwd");
    if (!ASCIIUtil.isNullOrBlank(nodeValue)){ this.killPwd = ENUM_ACCESS_PERMISSIONS.getEnum(nodeValue);presentFlags.put("KillPwd", true);}

    nodeValue = ASCIIUtil.GetNodeValue(nodes, "AccessPwd");
    if (!ASCIIUtil.isNullOrBlank(nodeValue)){ this.accessPwd = ENUM_ACCESS_PERMISSIONS.getEnum(nodeValue);presentFlags.put("AccessPwd", true);}

    nodeValue = ASCIIUtil.GetNodeValue(nodes, "EpcMem");
    if (!ASCIIUtil.isNullOrBlank(nodeValue)){ this.epcMem = ENUM_ACCESS_PERMISSIONS.getEnum(nodeValue);presentFlags.put("EpcMem", true);}

    nodeValue = ASCIIUtil.GetNodeValue(nodes, "TidMem");
    if (!ASCIIUtil.isNullOrBlank(nodeValue)){ this.tidMem = ENUM_ACCESS_PERMISSIONS.getEnum(nodeValue);presentFlags.put("TidMem", true);}

    nodeValue = ASCIIUtil.GetNodeValue(nodes, "UserMem");
    if (!ASCIIUtil.isNullOrBlank(nodeValue)){ this.userMem = ENUM_ACCESS_PERMISSIONS.getEnum(nodeValue);presentFlags.put("UserMem", true);}

    nodeValue = ASCIIUtil.GetNodeValue(nodes, "CriteriaIndex");
    if (!ASCIIUtil.isNullOrBlank(nodeValue)) 
    {
      criteriaIndex = (Short)ASCIIUtil.ParseValueTypeFromString(nodeValue, "short", "");
      presentFlags.put("CriteriaIndex", true);
    }

  }
}
