package garneren.com.YunXin;

import android.content.Context;
import android.content.SharedPreferences;

import garneren.com.App;

/** Keeps the NetEase IM account and token for the next automatic sign-in. */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, account).commit();
    }

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, token).commit();
    }

    private static SharedPreferences getSharedPreferences() {
        return App.mContext.getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
