/*
 * Models an evaluation list reply as a DataBean holding a list of CommentsBean entries, four
 * summary strings named total, top, middle and low, and an annex string. Each comment carries the
 * author's avatar and nickname, the creation time and text, a float star value and its own
 * AnnexBean of image addresses. Getters return the stored values, so absent lists and objects are
 * null.
 */
package garneren.com.GouMaiFuWu.Gson;

import garneren.com.GongJiang.goods.bean.AnnexBean;
import java.util.List;

/** Reply listing a service's evaluations. */
public class PingJiaGson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CommentsBean> comments;
        /**
         * The four summary values are Strings and must be parsed before any arithmetic, such as
         * taking top as a share of total.
         */
        private String total;
        private String top;
        private String middle;
        private String low;
        /**
         * At this level annex is a plain String, whereas each comment's annex is an object with an
         * image list.
         */
        private String annex;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getMiddle() {
            return middle;
        }

        public void setMiddle(String middle) {
            this.middle = middle;
        }

        public String getLow() {
            return low;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public String getAnnex() {
            return annex;
        }

        public void setAnnex(String annex) {
            this.annex = annex;
        }

        public static class CommentsBean {
            private String avatar_url;
            private String nickname;
            private String create_time;
            private String content;
            /**
             * This star value is a float, unlike the String star in EvaluationBean, and reads as
             * 0.0f when unset.
             */
            private float star;
            /**
             * AnnexBean here resolves to the nested CommentsBean.AnnexBean below, because a member
             * type in scope shadows a single-type import with the same simple name. Renaming or
             * moving the nested class would switch this field to the imported type.
             */
            private AnnexBean annex;

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public float getStar() {
                return star;
            }

            public void setStar(float star) {
                this.star = star;
            }

            public AnnexBean getAnnex() {
                return annex;
            }

            public void setAnnex(AnnexBean annex) {
                this.annex = annex;
            }

            public static class AnnexBean {
                /**
                 * Null until set, so callers should check the list before iterating it.
                 */
                private List<String> images;

                public List<String> getImages() {
                    return images;
                }

                public void setImages(List<String> images) {
                    this.images = images;
                }
            }
        }
    }
}
