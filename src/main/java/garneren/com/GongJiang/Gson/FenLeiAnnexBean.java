/*
 * Pairs a text string with an image string for one category, both held as given with no checks, so
 * either may be null.
 */
package garneren.com.GongJiang.Gson;

/** One category chosen in the craftsman list filter. */
public class FenLeiAnnexBean {
    private String texts;
    private String image;

    public String getTexts() {
        return texts;
    }

    public void setTexts(String texts) {
        this.texts = texts;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
