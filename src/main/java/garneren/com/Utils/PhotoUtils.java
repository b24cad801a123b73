package garneren.com.Utils;

/** Reads a picture from a Uri: the same helper as GongJiang.UploadHeadportrait.PhotoUtils. */
public class PhotoUtils extends garneren.com.GongJiang.UploadHeadportrait.PhotoUtils {
}
