/*
 * Notification kinds. NotificationData starts as NOTIFICATION and becomes NEW_MEM when a user is
 * found.
 */
package com.melnera.dating.bean;

public enum  NotificationType {
    NEW_MEM,
    NEWS,
    NOTIFICATION
}
