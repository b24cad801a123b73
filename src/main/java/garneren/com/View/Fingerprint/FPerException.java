/*
 * Carries a fingerprint failure code and maps it to a Chinese message for the user.
 * RxFingerPrinter picks the codes. Any code without its own case, SYSTEM_ERROR included, gets the
 * generic message that points to the pay password.
 */
package garneren.com.View.Fingerprint;

/** Why a fingerprint check could not pass, with a code and a message to show the user. */
public class FPerException extends Exception {

    public static final int HARDWARE_MISSING = 3;
    public static final int NO_FINGERPRINTS_ENROLLED = 5;
    public static final int TOO_MANY_ATTEMPTS = 6;
    public static final int RECOGNIZE_FAILED = 7;
    public static final int SYSTEM_ERROR = 1;

    private final int code;

    public FPerException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        switch (code) {
            case HARDWARE_MISSING:
                return "当前设备不支持指纹识别";
            case NO_FINGERPRINTS_ENROLLED:
                return "您还没有在系统中录入指纹";
            case TOO_MANY_ATTEMPTS:
                return "指纹验证失败次数过多，请稍后再试";
            case RECOGNIZE_FAILED:
                return "指纹不匹配，请重试";
            default:
                return "指纹识别出错，请使用支付密码";
        }
    }
}
