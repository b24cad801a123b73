/*
 * Payment-result response: it adds an error count and an untyped data payload to CodeBean, so
 * callers must inspect or cast data themselves.
 */
package garneren.com.GongJiang.preorder.bean;

import garneren.com.GongJiang.Gson.CodeBean;

public class PayResultBean extends CodeBean {

    private int error_num;
    private Object data;

    public int getError_num() {
        return error_num;
    }

    public void setError_num(int error_num) {
        this.error_num = error_num;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
