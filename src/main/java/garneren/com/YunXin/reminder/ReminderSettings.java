/*
 * Caps unread counts for display at 99.
 */
package garneren.com.YunXin.reminder;

public class ReminderSettings {

    public static final int MAX_UNREAD_SHOW_NUMBER = 99;


    /**
     * Returns the smaller of the two values: 150 gives 99, and 5 stays 5.
     */
    public static int unreadMessageShowRule(int unreadCount) {
        return Math.min(MAX_UNREAD_SHOW_NUMBER, unreadCount);
    }
}
