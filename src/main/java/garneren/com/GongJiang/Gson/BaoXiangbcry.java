/*
 * Holds a reply whose one top-level field is a list of DataBean entries, each giving a person's
 * avatar_url and nickname as strings; accessors only read or write a field.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the people who helped open a red packet box. */
public class BaoXiangbcry {
    private List<DataBean> data;

    /**
     * Returns the stored list itself, or null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String avatar_url;
        private String nickname;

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
    }
}
