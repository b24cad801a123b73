/*
 * Base for payment methods: subclasses must supply initContext, while pay and cash do nothing.
 */
package garneren.com.GongJiang.pay;

import android.content.Context;

public abstract class PayFactory {

    public abstract PayFactory  initContext(Context mContext);

    public void pay(Object object){
    };

    public void cash(String blance){
    };

}
