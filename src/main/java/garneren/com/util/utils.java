/*
 * Static helpers. The time helpers turn unix seconds into date strings and date strings into
 * seconds, using SimpleDateFormat in the China locale and the device's time zone. The rest hash to
 * MD5 hex, derive a device id from build fields, mask card numbers, decode backslash-u escapes,
 * start dial and map intents, check the network and hide the keyboard.
 */
package garneren.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Static helpers: dates and unix seconds, MD5, device id, phone calls, map apps, keyboard. */
public class utils {

    private static String format(String pattern, long seconds) {
        // Seconds times 1000 give Date's milliseconds; 0 is the epoch, shown as 1970-01-01 08:00
        // in a UTC+8 zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    private static long seconds(Object time) {
        // Null or blank becomes 0; other non-numeric text throws NumberFormatException.
        return time == null || String.valueOf(time).trim().isEmpty() ? 0 : Long.parseLong(String.valueOf(time).trim());
    }

    public static String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String dateToStamp(String time) {
        try {
            // Returns the whole seconds of a local time; unparseable text gives "0".
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }

    public static String getTime(String time) {
        try {
            // Works as dateToStamp does, with a pattern that has no seconds.
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }

    public static String transForDate2(Object seconds) {
        return format("yyyy-MM-dd HH:mm", seconds(seconds));
    }

    public static String transByDay(String seconds) {
        return format("yyyy.MM.dd", seconds(seconds));
    }

    public static String transByHGDay(Object seconds) {
        return format("yyyy-MM-dd", seconds(seconds));
    }

    public static String timeFormatByDay(Object seconds) {
        return format("MM-dd", seconds(seconds));
    }

    public static String timeFormatByHm(Object seconds) {
        return format("HH:mm", seconds(seconds));
    }

    public static String makeMD5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Two lowercase hex digits per byte give a 32-character digest; any exception
                // gives an empty string.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUniquePsuedoID() {
        // Builds "35" followed by the last digit of six build fields' lengths; for example, a
        // BRAND of length 12 adds 2.
        String dev = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        // The high half comes from that string's hash and the low half from the fingerprint's
        // hash, so one device build keeps one id.
        return new java.util.UUID(dev.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    public static String unicodeToString(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            // Decodes only a backslash and u followed by four characters; a shorter tail is copied
            // as is, and non-hex digits throw NumberFormatException.
            if (str.startsWith("\\u", i) && i + 6 <= str.length()) {
                sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(str.charAt(i++));
            }
        }
        return sb.toString();
    }

    public static String shenfenCard(String card) {
        // Null and values under 8 characters come back unmasked.
        if (card == null || card.length() < 8) {
            return card;
        }
        StringBuilder sb = new StringBuilder(card.substring(0, 4));
        // Keeps four characters at each end: "1234567890" becomes "1234**7890".
        for (int i = 4; i < card.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(card.substring(card.length() - 4)).toString();
    }

    public static void call(String phone, Activity activity) {
        // ACTION_DIAL only opens the dialler with the number filled in.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False when there is no connectivity service or no active network.
        return info != null && info.isConnected();
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // No focused view means no window token, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        // Puts item n at the top edge, not merely into view.
        manager.scrollToPositionWithOffset(n, 0);
    }

    public static void openGaodeMap(Context context, String address, Object lat, Object lon) {
        open(context, "androidamap://route?sourceApplication=garneren&dlat=" + lat + "&dlon=" + lon + "&dname=" + address + "&dev=0&t=0");
    }

    public static void openBaiduMap(Context context, String address, Object lat, Object lon) {
        open(context, "baidumap://map/direction?destination=latlng:" + lat + "," + lon + "|name:" + address + "&coord_type=gcj02&mode=driving");
    }

    public static void openTencentMap(Context context, String address, Object lat, Object lon) {
        open(context, "qqmap://map/routeplan?type=drive&to=" + address + "&tocoord=" + lat + "," + lon);
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK lets a non-Activity context start the map app; when no app handles the scheme,
        // startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
