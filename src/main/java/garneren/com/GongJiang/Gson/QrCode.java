/*
 * Wraps a reply holding an int code, a message and a nested DataBean whose only field is the QR
 * code URL as a string. The URL is reached through getData(), which is null until setData is
 * called.
 */
package garneren.com.GongJiang.Gson;

/** Reply with the member's share QR code. */
public class QrCode {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
