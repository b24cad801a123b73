/*
 * Models a reply made of a code string and one DataBean, which carries the rating figures and a
 * list of comment entries reused from CommentBean. The class only stores values and derives
 * nothing from them.
 */
package garneren.com.GongJiang.goods.bean;

import java.util.List;

/** Reply with a goods' rating, comment counts and one page of comments. */
public class EvaluateBean {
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

    public static class DataBean {
        /**
         * The rate is a string, so any numeric use needs parsing by the caller.
         */
        private String rate;
        /**
         * This count and the good, middle, bad and figure counts are separate ints that default to
         * 0 when missing; nothing here keeps them consistent with each other or with the size of
         * comments.
         */
        private int num;
        private int good_num;
        private int middle_num;
        private int bad_num;
        private int figure_num;
        /**
         * Uses the same element type as GoodsDetailsBean.DataBean.comments.
         */
        private List<CommentBean.CommentsBean> comments;

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getGood_num() {
            return good_num;
        }

        public void setGood_num(int good_num) {
            this.good_num = good_num;
        }

        public int getMiddle_num() {
            return middle_num;
        }

        public void setMiddle_num(int middle_num) {
            this.middle_num = middle_num;
        }

        public int getBad_num() {
            return bad_num;
        }

        public void setBad_num(int bad_num) {
            this.bad_num = bad_num;
        }

        public int getFigure_num() {
            return figure_num;
        }

        public void setFigure_num(int figure_num) {
            this.figure_num = figure_num;
        }

        public List<CommentBean.CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentBean.CommentsBean> comments) {
            this.comments = comments;
        }
    }
}
