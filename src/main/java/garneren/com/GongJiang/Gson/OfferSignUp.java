package garneren.com.GongJiang.Gson;

/** Reply to signing up for a need with an offer. */
public class OfferSignUp {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
