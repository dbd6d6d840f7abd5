package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * 
 * Contains methods to convert to string and from string for commands and configuration as well as parser routines for responses
 *
 */
public class ASCIIProcessor {
   /**
    * 
    * @param cmd - Instance of @see Command 
    * @return String 
    * Creates a string from the provided command object
    */
    public static String getCommandString(Command cmd)
    {
        if (cmd == null)
        {
            throw new NullPointerException("Command argument cannot be null");
        }
        //ASCII protocol is line separated so append newline to the ToString command
        return cmd.ToString() + "\n";
    }
    
    /**
     * 
     * @param cmdType - Type of command
     * @param configType - Config type; DEFAULT additionally requests the default settings
     * @return String
     * Creates string to get or modify the current settings of a given command
     */
    public static String getCommandConfig(COMMAND_TYPE cmdType, CONFIG_TYPE configType)
    {
        if (cmdType == null || configType == null)
        {
            throw new IllegalArgumentException("The argument cannot be null");
        }
        
        // NON_CONFIG is refused because cutting at its first underscore would leave just "config"
        // as the command word.
        if(COMMAND_TYPE.NON_CONFIG == cmdType)
        {
            throw new IllegalArgumentException("COMMAND_TYPE.NON_CONFIG is not allowed for this call");
        }        
        
        // The command word is the lower-cased text after the first underscore. For example,
        // COMMAND_SETREGULATORY with DEFAULT gives "setregulatory .noexec .defaults\n".
        String strCommand = cmdType.toString();
        //Cut the prefix "COMMAND_" from the enum value
        StringBuilder sb = new StringBuilder(strCommand.substring(strCommand.indexOf("_")+ 1).toLowerCase(Locale.ENGLISH));
        //Append ".noexec" so the settings are queried instead of executing the command
        sb.append(" .noexec"); 
        if(CONFIG_TYPE.DEFAULT == configType)
        {
            sb.append(" .defaults");
        }
        
        //ASCII protocol is line separated so append newline to the command config string
        return sb.toString() + "\n";
    }
    
    /**
     * 
     * @param msgString - Response string in ASCII format
     * @param metadata - Meta data instance
     * @return IMsg
     * Interprets the response based on specific criteria and creates corresponding object
     */
    public static IMsg getReplyMsg(String msgString, MetaData metadata) 
    {
        if (ASCIIUtil.isNullOrBlank(msgString))
        {
            throw new IllegalArgumentException("Mesage String cannot be null");
        }
        try
        {
            // A "Command" or "Notification" line with no ':' before its first comma makes
            // parseHeader throw, and that exception is wrapped below.
            MessageEnvelope msgEnv = parseHeader((msgString));
            IMsg retMsg = null;
            switch (msgEnv.type)
            {
                case GET_SETTINGS:
                    // If the factory knows no command for the payload, this case returns null.
                    Command settings = CommandFactory.getCommand(msgEnv.payload);
                    if(null != settings)
                    {
                        settings.FromString(msgString);
                    }
                    retMsg = settings;
                    break;
                case METADATA:
                    retMsg = MetaDataFactory.createMetaData(msgEnv.payload, msgString);
                    break;
                case DATA:
                    // Only data replies use the caller's metadata; the other reply kinds ignore
                    // it.
                    retMsg = ResponseFactory.createResponse(msgString, metadata);
                    break;
                case STATUS:
                    retMsg = Response_Status.FromString(msgString);
                    break;
                case NOTIFY:
                    retMsg = NotificationFactory.createNotification(msgEnv.payload, msgString);
                    break;
                case UNKNOWN:
                    // This exception is caught just below, so callers see a RuntimeException here
                    // as well.
                    throw new Exception("Incorrect Message Format");
                default:
                    break;                    
            }
            return retMsg;
        }
        catch (Exception ex)
        {
            // Every parse failure reaches the caller as a RuntimeException with the cause
            // attached. Blank input is checked before the try and throws IllegalArgumentException
            // instead.
            throw new RuntimeException("Error in parsing", ex);
        }
    }
        
    /**
     * 
     * @param strMsg - Response string in ASCII format
     * @return MessageEnvelope
     * Interprets the message from the reader and extracts type and other required information
     */
    private static MessageEnvelope parseHeader(String strMsg)
    {
        MessageEnvelope msgEnv = new MessageEnvelope();
        try
        {
            // The order of checks matters. Settings replies also start with "Command", so
            // ".noexec" is tested first. After that, more than two comma fields means metadata and
            // fewer means status. The payload is the text between the first ':' and the first ','.
            if (strMsg.startsWith("Command"))
            {                
                if(strMsg.indexOf(".noexec") != -1)
                {
                    msgEnv.type = MessageType.GET_SETTINGS;
                    msgEnv.payload = strMsg.split(",")[0].split(":")[1].split(" ")[0];
                }
                else if (strMsg.split(",").length > 2)
                {
                    msgEnv.type = MessageType.METADATA;
                    msgEnv.payload = strMsg.split(",")[0].split(":")[1];
                }
                else
                {
                    msgEnv.type = MessageType.STATUS; 
                    msgEnv.payload = strMsg.split(",")[0].split(":")[1];
                }
            }
            else if (strMsg.startsWith("Notification"))
            {
                msgEnv.type = MessageType.NOTIFY;
                msgEnv.payload = strMsg.split(",")[0].split(":")[1];
            }
            else if(strMsg.indexOf(",") != -1)
            {
              msgEnv.type = MessageType.DATA;
            }    
            else
            {
                msgEnv.type = MessageType.UNKNOWN;
            }
        }
        catch (Exception ex)
        {
                throw ex;
        }
        
        return msgEnv;
    }        
}
