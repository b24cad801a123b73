/*
 * Shared request codes, selection limits and intent-extra keys for the picture upload screens.
 * PlusImageActivity reads IMG_LIST and POSITION, and it returns result code 11, the same as
 * RESULT_CODE_VIEW_IMG.
 */
package garneren.com.GongJiang.UploadPictures;

public class MainConstant {
    //相册选择
    public static final int REQUEST_CODE_MAIN = 10;
    //图片张数
    public static final int MAX_SELECT_PIC_NUM = 1;//单个
    public static final int MAX_SELECT_PIC_NUMS = 9;
    public static final int MAX_SELECT_PIC_NUM_THREE = 3;
    //查看大图
    public static final String IMG_LIST = "img_list";
    public static final String POSITION = "position";
    public static final String PIC_PATH = "pic_path";
    public static final int RESULT_CODE_VIEW_IMG = 11;
}
