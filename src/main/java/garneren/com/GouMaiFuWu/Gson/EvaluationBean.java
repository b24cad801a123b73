/*
 * Holds one evaluation reply as plain data. The outer object wraps a single DataBean, which
 * carries the score status and, when present, an EvaluationComment with the text, the hide_name
 * value, the star value and image addresses. There is no logic: getters return fields as stored
 * and setters overwrite them, so unset fields read as null.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply with an order's evaluation state and, once evaluated, the comment given. */
public class EvaluationBean {
    /**
     * Null until set, so callers must check it before reading the status or the comment.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class EvaluationComment {
        private String content;
        private String hide_name;
        /**
         * The star value is kept as a String here, unlike the float star in PingJiaGson's
         * comments, so it must be parsed before any numeric use.
         */
        private String star;
        private List<String> images;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHide_name() {
            return hide_name;
        }

        public void setHide_name(String hide_name) {
            this.hide_name = hide_name;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }

    public static class DataBean {
        private String score_status;
        private EvaluationComment comment;

        public String getScore_status() {
            return score_status;
        }

        public void setScore_status(String score_status) {
            this.score_status = score_status;
        }

        public EvaluationComment getComment() {
            return comment;
        }

        public void setComment(EvaluationComment comment) {
            this.comment = comment;
        }
    }
}
