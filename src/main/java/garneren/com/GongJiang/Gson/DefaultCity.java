/*
 * Wraps one DataBean describing a city by longitude, latitude, city code and full name, all
 * strings read and written through plain accessors.
 */
package garneren.com.GongJiang.Gson;

/** Reply with the default city. */
public class DefaultCity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Coordinates are strings, not numbers, so a caller must parse lng and lat itself and
         * handle text that is empty or not numeric.
         */
        private String lng;
        private String lat;
        private String city_code;
        private String fullname;

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }
    }
}
