/*
 * Holds a parsed reply as a list of days. Each day has a name, week, time and its own list of
 * slots, and each slot has a time and a busy value. All values are kept as strings, and the
 * classes only get and set them without checking or converting anything.
 */
package garneren.com.GongJiang.preorder.bean;

import java.io.Serializable;
import java.util.List;

/** Reply listing the service days with their time slots. */
public class ServiceTimeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable so that a single day and its slot list can be put into an Intent or Bundle;
     * this works only when the list held in service is itself serializable.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String week;
        private String time;
        private List<ServiceBean> service;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<ServiceBean> getService() {
            return service;
        }

        public void setService(List<ServiceBean> service) {
            this.service = service;
        }
    }

    public static class ServiceBean implements Serializable {
        private String time;
        /**
         * Kept as the raw string from the reply; nothing here reads a meaning from it.
         */
        private String busy;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getBusy() {
            return busy;
        }

        public void setBusy(String busy) {
            this.busy = busy;
        }
    }
}
