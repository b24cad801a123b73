/*
 * One shared instance holds the maximum count and the media type. The setters return that instance
 * so calls can chain, and showPop1 reads both values when a menu entry is tapped. Because the
 * instance is shared, a value set by one screen stays for the next caller until it is set again.
 */
package garneren.com.GongJiang.views.pictureselector;

import android.support.v7.app.AppCompatActivity;

import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/** Asks camera or album, then opens PictureSelector; the choice returns to onActivityResult(188). */
public class PictureSelectorHelper {

    private static PictureSelectorHelper instance;
    private int maxSelectNum = 9;
    /**
     * "video" and "all" select those media types; any other value, including this default, selects
     * images only.
     */
    private String selectorType = "picture";

    public static synchronized PictureSelectorHelper getInstance() {
        if (instance == null) {
            instance = new PictureSelectorHelper();
        }
        return instance;
    }

    public PictureSelectorHelper setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectorHelper setSelectorType(String selectorType) {
        this.selectorType = selectorType;
        return this;
    }

    public void showPop1(final AppCompatActivity activity) {
        BottomMenu.show(activity, new String[]{"拍照", "从相册选择"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                int mimeType = "video".equals(selectorType) ? PictureMimeType.ofVideo()
                        : "all".equals(selectorType) ? PictureMimeType.ofAll() : PictureMimeType.ofImage();
                PictureSelector selector = PictureSelector.create(activity);
                // The first menu entry opens the camera and the other opens the album.
                PictureSelectionModel model = index == 0 ? selector.openCamera(mimeType) : selector.openGallery(mimeType);
                // A limit of 1 switches to single selection, and the chosen media are compressed
                // before they are returned.
                model.maxSelectNum(maxSelectNum)
                        .selectionMode(maxSelectNum == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }, true);
    }
}
