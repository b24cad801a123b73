/*
 * Holds a list of area entries, each with name, adcode, center, city code and level, all strings
 * stored and returned by reference.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the areas of the craftsman list filter. */
public class GjlbArea {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * adcode and citycode are separate fields; nothing here derives one from the other.
         */
        private String adcode;
        /**
         * A single string with no parsing or format check here.
         */
        private String center;
        private String citycode;
        /**
         * Level is a string here, unlike the int level fields of the craftsman classes, so
         * comparing the two needs a conversion.
         */
        private String level;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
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
}
