package garneren.com.GongJiang.test;

/** One chat line of the customer-service screen: its text and whether it was received (0) or sent (1). */
public class Msg {

    /**
     * Only sent is named; 0 or any other value shows as received.
     */
    public static final int TYPE_SENT = 1;

    private String content;
    private int type;

    public Msg(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
