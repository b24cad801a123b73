/*
 * Serializable holder of a place's title, snippet, region, address, coordinates and integer
 * distance, all as public fields.
 */
package garneren.com.amap.BxsAmapAnim;

import java.io.Serializable;

public class PoiIAddressItem implements Serializable{
    public String  title;
    public String snippet;
    public String province; // 省份
    public String city; // 城市
    public String address;
    public double latitude;
    public double longitude;
    public String adCode;
    public String area;
    public int distance;

}
