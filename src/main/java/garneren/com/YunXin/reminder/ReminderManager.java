package garneren.com.YunXin.reminder;

/** Keeps the unread chat count shown on the message badge. */
public class ReminderManager {

    private static ReminderManager instance;

    private int sessionUnreadNum;

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        sessionUnreadNum = ReminderSettings.unreadMessageShowRule(unreadNum);
    }
}
