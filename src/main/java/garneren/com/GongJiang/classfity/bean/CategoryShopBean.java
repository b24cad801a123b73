/*
 * Holds a list of shops for a category. Each shop has a name, a score and an id, all kept as
 * Strings.
 */
package garneren.com.GongJiang.classfity.bean;

import java.util.List;

/** Reply listing the shops of a category. */
public class CategoryShopBean {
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
         * score is text, so it must be parsed before it can be compared or averaged.
         */
        private String score;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
