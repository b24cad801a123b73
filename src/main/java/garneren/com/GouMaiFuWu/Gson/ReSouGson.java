package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply listing the hot search words. */
public class ReSouGson {
    /**
     * The hot words are plain strings; the list is null until set.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
