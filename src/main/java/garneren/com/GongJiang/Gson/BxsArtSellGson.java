/*
 * Declares only the nested DataBean record and no top-level fields, so an instance of the outer
 * class holds nothing; the record is what carries data. DataBean keeps shop and rating details
 * mostly as strings, with level and body_type as ints and sex as a SexBean wrapping an int id.
 * Accessors only read or write a field.
 */
package garneren.com.GongJiang.Gson;

/** Holds the record type (DataBean) of one craftsman in the craftsman list. */
public class BxsArtSellGson {
    public static class DataBean {
        private String role;
        private String logo;
        /**
         * level and body_type are ints with no range check here, and an unset one reads 0.
         */
        private int level;
        private String shop_intro;
        /**
         * sex is an object, not a number; it is null when absent, so getSex().getId() then throws
         * NullPointerException.
         */
        private SexBean sex;
        private int body_type;
        private String shop_name;
        /**
         * order_num, distance and shop_score are Strings, so sorting or comparing them as numbers
         * needs a parse first; as text, "10" sorts before "9".
         */
        private String order_num;
        private String distance;
        private String shop_score;
        private String id;

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getShop_intro() {
            return shop_intro;
        }

        public void setShop_intro(String shop_intro) {
            this.shop_intro = shop_intro;
        }

        public SexBean getSex() {
            return sex;
        }

        public void setSex(SexBean sex) {
            this.sex = sex;
        }

        public int getBody_type() {
            return body_type;
        }

        public void setBody_type(int body_type) {
            this.body_type = body_type;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getShop_score() {
            return shop_score;
        }

        public void setShop_score(String shop_score) {
            this.shop_score = shop_score;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public static class SexBean {
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
