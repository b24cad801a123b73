/*
 * Two-level image cache for Volley's ImageLoader. Memory holds an LRU map bounded by bitmap byte
 * size. Disk holds JPEG files in the external storage root, named after the last URL path segment.
 * A lookup tries memory first, then scans the storage root for a file with that name, decodes it
 * and promotes it into memory. A store goes into memory at once and is written to disk on a new
 * background thread, so a just-stored image can be briefly missing from disk.
 */
package garneren.com.GongJiang.Loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;


public class BitmapCache implements ImageLoader.ImageCache {

    private LruCache<String, Bitmap> mCache;

    public BitmapCache() {
        // A budget of 10 MiB counted in bytes, not entries, because sizeOf returns each bitmap's
        // byte size.
        int maxSize = 10 * 1024 * 1024;
        mCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Byte size of the pixel rows; for example, a 100x100 ARGB_8888 bitmap has
                // 400-byte rows, so it counts 400 * 100 = 40,000 bytes.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = mCache.get(url);
        // The disk is consulted only on a memory miss and only while external storage is mounted.
        if (bitmap == null && getSDPath() != null) {
            // Keeps only the text after the last slash, so a URL ending in /a/b.jpg looks for a
            // file named b.jpg; URLs that share a final segment share one file.
            String realUrl = url.substring(url.lastIndexOf("/") + 1);
            File fileDir = new File(getSDPath());
            File[] files = fileDir.listFiles();
            if (files != null) {
                int i = 0;
                while (i < files.length) {
                    if (TextUtils.equals(realUrl, files[i].getName())) {
                        break;
                    }
                    i++;
                }
                // i is still below the length only when the loop stopped on a matching name.
                if (i < files.length) {
                    bitmap = getSDBitmap(getSDPath() + "/" + realUrl);
                    if (bitmap != null) {
                        // Stored under the full URL, the same key putBitmap uses, so the next call
                        // hits memory.
                        mCache.put(url, bitmap);
                    }
                }
            }
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String url, final Bitmap bitmap) {
        mCache.put(url, bitmap);
        // The file name comes from the same last-segment rule getBitmap uses when it reads from
        // disk.
        final String realUrl = url.substring(url.lastIndexOf("/") + 1);
        putSDBitmap(realUrl, bitmap);
    }

    private Bitmap getSDBitmap(String path) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // Decodes at full size (inSampleSize 1) into 32-bit ARGB_8888 pixels, using a 1 MiB
        // scratch buffer.
        option.inTempStorage = new byte[1024 * 1024];
        option.inPreferredConfig = Bitmap.Config.ARGB_8888;
        option.inPurgeable = true;
        option.inInputShareable = true;
        option.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeFile(path, option);
        return bitmap;
    }

    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        // Returns null when external storage is not mounted, because sdDir stays
        // null.
        return sdDir == null ? null : sdDir.toString();
    }

    private void putSDBitmap(final String fileName, final Bitmap bitmap) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (getSDPath() == null) {
                    return;
                }
                File fileDir = new File(getSDPath());
                if (!fileDir.exists()) {
                    // Creates the storage root if it is absent before the file is written into it.
                    fileDir.mkdirs();
                }
                File file = new File(getSDPath() + "/" + fileName);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                FileOutputStream outputStream;
                try {
                    outputStream = new FileOutputStream(file);
                    // Any existing file is overwritten at JPEG quality 100, whatever format the
                    // bitmap came from.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
