/*
 * Uploads selected pictures and videos to Qiniu. Each file first fetches an upload token for its
 * type through RequestPermissionsUtil, is then put through App.uploadManager, and its returned key
 * is sorted into a picture list or a video list. A static counter tracks how many files have
 * finished. When the counter equals the selection size, the batch callback receives both lists and
 * the wait dialog closes. keysInSelectionOrder merges the two lists back into one list by the
 * selection's types.
 */
package garneren.com.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kongzue.dialog.v2.WaitDialog;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import garneren.com.App;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @PackageName:garneren.com.Utils
 * @ClassName: QiniuUploadUtils
 * @Description: 七牛工具类
 */
public class QiniuUploadUtils {

    /**
     * Counts the files of the current batch that have reached onAfter. It is static and is reset
     * to 0 at the start of each batch.
     */
    private static int index = 0;

    public static void uploadImage(Context mContext, List<LocalMedia> selectList, UploadCall uploadCall) {

        index = 0;
        // A null or empty list returns at once, with no dialog and no onGetKeyList call.
        if (selectList != null && selectList.size()>0){
            WaitDialog.show(mContext, "图片/视频上传中...");
            List<String> pictureKeyList = new ArrayList<>();
            List<String> videoKeyList = new ArrayList<>();
            for (LocalMedia media: selectList ) {
                // The code treats type 1 as a picture and type 2 as a video, both here and in
                // keysInSelectionOrder.
                int type = PictureMimeType.pictureToVideo(media.getPictureType());
                // Picks the cut path when the file is cut but not compressed, the original path
                // when it is neither cut nor compressed, and the compressed path whenever it is
                // compressed.
                String filePath = media.isCut() && !media.isCompressed() ? media.getCutPath() : (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) ? media.getPath() :  media.getCompressPath();
                uploadImage(mContext, type, new File(filePath), new UploadCall(){
                    @Override
                    public void onGetKey(int type, String key) {
                        // Keys for any type other than 1 or 2 are dropped.
                        if (type == 1) {
                            pictureKeyList.add(key);
                        }else if (type == 2) {
                            videoKeyList.add(key);
                        }
                    }

                    @Override
                    void onAfter() {
                        index++;
                        // onGetKeyList fires once every file has called onAfter. A failed upload
                        // still counts, so the lists can hold fewer keys than files were selected.
                        // If an upload token comes back empty, that file still reaches onAfter
                        // without a key.
                        if (index == selectList.size()){
                            uploadCall.onGetKeyList(pictureKeyList,videoKeyList);
                            WaitDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * A batch's keys in the order its files were selected, pictures and videos mixed as in the grid.
     */
    public static List<String> keysInSelectionOrder(List<LocalMedia> selectList, List<String> pictureKeyList, List<String> videoKeyList) {
        List<String> keys = new ArrayList<>();
        int p = 0, v = 0;
        for (LocalMedia media : selectList) {
            int type = PictureMimeType.pictureToVideo(media.getPictureType());
            // The p and v bounds skip past exhausted lists, so the result can be shorter than
            // selectList. For example, the selection picture, video, picture with picture keys [a,
            // b] and video keys [c] gives [a, c, b].
            if (type == 1 && p < pictureKeyList.size()) {
                keys.add(pictureKeyList.get(p++));
            } else if (type == 2 && v < videoKeyList.size()) {
                keys.add(videoKeyList.get(v++));
            }
        }
        return keys;
    }

    /**
     * Uploads a single file. The upload token is requested for the given type before anything is
     * sent.
     */
    public static void uploadImage(final Context context, final int type, final File file, UploadCall uploadCall){
        RequestPermissionsUtil.getUpToken(context,type,new RequestPermissionsUtil.GetuptokenCall(){
            @Override
            public void getuptoken(String uptoken) {
                // With an empty upload token nothing is uploaded, and uploadCall receives only
                // onAfter.
                if (!TextUtils.isEmpty(uptoken)) {
                    qiniuUpload(uptoken, type, file, uploadCall);
                } else {
                    uploadCall.onAfter();
                }
            }
        });
    }

    public static void qiniuUpload(String uptoken, final int type, final File file, final UploadCall uploadCall) {
        // No key is passed, so the stored key is read back from the response JSON.
        App.uploadManager.put(file, null, uptoken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    ToastUtil.showShortToast("上传成功");
                    try {
                        // If the response has no "key", the exception is printed and onGetKey
                        // never fires. onAfter below still runs.
                        String s = res.getString("key");
                        uploadCall.onGetKey(type, s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.i("qiniu", "Upload Fail");
                    ToastUtil.showShortToast("上传失败");
                }
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                // onAfter runs on success and on failure alike, which is what lets the batch
                // counter reach the list size.
                uploadCall.onAfter();
            }
        }, null);
    }

    /**
     * Every hook defaults to a no-op, so subclasses override only what they use. onAfter is
     * package-private, so it can be overridden only from this package.
     */
    public static abstract class UploadCall{

        public void onGetKey(int type, String key){}

        public void onGetKeyList( List<String> pictureKeyList,List<String> videoKeyList){}

        void onAfter (){}
    }
}
