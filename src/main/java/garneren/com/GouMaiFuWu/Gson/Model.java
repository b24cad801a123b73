/*
 * Stores one grid item as four plain values with trivial accessors; unset strings read as null.
 */
package garneren.com.GouMaiFuWu.Gson;

/** One item of the home grid pager: cover, title, price and enrolment state. */
public class Model {
    private String cover;
    private String title;
    private String price;
    /**
     * This is an int, so an item whose status was never set reads as 0.
     */
    private int enroll_status;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getEnroll_status() {
        return enroll_status;
    }

    public void setEnroll_status(int enroll_status) {
        this.enroll_status = enroll_status;
    }
}
