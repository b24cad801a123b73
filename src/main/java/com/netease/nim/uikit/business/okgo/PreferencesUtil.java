/*
 * Reads string values from the app-private SharedPreferences file named "preferences", with one
 * static getter per key. Every getter returns an empty string when its key is absent, except
 * getLat and getLon, which return fixed default strings. The class only reads and stores nothing,
 * so each key must match exactly the key the values were saved under.
 */
package com.netease.nim.uikit.business.okgo;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

    /**
     * Only getToken assigns this field. The other getters declare a local variable of the same
     * name that shadows it.
     */
    public static SharedPreferences preferences;

    public static String getToken(Context context) {
        // Android caches the SharedPreferences instance per file name within a process, so
        // reopening the file on each call returns the same object.
        preferences =context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String token=preferences.getString("token","");
        return token;
    }

    public static String getNoNumber(Context context) {
        SharedPreferences preferences =context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String no=preferences.getString("no","");
        return no;
    }

    public static String getVip(Context context) {
        SharedPreferences preferences =context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String vip=preferences.getString("vip","");
        return vip;
    }
    public static String getRole(Context context) {
        SharedPreferences preferences =context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String role=preferences.getString("role","");
        return role;
    }
    public static String getNick_Name(Context context) {
        SharedPreferences preferences =context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String nick_name=preferences.getString("nick_name","");
        return nick_name;
    }

    public static String getMoney(Context context) {
        SharedPreferences preferences =context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String money=preferences.getString("money","");
        return money;
    }
    public static String getThumb(Context context) {
        SharedPreferences preferences =context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String thumb=preferences.getString("thumb","");
        return thumb;
    }
    public static String getImToken(Context context) {
        SharedPreferences preferences =context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String thumb=preferences.getString("im_token","");
        return thumb;
    }
    public static String getImId(Context context) {
        SharedPreferences preferences =context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String thumb=preferences.getString("im_id","");
        return thumb;
    }
    public static String getMobile(Context context) {
        SharedPreferences preferences =context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String mobile=preferences.getString("mobile","");
        return mobile;
    }
    public static String getLat(Context context) {
        SharedPreferences preferences =context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // When no latitude is stored, this fixed string is returned instead of an empty one, so
        // callers always get a parseable number.
        String location_lat=preferences.getString("location_lat","34.774855");
        return location_lat;
    }
    public static String getLon(Context context) {
        SharedPreferences preferences =context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // The key is spelled "loaction_lon", unlike "location_lat" above, and getCity uses
        // "loaction_city". Values must be saved under exactly these spellings or the defaults come
        // back.
        String loaction_lon=preferences.getString("loaction_lon","113.732255");
        return loaction_lon;
    }
    public static String getCity(Context context) {
        SharedPreferences preferences =context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String loaction_city=preferences.getString("loaction_city","");
        return loaction_city;
    }
}
