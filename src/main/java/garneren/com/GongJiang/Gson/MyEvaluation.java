/*
 * Models a list of evaluation entries; each DataBean holds an int score, content, a cover, artisan
 * and shop ids, shop and goods names, price, creation time and a list of AnnexBean items pairing a
 * type with a value. The lists are stored and returned as the same objects, and int fields default
 * to 0 while the rest default to null.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the member's evaluations. */
public class MyEvaluation {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * score is an int, so callers can compare or total it without parsing; an unset score
         * reads as 0.
         */
        private int score;
        private String content;
        private String cover;
        private int artisan_id;
        private String shop_name;
        /**
         * shop_id is an int here, while GoodsChatBean and HomeTuijianBean hold shop ids as
         * strings, so passing it to them needs String.valueOf.
         */
        private int shop_id;
        private String goods_name;
        private String price;
        private String created_at;
        /**
         * annex may be null or empty, and each item's value is read according to its type by the
         * caller, since nothing here branches on type.
         */
        private List<AnnexBean> annex;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getArtisan_id() {
            return artisan_id;
        }

        public void setArtisan_id(int artisan_id) {
            this.artisan_id = artisan_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public List<AnnexBean> getAnnex() {
            return annex;
        }

        public void setAnnex(List<AnnexBean> annex) {
            this.annex = annex;
        }

        public static class AnnexBean {
            /**
             * type and value are both unchecked strings, so a type the caller does not handle
             * passes through unnoticed.
             */
            private String type;
            private String value;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
