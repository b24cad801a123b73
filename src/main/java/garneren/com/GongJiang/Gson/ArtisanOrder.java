/*
 * Wraps a list of order records, each with fourteen string fields: values named id, user_id,
 * artisan_id and demand_id, a sn, a service_time, address text and notes, a cover, lat and lon,
 * and a yunxin_accid. These are the same fourteen values, by name, that the ArtisanOrderModel
 * constructor takes, though in a different order and without a title. getData() returns the stored
 * list itself, or null.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the orders waiting for a craftsman. */
public class ArtisanOrder {
    /**
     * The list is not copied on get or set, so the caller and this object share one list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String yunxin_accid;
        /**
         * address and address_detail are two separate strings, and nothing here combines them.
         */
        private String address_detail;
        private String address;
        /**
         * lon and lat are Strings, unlike the double longitude and latitude of AddressBean. They
         * must be parsed before use as coordinates, and a blank value fails at that point.
         */
        private String lon;
        private String lat;
        private String note;
        private String cover;
        private String demand_id;
        /**
         * addr_note is distinct from note. Keep them apart when copying into ArtisanOrderModel,
         * where both are also String parameters and would still compile if swapped.
         */
        private String addr_note;
        /**
         * service_time is kept raw, with no format check.
         */
        private String service_time;
        private String artisan_id;
        private String user_id;
        private String sn;
        private String id;

        public String getYunxin_accid() {
            return yunxin_accid;
        }

        public void setYunxin_accid(String yunxin_accid) {
            this.yunxin_accid = yunxin_accid;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDemand_id() {
            return demand_id;
        }

        public void setDemand_id(String demand_id) {
            this.demand_id = demand_id;
        }

        public String getAddr_note() {
            return addr_note;
        }

        public void setAddr_note(String addr_note) {
            this.addr_note = addr_note;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getArtisan_id() {
            return artisan_id;
        }

        public void setArtisan_id(String artisan_id) {
            this.artisan_id = artisan_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
