package garneren.com.GouMaiFuWu.Gson;

/** One entry of the contact choice list: its label and icon resource. */
public class CallPhoneBean {
    private String name;
    /**
     * Drawable resource id for the entry's icon. It is set through the constructor, not read from
     * a reply.
     */
    private int imgeId;

    public CallPhoneBean(String name, int imgeId) {
        this.name = name;
        this.imgeId = imgeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgeId() {
        return imgeId;
    }

    public void setImgeId(int imgeId) {
        this.imgeId = imgeId;
    }
}
