/*
 * Removes a fixed list of keys from the private "token" preferences file and writes the change at
 * once; other keys in that file stay.
 */
package garneren.com.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Forgets the signed-in user: removes the login values kept in the "token" preferences. */
public class ClearUtil {

    private static final String[] LOGIN_KEYS = {"name", "nick_name", "types", "phonenumber", "pay_password", "member_id",
            "yunxin_accid", "ali_userid", "wx_shanghu_openid", "ischeck_status", "old_equipment", "login_password", "balance_money", "coupon_num", "earnest_money"};

    public static void clearLocalData(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("token", Context.MODE_PRIVATE).edit();
        for (String key : LOGIN_KEYS) {
            editor.remove(key);
        }
        // commit writes synchronously on the calling thread, so the values are gone when this
        // returns.
        editor.commit();
    }
}
