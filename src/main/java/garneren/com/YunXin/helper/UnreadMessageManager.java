package garneren.com.YunXin.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import garneren.com.YunXin.reminder.ReminderManager;

/** Reads the IM unread total and hands it to ReminderManager. */
public class UnreadMessageManager {

    public static void getMessageUnredCount() {
        int unread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        ReminderManager.getInstance().updateSessionUnreadNum(unread);
    }
}
