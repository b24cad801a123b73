/*
 * Holds four string properties with plain getters and setters; nothing is checked or derived here,
 * so any field stays null until it is set.
 */
package garneren.com.GongJiang.goods.bean;

/** One attachment (picture or video) of an evaluation or order. */
public class AnnexBean {
    /**
     * Kept as a raw string; this class puts no limit on which values it may hold.
     */
    private String type;
    private String value;
    private String image;
    private String key;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
