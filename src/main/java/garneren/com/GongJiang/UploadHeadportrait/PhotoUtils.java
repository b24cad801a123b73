package garneren.com.GongJiang.UploadHeadportrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/** Reads a picture from a Uri; null when it can't be read. */
public class PhotoUtils {

    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            // Any failure, such as a missing file or undecodable data, returns null, so callers
            // must check.
            return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
        } catch (Exception e) {
            return null;
        }
    }
}
