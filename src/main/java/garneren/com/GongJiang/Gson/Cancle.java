/*
 * Holds the int code and text msg of a reply, with plain accessors and no checks; an unset code
 * reads 0.
 */
package garneren.com.GongJiang.Gson;

/** Reply to cancelling a service order. */
public class Cancle {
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
