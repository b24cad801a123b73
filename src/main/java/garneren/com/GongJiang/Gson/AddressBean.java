/*
 * Holds one located place as twelve plain fields: a title and snippet, a double longitude and
 * latitude, province, city and area names, the matching codes, a township with its code, and a
 * detail line. The only constructor fills every field at once. After that, each setter replaces
 * one value and leaves the rest alone, and nothing checks the names against the codes. The class
 * is Serializable, so a whole instance can be written and read back through Java object
 * serialization.
 */
package garneren.com.GongJiang.Gson;

import java.io.Serializable;

/** One place picked on the map or found by search, passed between the map and the address forms. */
public class AddressBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
     * removing or retyping a field changes that value, and serialized copies made before the
     * change then fail to read.
     */
    private String title;
    private String snippet;
    /**
     * Longitude comes before latitude here and in the constructor. Both are double, so swapped
     * arguments still compile and only show up as a wrong position.
     */
    private double longitude;
    private double latitude;
    private String adCode;
    private String provinceName;
    private String cityName;
    private String address_detail;
    private String adName;
    private String cityCode;
    private String townShip;
    private String townCode;

    /**
     * Nine of the parameters are String, and their order differs from the field order (cityCode,
     * adCode, townShip, townCode come before provinceName, cityName, adName), so a misplaced
     * argument compiles without warning. There is no no-argument constructor, so every caller must
     * supply all twelve values.
     */
    public AddressBean(String address_detail, double longitude, double latitude, String title, String snippet, String cityCode, String adCode, String townShip, String townCode, String provinceName, String cityName, String adName) {
        this.address_detail = address_detail;
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.snippet = snippet;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.townShip = townShip;
        this.townCode = townCode;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getTownShip() {
        return townShip;
    }

    public void setTownShip(String townShip) {
        this.townShip = townShip;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }
}
