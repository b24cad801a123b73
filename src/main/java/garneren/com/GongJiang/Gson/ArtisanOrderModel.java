/*
 * Holds one order as fifteen strings. The constructor fills fourteen of them; title is the one
 * field it never sets, so title stays null until setTitle is called. After that, any field can be
 * replaced through its own setter, with no checks or links between fields.
 */
package garneren.com.GongJiang.Gson;

/** One craftsman order shown in the paged grid of ArtisanFragment. */
public class ArtisanOrderModel {
    private String cover;
    /**
     * title is not a constructor parameter, so getTitle() returns null unless setTitle ran first,
     * and anything that displays it needs a fallback.
     */
    private String title;
    private String service_time;
    private String address;
    private String address_detail;
    private String id;
    /**
     * lat and lon stay Strings here too, so parse them wherever coordinates are needed.
     */
    private String lat;
    private String lon;
    private String yunxin_accid;
    private String sn;
    private String user_id;
    private String artisan_id;
    private String addr_note;
    /**
     * demand_id is kept apart from id; they are two different values in the constructor.
     */
    private String demand_id;
    private String note;

    /**
     * All fourteen parameters are String, and their order (id, sn, user_id, artisan_id,
     * service_time, addr_note, demand_id, cover, note, lat, lon, address, address_detail,
     * yunxin_accid) differs from the field order, so swapped arguments compile silently. For
     * example, passing lon before lat stores each value in the other's field.
     */
    public ArtisanOrderModel(String id, String sn, String user_id, String artisan_id, String service_time, String addr_note, String demand_id, String cover, String note, String lat, String lon, String address, String address_detail, String yunxin_accid) {
        this.id = id;
        this.sn = sn;
        this.user_id = user_id;
        this.artisan_id = artisan_id;
        this.service_time = service_time;
        this.addr_note = addr_note;
        this.demand_id = demand_id;
        this.cover = cover;
        this.note = note;
        this.lat = lat;
        this.lon = lon;
        this.address = address;
        this.address_detail = address_detail;
        this.yunxin_accid = yunxin_accid;
    }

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

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getArtisan_id() {
        return artisan_id;
    }

    public void setArtisan_id(String artisan_id) {
        this.artisan_id = artisan_id;
    }

    public String getAddr_note() {
        return addr_note;
    }

    public void setAddr_note(String addr_note) {
        this.addr_note = addr_note;
    }

    public String getDemand_id() {
        return demand_id;
    }

    public void setDemand_id(String demand_id) {
        this.demand_id = demand_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
