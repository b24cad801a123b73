/*
 * Wraps a reply holding one DataBean whose token string is the Qiniu upload token; getData() is
 * null until setData runs.
 */
package garneren.com.GongJiang.Gson;

/** Reply with a Qiniu upload token. */
public class TokenQiNiu {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
