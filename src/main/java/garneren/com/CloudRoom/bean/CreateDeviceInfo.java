package garneren.com.CloudRoom.bean;

/** Device facts given to the web page: platform and app version. */
public class CreateDeviceInfo {
    private String platform;
    private String versionCode;
    private String versionName;

    /**
     * All three are strings, versionCode too, so the version number goes out as text.
     */
    public CreateDeviceInfo(String platform, String versionCode, String versionName) {
        this.platform = platform;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
