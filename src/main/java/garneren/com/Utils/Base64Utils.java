package garneren.com.Utils;

import android.util.Base64;

import java.nio.charset.Charset;

/** UTF-8 text to and from Base64, and removal of the line breaks Base64 adds. */
public class Base64Utils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encodeToString(String text) {
        // DEFAULT breaks lines every 76 characters and ends with a newline; removeSpace strips
        // these.
        return Base64.encodeToString(text.getBytes(UTF8), Base64.DEFAULT);
    }

    public static String decodeToString(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), UTF8);
    }

    public static String removeSpace(String text) {
        // Removes every whitespace character, including any inside the text.
        return text.replaceAll("\\s", "");
    }
}
