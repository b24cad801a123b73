package garneren.com.YunXin;

/** Holds the NetEase IM account of the signed-in user. */
public class DemoCache {

    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
