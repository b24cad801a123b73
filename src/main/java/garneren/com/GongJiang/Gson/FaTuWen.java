package garneren.com.GongJiang.Gson;

/** Reply to publishing a picture-and-text post, carrying its code. */
public class FaTuWen {
    /**
     * The String type accepts either a numeric or a text code in the reply.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
