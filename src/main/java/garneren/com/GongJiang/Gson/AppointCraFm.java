package garneren.com.GongJiang.Gson;

/** Plain reply (code and msg) to appointing, collecting or complaint actions. */
public class AppointCraFm {
    /**
     * code is a String here, so compare it with equals rather than ==. A missing code is null.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
