/*
 * Holds the display data for one tab of the order list menu: a title, a pair of text colours and a
 * pair of icon values, one for the selected state and one for the normal state. The caller picks
 * which pair to apply; the bean stores both and does no switching itself.
 */
package garneren.com.GongJiang.order.bean;

/** One tab of the order list menu: title, text colours and icons. */
public class OrderMenuBean {
    private String title;
    private int textSelectColor;
    private int textNormalColor;
    private int iconSelect;
    private int iconNormal;

    /**
     * All five values are set at once here, and the setters allow later changes to any one of
     * them.
     */
    public OrderMenuBean(String title, int textSelectColor, int textNormalColor, int iconSelect, int iconNormal) {
        this.title = title;
        this.textSelectColor = textSelectColor;
        this.textNormalColor = textNormalColor;
        this.iconSelect = iconSelect;
        this.iconNormal = iconNormal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
    }

    public int getTextNormalColor() {
        return textNormalColor;
    }

    public void setTextNormalColor(int textNormalColor) {
        this.textNormalColor = textNormalColor;
    }

    public int getIconSelect() {
        return iconSelect;
    }

    public void setIconSelect(int iconSelect) {
        this.iconSelect = iconSelect;
    }

    public int getIconNormal() {
        return iconNormal;
    }

    public void setIconNormal(int iconNormal) {
        this.iconNormal = iconNormal;
    }
}
