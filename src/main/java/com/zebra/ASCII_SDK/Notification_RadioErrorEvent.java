/*
 * Parses a radio error notification from comma-separated text into a RadioError string and an
 * ErrorNumber, through the static FromString factory.
 */
package com.zebra.ASCII_SDK;

public class Notification_RadioErrorEvent extends Notification
    {
       @Override
       public NOTIFICATION_TYPE getNotificationType()
       { 
            return NOTIFICATION_TYPE.RADIOERROREVENT; 
       }

       public  String RadioError; 
       public int ErrorNumber; 

            public static Notification_RadioErrorEvent FromString(String cmdArgs)
            {
                // The -1 limit keeps trailing empty fields instead of dropping them.
                String[] notifyArguments = cmdArgs.split(",", -1);
                String nodeValue = null;
                Notification_RadioErrorEvent nObj = new Notification_RadioErrorEvent();

                nodeValue = ASCIIUtil.GetNodeValue1(notifyArguments, "Radio Error");

                // Blank or missing values leave RadioError null and ErrorNumber 0.
                if (!ASCIIUtil.isNullOrBlank(nodeValue))
                {
                    nObj.RadioError = nodeValue;
                }

                nodeValue = ASCIIUtil.GetNodeValue1(notifyArguments, "Error Number");

                 if (!ASCIIUtil.isNullOrBlank(nodeValue))
                {
                    // The cast needs the helper to return an Integer for "int"; unboxing a null
                    // result would throw NullPointerException.
                    nObj.ErrorNumber = (Integer)ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", "");
                }

                return nObj;
            }
    }
