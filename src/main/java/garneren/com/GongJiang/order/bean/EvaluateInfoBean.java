/*
 * Wraps the reply for an order's evaluation under data. It holds the text content, an int hidden
 * flag, two float scores and a list of attachments. Every class is a plain getter/setter holder,
 * so any field never set is null, 0 or 0.0.
 */
package garneren.com.GongJiang.order.bean;

import garneren.com.GongJiang.goods.bean.AnnexBean;
import java.util.List;

/** Reply with the evaluation given to an order. */
public class EvaluateInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String content;
        /**
         * hidden is an int flag that reads 0 until set.
         */
        private int hidden;
        /**
         * door_score and score are floats, so fractional ratings such as 4.5 are kept. Both are
         * 0.0 until set.
         */
        private float door_score;
        private float score;
        /**
         * The element type is the nested DataBean.AnnexBean below, because a member class takes
         * precedence over the single-type import of the same simple name.
         */
        private List<AnnexBean> annex;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getHidden() {
            return hidden;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }

        public float getDoor_score() {
            return door_score;
        }

        public void setDoor_score(float door_score) {
            this.door_score = door_score;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public List<AnnexBean> getAnnex() {
            return annex;
        }

        public void setAnnex(List<AnnexBean> annex) {
            this.annex = annex;
        }

        /**
         * Each attachment has type, value and key strings, all unparsed and any of them possibly
         * null.
         */
        public static class AnnexBean {
            private String type;
            private String value;
            private String key;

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

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }
    }
}
