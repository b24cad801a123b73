package garneren.com.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import garneren.com.Config.EventNumber;
import garneren.com.Utils.EventBusUtil;

/** Receives WeChat's pay answer the way WXEntryActivity does: a paid order is told to the waiting pay screen as event 28. */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        // Only successful payments are reported; a cancel or failure sends nothing.
        if (!(resp instanceof PayResp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(EventNumber.EVENT_PAY));
    }
}
