package garneren.com.GongJiang.preorder.bean;

import java.io.Serializable;
import java.util.List;

/** Reply with the default address; its DataBean also carries a chosen address between pages. */
public class AdressBean {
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

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String mobile;
        private String address;
        private int is_use;
        private List<GoodsBean> goods;
        private String lat;
        private String lon;

        public DataBean(int id, String name, String mobile, String address, String lat, String lon, int is_use, List<GoodsBean> goods) {
            this.id = id;
            this.name = name;
            this.mobile = mobile;
            this.address = address;
            this.lat = lat;
            this.lon = lon;
            this.is_use = is_use;
            this.goods = goods;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIs_use() {
            return is_use;
        }

        public void setIs_use(int is_use) {
            this.is_use = is_use;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }
    }

    public static class GoodsBean implements Serializable {
        private String good_id;
        private String addr_id;

        public String getGood_id() {
            return good_id;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public String getAddr_id() {
            return addr_id;
        }

        public void setAddr_id(String addr_id) {
            this.addr_id = addr_id;
        }
    }
}
