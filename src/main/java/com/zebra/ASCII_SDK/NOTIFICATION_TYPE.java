/*
 * Lists the notification kinds that Notification subclasses report through getNotificationType,
 * such as BATTERYEVENT or POWEREVENT.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum NOTIFICATION_TYPE {
    STARTOPERATION,
    STOPOPERATION,
    OPERENDSUMMARY,
    TRIGGEREVENT,
    BATTERYEVENT,
    TEMPERATUREEVENT,
    POWEREVENT,
    BATCHMODEEVENT,
    DATABASEEVENT,
    RADIOERROREVENTNOTIFY,
    RADIOERROREVENT,
    WPAEVENT,
    INFOEVENT,
    CRADLEEVENT
}
/** @endcond **/
