package garneren.com.CloudRoom.bean;

/** One shortcut of the cloud room home's tab row. */
public class HomeRlvTabBean {
    private String title;
    /**
     * img is an int, not a URL. title is the label shown under it.
     */
    private int img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
