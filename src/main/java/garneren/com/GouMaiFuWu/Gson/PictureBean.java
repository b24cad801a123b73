/*
 * Pairs a picture path with a picture-type string, both changeable through setters. toString
 * renders them as PictureBean{path='…', pic_type='…'}, which makes the object readable in log
 * output.
 */
package garneren.com.GouMaiFuWu.Gson;

/**
 * pictureBean
 */

public class PictureBean {

    private String path;

    private String pic_type;

    public PictureBean(String path, String pic_type) {
        super();
        this.path = path;
        this.pic_type = pic_type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPic_type() {
        return pic_type;
    }

    public void setPic_type(String pic_type) {
        this.pic_type = pic_type;
    }

    @Override
    public String toString() {
        return "PictureBean{" + "path='" + path + '\'' + ", pic_type='" + pic_type + '\'' + '}';
    }
}
