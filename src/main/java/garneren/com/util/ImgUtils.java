/*
 * Saves an image from a URL into the DCIM/Camera folder on a background thread and reports the
 * outcome by Toast. SaveLoadingImage checks storage permissions first on API 23 and up. saveImage
 * prepares a Looper on the worker thread, and saveImageToGallery writes the JPEG and asks the
 * media scanner to index it.
 */
package garneren.com.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import garneren.com.GongJiang.view.PhotoUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class ImgUtils {
    private static final int REQUEST_CODE_SAVE_IMG = 10;
    private static final String TAG = "321321321";

    public static void SaveLoadingImage(Context context ,String Url)
    {
        if (Build.VERSION.SDK_INT>=23)
        {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

            if (EasyPermissions.hasPermissions(context, perms))
            {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveImage(context,
                                Url);
                    }
                }).start();
            }
            else
            {
                // When permission is missing nothing is saved; the request goes through
                // EasyPermissions with code 10. context must be an Activity or this cast throws.
                EasyPermissions.requestPermissions(((Activity)context), "保存图片需要读取sd卡的权限", REQUEST_CODE_SAVE_IMG, perms);
            }
        }
        else
        {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    saveImage(context,
                            Url);
                }
            }).start();
        }
    }
    private static void saveImage(Context  context, String Url) {
        // A Toast needs a Looper on the thread that creates it, and saveImageToGallery shows
        // Toasts from this worker thread; loop then runs that queue so they are delivered.
        Looper.prepare();
        saveImageToGallery(PhotoUtils.getBitmap(Url), context);
        Looper.loop();
    }

    public static void saveImageToGallery(Bitmap bmp, Context context) {
        if (bmp==null){
            Log.e(TAG, "bitmap---"+"为空");
            return;
        }
        // 首先保存图片
        String storePath =  Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                +File.separator+"Camera"+File.separator;
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        // Naming each file by the current time in milliseconds keeps successive saves from
        // overwriting each other, unless two fall in the same millisecond.
        String fileName =System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            //发送广播通知更新相册
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Log.e(TAG, "bitmap---"+"为空"+isSuccess);
            if (isSuccess) {
                Toast.makeText(context, "图片保存成功 保存在:"+file.getPath(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        }  catch (IOException e) {
            Toast.makeText(context, "保存图片找不到文件夹", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}
