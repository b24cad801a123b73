package garneren.com.GongJiang.Gson;

/** Plain reply carrying only its code. */
public class CodeBean {
    /**
     * Read as text, unlike the int code of Cancle and AuthorCenterSP.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
