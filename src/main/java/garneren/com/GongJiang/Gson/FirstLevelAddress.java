/*
 * Holds a list of address entries, each carrying a full name, area code, id and city code as
 * strings, stored and returned by reference.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the provinces, cities or areas of one level. */
public class FirstLevelAddress {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String fullname;
        /**
         * area_code and city_code are separate fields on the same entry; nothing here ties one to
         * the other or checks their format.
         */
        private String area_code;
        /**
         * The id is a string, so comparing entries by id needs equals rather than ==.
         */
        private String id;
        private String city_code;

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }
    }
}
