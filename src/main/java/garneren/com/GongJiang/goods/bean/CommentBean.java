/*
 * Wraps a single nested type for one comment, and the outer class has no fields of its own.
 * EvaluateBean and GoodsDetailsBean refer to CommentBean.CommentsBean for their comment lists, so
 * both replies' comments can go through the same code.
 */
package garneren.com.GongJiang.goods.bean;

import java.util.List;

/** Holds the CommentsBean type: one goods comment with its score and attachments. */
public class CommentBean {
    public static class CommentsBean {
        private String user_name;
        private String avatar;
        /**
         * A float, so fractional scores such as 4.5 are kept exactly as set.
         */
        private float score;
        private String content;
        /**
         * Kept as text; no date parsing or formatting happens here.
         */
        private String created_at;
        /**
         * Null until set; callers must check before iterating, because an empty list and a missing
         * list are not the same here.
         */
        private List<AnnexBean> annex;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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
    }
}
