/*
 * Holds a short-video list reply as a list of DataBean entries with no status code, each entry
 * keeping the video URL, title, cover URL, zan and pinglun_number as strings.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing short videos. */
public class ShiPinGson {
    /**
     * Null until setData runs.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String video_url;
        private String title;
        private String cover_url;
        /**
         * Stored as a String, so adding to it or sorting by it numerically needs parsing, and a
         * null value means it was never set.
         */
        private String zan;
        private String pinglun_number;

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getPinglun_number() {
            return pinglun_number;
        }

        public void setPinglun_number(String pinglun_number) {
            this.pinglun_number = pinglun_number;
        }
    }
}
