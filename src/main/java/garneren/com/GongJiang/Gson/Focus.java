package garneren.com.GongJiang.Gson;

/** One title and content row of a billing record's details. */
public class Focus {
    /**
     * Both fields stay null until set. Nothing here checks for an empty title or content.
     */
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
