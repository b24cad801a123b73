package garneren.com.YunXin;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/** Opens a one-to-one IM chat with an account (type 0 order card, 1 goods card). */
public class SessionHelper {

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startP2PSession(Context context, int type, String account, Object data) {
        NimUIKit.startP2PSession(context, account);
    }
}
