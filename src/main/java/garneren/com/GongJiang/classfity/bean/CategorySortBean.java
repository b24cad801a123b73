package garneren.com.GongJiang.classfity.bean;

import java.util.List;

/** Reply listing the sort choices of a category. */
public class CategorySortBean {
    /**
     * Each sort choice is a bare label with no id.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
