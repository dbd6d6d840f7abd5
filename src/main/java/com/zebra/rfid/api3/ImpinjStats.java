package com.zebra.rfid.api3;

/** An object containing QT read/write stats
 *
 */
public class ImpinjStats
{
    /**
     * Both counters are filled in by the package; callers can only read them.
     */
    int qtSuccessCount;
    int qtFailureCount;

    ImpinjStats() {}

    /** Gets the number of QT Success counts
     *
     * @return number of QT Success counts
     */
    public int getQTSuccesCount() {
        return qtSuccessCount;
    }

    /** Gets the number of QT Failure counts
    *
    * @return number of QT Failure counts
    */
    public int getQTFailureCount() {
        return qtFailureCount;
    }
}
