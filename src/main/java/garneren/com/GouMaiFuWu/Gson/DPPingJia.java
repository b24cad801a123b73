/*
 * Gson target whose data carries count, star3, star2, star1 and file as strings, plus a list of
 * ListBean entries. Each entry has avatar_url, nickname, create_time, content and goods_name as
 * strings, a float star, and a FilesBean whose i member is a List<String>. Missing keys leave
 * strings and objects null and the star at 0.0.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply listing a shop's evaluations with their pictures. */
public class DPPingJia {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no list key.
         */
        private List<ListBean> list;
        /**
         * Counts arrive as strings, so any sum or comparison of them needs parsing first.
         */
        private String count;
        private String star3;
        private String star2;
        private String star1;
        private String file;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getStar3() {
            return star3;
        }

        public void setStar3(String star3) {
            this.star3 = star3;
        }

        public String getStar2() {
            return star2;
        }

        public void setStar2(String star2) {
            this.star2 = star2;
        }

        public String getStar1() {
            return star1;
        }

        public void setStar1(String star1) {
            this.star1 = star1;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public static class ListBean {
            private String avatar_url;
            private String nickname;
            private String create_time;
            private String content;
            private String goods_name;
            /**
             * A float, so values such as 4.5 parse. A missing key leaves 0.0.
             */
            private float star;
            /**
             * files is a nested object, not a list, so reaching the strings takes
             * getFiles().getI(), and either step can be null.
             */
            private FilesBean files;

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

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public float getStar() {
                return star;
            }

            public void setStar(float star) {
                this.star = star;
            }

            public FilesBean getFiles() {
                return files;
            }

            public void setFiles(FilesBean files) {
                this.files = files;
            }

            /**
             * Wraps the single JSON key "i", whose value must be an array of strings.
             */
            public static class FilesBean {
                private List<String> i;

                public List<String> getI() {
                    return i;
                }

                public void setI(List<String> i) {
                    this.i = i;
                }
            }
        }
    }
}
