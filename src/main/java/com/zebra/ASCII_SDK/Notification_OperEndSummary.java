/*
 * Builds an operation end summary from a comma-separated line by reading total time, tag count and
 * round count as separate attributes. Any absent or blank attribute leaves its field at 0.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public class Notification_OperEndSummary extends Notification {
    @Override
    public NOTIFICATION_TYPE getNotificationType()
    {
        return NOTIFICATION_TYPE.OPERENDSUMMARY;
    }
    /**
     * The total time is held as a long and parsed with the "long" type, while the two counts are
     * ints.
     */
    public long TotalTimeuS;
    public int TotalTags;
    public int TotalRounds;

    public static Notification_OperEndSummary FromString(String str)
    {
        // The -1 split limit keeps empty trailing fields instead of dropping them.
        String[] subStrings = str.split(",",-1);
        Notification_OperEndSummary OperEndSummary = new Notification_OperEndSummary();
        //Attribute

        String sNode = null;
        sNode = ASCIIUtil.GetNodeValue1(subStrings, "TotalTimeuS");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            OperEndSummary.TotalTimeuS = (Long)ASCIIUtil.ParseValueTypeFromString(sNode, "long", "");

        }
        sNode = ASCIIUtil.GetNodeValue1(subStrings, "TotalTags");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            OperEndSummary.TotalTags = (Integer)ASCIIUtil.ParseValueTypeFromString(sNode, "int", "");
        }

        sNode = ASCIIUtil.GetNodeValue1(subStrings, "TotalRounds");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            OperEndSummary.TotalRounds = (Integer)ASCIIUtil.ParseValueTypeFromString(sNode, "int", "");
        }
        return OperEndSummary;
    }
}
/** @endcond **/
