/*
 * Wraps one DataBean with a single int, open_status; the int defaults to 0, so an unset value and
 * an explicit 0 read the same.
 */
package garneren.com.GongJiang.Gson;

/** Reply with the city found for the current location. */
public class LocateCityBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int open_status;

        public int getOpen_status() {
            return open_status;
        }

        public void setOpen_status(int open_status) {
            this.open_status = open_status;
        }
    }
}
