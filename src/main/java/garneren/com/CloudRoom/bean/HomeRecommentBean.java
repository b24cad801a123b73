/*
 * Plain mutable holder for one recommended-room card: three text fields and two int image fields,
 * each with a getter and setter. None of them checks its input, so any value, including null text,
 * is stored as given.
 */
package garneren.com.CloudRoom.bean;

/** One recommended room card of the cloud room home. */
public class HomeRecommentBean {
    /**
     * Kept as text, not a number, so it is shown exactly as set.
     */
    private String like_num;
    private String title;
    private String name;
    private int img;
    private int avatar;

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }
}
