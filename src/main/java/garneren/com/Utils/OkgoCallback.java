/*
 * Callback for network requests; subclasses must implement onSuccess, and the failure and after
 * hooks do nothing by default.
 */
package garneren.com.Utils;

public abstract class OkgoCallback {
    public abstract void onSuccess(String result,String msg);

    public void onFaild(String msg){}
    public void after(){}
    public void onFaildJson(String msg){}
    public void onFaildCode(String code,String msg){}
}
