/*
 * Parsed by Gson, which matches JSON keys to field names. The reply's data object maps to
 * DataBean, and every value in it is kept as a String. A key missing from the reply leaves its
 * field null. The getters and setters only read and write the fields.
 */
package garneren.com.GouMaiFuWu.Gson;

/** Reply of seller/indexInfo: the shop's business details shown on the business info page. */
public class BusinessInfoBean {
    /**
     * Stays null when the reply has no data key, so getData() callers must check before reading
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All values, including create_at_date, are stored as the text the server sends. No parsing or
     * formatting happens here.
     */
    public static class DataBean {
        private String logo;
        private String city_name;
        private String county_name;
        private String address;
        private String earnest_money_name;
        private String licence;
        private String intro;
        /**
         * Kept as raw text; any date display format comes from the server string.
         */
        private String create_at_date;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEarnest_money_name() {
            return earnest_money_name;
        }

        public void setEarnest_money_name(String earnest_money_name) {
            this.earnest_money_name = earnest_money_name;
        }

        public String getLicence() {
            return licence;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getCreate_at_date() {
            return create_at_date;
        }

        public void setCreate_at_date(String create_at_date) {
            this.create_at_date = create_at_date;
        }
    }
}
