/*
 * Holds one area as five strings (adcode, name, center, citycode and level), each set and read on
 * its own with no checks.
 */
package garneren.com.GongJiang.Gson;

/** One area chosen in the craftsman list filter. */
public class AreaAnnexBean {
    private String adcode;
    private String name;
    /**
     * center is a single string rather than two numbers, so a caller that needs coordinates must
     * split and parse it.
     */
    private String center;
    private String citycode;
    private String level;

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
