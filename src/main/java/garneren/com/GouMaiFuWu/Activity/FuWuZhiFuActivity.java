/*
 * Supplies the order number and pay amount that the inherited pay screen asks for. Both are read
 * from the order reply passed as the serializable "下单成功" extra.
 */
package garneren.com.GouMaiFuWu.Activity;

import garneren.com.GouMaiFuWu.Gson.XiaDanChengGongGson;
import garneren.com.GouMaiFuWu.WodeActivity.ServiceOrderPayActivity;

/** Pays a service order just placed (extra 下单成功: the order reply). */
public class FuWuZhiFuActivity extends ServiceOrderPayActivity {

    /**
     * Reads the extra again on every call and caches nothing. The cast fails if the extra holds
     * another type.
     */
    private XiaDanChengGongGson order() {
        return (XiaDanChengGongGson) getIntent().getSerializableExtra("下单成功");
    }

    @Override
    protected String getOrderSn() {
        return order().getData().getOrder_sn();
    }

    @Override
    protected String getPayMoney() {
        return order().getData().getPay_money();
    }
}
