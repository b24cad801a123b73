/*
 * Serializable holder for a list of address entries, each with contact details, coordinates,
 * region names and codes, int fields and attached goods. Both classes implement Serializable, so a
 * whole reply or a single entry can be written with Java serialization, for example as an Intent
 * extra. There is no logic: every member is a plain getter or setter.
 */
package garneren.com.GongJiang.Gson;

import garneren.com.GongJiang.preorder.bean.AdressBean;
import java.io.Serializable;
import java.util.List;

/** Reply listing the member's saved delivery addresses. */
public class Address implements Serializable {
    /**
     * Null until set, so an empty list and a missing one are different cases for callers.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static so it can be created without an outer Address, and Serializable so it survives being
     * serialized on its own.
     */
    public static class DataBean implements Serializable {
        /**
         * is_use and is_default are held as int, so either reads 0 when never set.
         */
        private int is_use;
        private String address;
        private String complete_address;
        private String name;
        private String mobile;
        /**
         * Coordinates are strings, so callers must parse them before any numeric use.
         */
        private String lon;
        private String lat;
        private int is_default;
        private String province_name;
        private String city_name;
        private String county_name;
        /**
         * Region codes are kept as strings next to the names, so leading zeros and long codes stay
         * exactly as given.
         */
        private String province_code;
        private String city_code;
        private String county_code;
        private String street_code;
        private String member_id;
        /**
         * id is an int while member_id is a String, so the two are not interchangeable without
         * conversion.
         */
        private int id;
        /**
         * Serializing an entry also serializes these goods. When the list is non-empty,
         * AdressBean.GoodsBean must be Serializable, or writing the entry fails with
         * NotSerializableException.
         */
        private List<AdressBean.GoodsBean> goods;

        public int getIs_use() {
            return is_use;
        }

        public void setIs_use(int is_use) {
            this.is_use = is_use;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getComplete_address() {
            return complete_address;
        }

        public void setComplete_address(String complete_address) {
            this.complete_address = complete_address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCounty_name() {
            return county_name;
        }

        public void setCounty_name(String county_name) {
            this.county_name = county_name;
        }

        public String getProvince_code() {
            return province_code;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getCounty_code() {
            return county_code;
        }

        public void setCounty_code(String county_code) {
            this.county_code = county_code;
        }

        public String getStreet_code() {
            return street_code;
        }

        public void setStreet_code(String street_code) {
            this.street_code = street_code;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the stored list itself, so edits by the caller change this entry.
         */
        public List<AdressBean.GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<AdressBean.GoodsBean> goods) {
            this.goods = goods;
        }
    }
}
