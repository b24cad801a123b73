/*
 * Holds five order counts as Strings, with getters, setters and a toString that lists them all.
 */
package garneren.com.GongJiang.Gson;

public class ServiceOrderCountBean {
    /**
     * Counts are text, not numbers, so callers must parse them before any arithmetic and handle
     * null when a value was never set.
     */
    private String waitPay;
    private String waitService;
    private String working;
    private String waitComment;
    private String afterSale;

    public String getWaitPay() {
        return waitPay;
    }

    public void setWaitPay(String waitPay) {
        this.waitPay = waitPay;
    }

    public String getWaitService() {
        return waitService;
    }

    public void setWaitService(String waitService) {
        this.waitService = waitService;
    }

    public String getWorking() {
        return working;
    }

    public void setWorking(String working) {
        this.working = working;
    }

    public String getWaitComment() {
        return waitComment;
    }

    public void setWaitComment(String waitComment) {
        this.waitComment = waitComment;
    }

    public String getAfterSale() {
        return afterSale;
    }

    public void setAfterSale(String afterSale) {
        this.afterSale = afterSale;
    }

    @Override
    public String toString() {
        // Each value is printed in quotes, so a waitPay of "3" shows as waitPay='3' and an unset
        // one as waitPay='null'.
        return "ServiceOrderCountBean{" +
                "waitPay='" + waitPay + '\'' +
                ", waitService='" + waitService + '\'' +
                ", working='" + working + '\'' +
                ", waitComment='" + waitComment + '\'' +
                ", afterSale='" + afterSale + '\'' +
                '}';
    }
}
