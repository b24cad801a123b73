package garneren.com.GongJiang.classfity.bean;

import java.util.List;

/** Reply listing the screening attributes of a category. */
public class CategoryScreenBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declares no fields, so entries carry no readable attribute data.
     */
    public static class DataBean {
    }
}
