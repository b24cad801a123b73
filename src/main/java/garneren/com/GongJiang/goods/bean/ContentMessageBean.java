/*
 * Pairs a goods id with its content text; the constructor sets both at once, and the setters can
 * change either one later.
 */
package garneren.com.GongJiang.goods.bean;

/** Goods content sent by event to the content page. */
public class ContentMessageBean {
    private String gid;
    private String content;

    public ContentMessageBean(String gid, String content) {
        this.gid = gid;
        this.content = content;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
