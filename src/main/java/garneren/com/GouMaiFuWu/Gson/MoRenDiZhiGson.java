/*
 * Carries one address record in a DataBean. The record holds a contact name and mobile, four
 * region codes from province down to street, longitude and latitude as strings, a short and a
 * complete address, plus id, member_id and is_default. DataBean is built through its
 * thirteen-argument constructor, which sets every field, and the getters and setters then read and
 * replace ten of them.
 */
package garneren.com.GouMaiFuWu.Gson;

/** Reply holding the default service address used when placing an order. */
public class MoRenDiZhiGson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String mobile;
        private String name;
        private String province_code;
        private String city_code;
        private String county_code;
        private String street_code;
        /**
         * lon and lat are Strings, so any distance or map use has to parse them first, and a null
         * or malformed value fails at that point.
         */
        private String lon;
        private String lat;
        private String address;
        private String complete_address;
        /**
         * id, member_id and is_default have no getter or setter in this class; the constructor is
         * the only code shown that sets them.
         */
        private int id;
        private String member_id;
        private int is_default;

        /**
         * Arguments run id, member_id, mobile, name, then the four codes, lon, lat, address,
         * complete_address, with is_default last, which is not the field order above. Most are
         * Strings, so a swapped pair still compiles and only shows up as wrong data at runtime.
         */
        public DataBean(int id, String member_id, String mobile, String name, String province_code, String city_code, String county_code, String street_code, String lon, String lat, String address, String complete_address, int is_default) {
            this.id = id;
            this.member_id = member_id;
            this.mobile = mobile;
            this.name = name;
            this.province_code = province_code;
            this.city_code = city_code;
            this.county_code = county_code;
            this.street_code = street_code;
            this.lon = lon;
            this.lat = lat;
            this.address = address;
            this.complete_address = complete_address;
            this.is_default = is_default;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
    }
}
