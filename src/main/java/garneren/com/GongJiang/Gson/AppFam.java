package garneren.com.GongJiang.Gson;

/** Reply to an upload or submit request made while applying for after-sale or evaluating. */
public class AppFam {
    /**
     * code is an int here, unlike AppointCraFm where it is a String, so compare it as a number.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
