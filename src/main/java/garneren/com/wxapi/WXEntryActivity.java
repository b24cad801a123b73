/*
 * An invisible Activity that WeChat opens with its answer. onCreate passes the intent to the
 * shared API object, which calls back onResp, and then the activity finishes at once. Only a
 * successful SendAuth answer is used, and its state string decides where the code goes.
 */
package garneren.com.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import garneren.com.App;
import garneren.com.GongJiang.Activity.WalletActivity;
import garneren.com.GongJiang.login.ThirdPartyLogin;
import garneren.com.Utils.EventBusUtil;

/** Receives WeChat's SendAuth answer: hands the code to the wallet (wx_auth) or to login/registration (events 40/41). */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.wxapi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        // State "wx_auth" reopens the wallet with the code, clearing screens above an existing
        // wallet.
        if ("wx_auth".equals(auth.state)) {
            Intent intent = new Intent(this, WalletActivity.class);
            intent.putExtra("wx_code", auth.code);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (("wx_login-" + ThirdPartyLogin.FROM_REGIST).equals(auth.state)) {
            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(41, auth.code));
        } else if (auth.state != null && auth.state.startsWith("wx_login")) {
            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(40, auth.code));
        }
    }
}
