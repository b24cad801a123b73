/*
 * Carries an add-comment reply as a string code and msg, unlike TiWenGson, whose code is an int.
 */
package garneren.com.GongJiang.Gson;

/** Reply to adding a comment. */
public class TianJiaPingLunGson {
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
