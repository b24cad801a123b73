/*
 * Models the full detail reply for one goods item: a code string and a DataBean that nests coupon,
 * recommendation, label and service-time types together with comments from CommentBean. Every type
 * only stores values through getters and setters, and no value is computed, checked or converted.
 * Prices, counts such as sales and comments_num, rates and times are all kept as strings, so
 * callers parse them before doing arithmetic or comparisons.
 */
package garneren.com.GongJiang.goods.bean;

import java.util.List;

/** Reply with the details of a goods item. */
public class GoodsDetailsBean {
    /**
     * The status code is a string, not an int, so callers compare it as text.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One coupon offered with the goods; amounts and dates are strings and nothing compares them
     * here.
     */
    public static class CouponsBean {
        /**
         * Like use_money, this is text; any check of whether the order reaches the threshold has
         * to parse both values elsewhere.
         */
        private String money_off;
        private String use_money;
        private int usable_range;
        private String name;
        /**
         * Start and end times are kept as given; this class does not check that start comes before
         * end.
         */
        private String use_start_time;
        private String use_end_time;
        /**
         * The capital R is part of the field name, so any mapping by field name must match
         * is_Receive exactly. The int defaults to 0 when unset.
         */
        private int is_Receive;
        private String id;

        public String getMoney_off() {
            return money_off;
        }

        public void setMoney_off(String money_off) {
            this.money_off = money_off;
        }

        public String getUse_money() {
            return use_money;
        }

        public void setUse_money(String use_money) {
            this.use_money = use_money;
        }

        public int getUsable_range() {
            return usable_range;
        }

        public void setUsable_range(int usable_range) {
            this.usable_range = usable_range;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUse_start_time() {
            return use_start_time;
        }

        public void setUse_start_time(String use_start_time) {
            this.use_start_time = use_start_time;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public void setUse_end_time(String use_end_time) {
            this.use_end_time = use_end_time;
        }

        public int getIs_Receive() {
            return is_Receive;
        }

        public void setIs_Receive(int is_Receive) {
            this.is_Receive = is_Receive;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One recommended goods item, together with the shop it belongs to; its ids are strings.
     */
    public static class RecommendBean {
        private String good_thumb;
        private String good_name;
        private String current_price;
        private String unit;
        private String shop_name;
        private String shop_id;
        private String good_id;

        public String getGood_thumb() {
            return good_thumb;
        }

        public void setGood_thumb(String good_thumb) {
            this.good_thumb = good_thumb;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getGood_id() {
            return good_id;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }
    }

    /**
     * The body of the detail reply. List fields stay null when unset, and int fields default to 0.
     */
    public static class DataBean {
        /**
         * A list of image strings; it may be null or empty, so callers check before indexing it.
         */
        private List<String> thumb;
        private String shop_id;
        private String name;
        /**
         * Sales is a string, while min_num and is_follow are ints.
         */
        private String sales;
        /**
         * An int flag; this class does not define which values it takes.
         */
        private int is_follow;
        /**
         * current_price, door_price and original_price are all separate strings, and no discount
         * or difference is derived from them here.
         */
        private String current_price;
        private String unit;
        private String door_price;
        private String original_price;
        private List<CouponsBean> coupons;
        private String shop_name;
        private String goods_rate;
        /**
         * A string here, while EvaluateBean.DataBean.num holds a count as an int; code that moves
         * between the two replies must convert.
         */
        private String comments_num;
        /**
         * The same element type as EvaluateBean's comment list.
         */
        private List<CommentBean.CommentsBean> comments;
        private List<RecommendBean> recommend;
        /**
         * A single object rather than a list; it is null when unset.
         */
        private ServiceTime service_time;
        /**
         * Defaults to 0 when unset, just like GoodsCategoryBean.DataBean.min_num.
         */
        private int min_num;
        private String content;
        /**
         * A list of name and icon pairs; it may be null.
         */
        private List<LabelBean> label;
        private String addr_id;
        private String id;
        private String description;
        /**
         * Kept as an opaque string and never read by this class.
         */
        private String shop_yunxin;

        public List<String> getThumb() {
            return thumb;
        }

        public void setThumb(List<String> thumb) {
            this.thumb = thumb;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDoor_price() {
            return door_price;
        }

        public void setDoor_price(String door_price) {
            this.door_price = door_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getGoods_rate() {
            return goods_rate;
        }

        public void setGoods_rate(String goods_rate) {
            this.goods_rate = goods_rate;
        }

        public String getComments_num() {
            return comments_num;
        }

        public void setComments_num(String comments_num) {
            this.comments_num = comments_num;
        }

        public List<CommentBean.CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentBean.CommentsBean> comments) {
            this.comments = comments;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        public ServiceTime getService_time() {
            return service_time;
        }

        public void setService_time(ServiceTime service_time) {
            this.service_time = service_time;
        }

        public int getMin_num() {
            return min_num;
        }

        public void setMin_num(int min_num) {
            this.min_num = min_num;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<LabelBean> label) {
            this.label = label;
        }

        public String getAddr_id() {
            return addr_id;
        }

        public void setAddr_id(String addr_id) {
            this.addr_id = addr_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getShop_yunxin() {
            return shop_yunxin;
        }

        public void setShop_yunxin(String shop_yunxin) {
            this.shop_yunxin = shop_yunxin;
        }
    }

    /**
     * A label pairing a display name with an icon string.
     */
    public static class LabelBean {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Holds two strings, time and clever, as given; they are not parsed.
     */
    public static class ServiceTime {
        private String time;
        private String clever;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getClever() {
            return clever;
        }

        public void setClever(String clever) {
            this.clever = clever;
        }
    }
}
