/*
 * Walks the "ws" array of one dictation result and appends, in order, the "w" of the first
 * candidate in each entry's "cw" array.
 */
package garneren.com.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Joins the recognised words of one iFlytek dictation result ("ws" -> "cw" -> "w"). */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // On malformed JSON the words joined so far are still returned, possibly an empty
            // string.
            e.printStackTrace();
        }
        return ret.toString();
    }
}
