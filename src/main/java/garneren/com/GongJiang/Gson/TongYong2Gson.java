package garneren.com.GongJiang.Gson;

/** Common reply carrying its code. */
public class TongYong2Gson {
    /**
     * Same shape as TongYongGson, with code as a String.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
