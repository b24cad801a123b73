/*
 * Carries a delete-comment reply as two strings, code and msg; both read null until their setters
 * run.
 */
package garneren.com.GongJiang.Gson;

/** Reply to deleting a comment. */
public class RemovePingLunGson {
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
