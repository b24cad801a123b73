/*
 * Drives a WeChat Pay top-up through the app's screens. RechargeActivity asks the fake backend for
 * a bill, and WXPayEntryActivity is then started twice with result intents built the way WeChat
 * sends them. A cancel answer must finish the entry screen and leave the recharge screen waiting.
 * A later paid answer must make the recharge screen open FinishRechWithActivity with type "2" and
 * the bill id, then finish. The cancel is checked first, so it runs against a top-up that is still
 * waiting.
 */
package garneren.com.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.myactivitys.FinishRechWithActivity;
import garneren.com.GongJiang.myactivitys.RechargeActivity;
import garneren.com.R;

/**
 * WeChat's pay answer: a paid one finishes the waiting top-up, a cancelled one leaves it waiting.
 */
public class WXPayEntryActivityTest extends AppTestBase {

    /**
     * Builds the intent WeChat would send back. The PayResp with the given errCode goes into a
     * bundle, and the SDK's MMessageActV2 sends it to WXPayEntryActivity in this package. The
     * intent that call started is read from the shadow application, and the token extra is set on
     * it before it is returned.
     */
    static Intent answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx201";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "garneren.com";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=wx";
        args.bundle = bundle;
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    @Test
    public void aPaidAnswerFinishesTheWaitingTopUp() throws Exception {
        // The bill id B2 in this reply is what the finish screen must receive later.
        backend.reply("/api/recharge", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"bill_id\":\"B2\",\"sign\":{\"appid\":\"wx\",\"package\":\"Sign=WXPay\"}}}");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, new Intent().putExtra("balance", "0")).setup().get();
        ((EditText) recharge.findViewById(R.id.et_money)).setText("20");
        recharge.findViewById(R.id.tv_registration).performClick();
        // The toast about the latest WeChat not being installed comes only after the bill reply
        // has been handled, so from here on the top-up is waiting for an answer.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您未安装最新版本微信"));

        // A user-cancel answer still closes the entry screen.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get().isFinishing());
        // Nothing was started from the recharge screen, so it is still waiting.
        assertNull(shadowOf(recharge).getNextStartedActivity());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer(BaseResp.ErrCode.ERR_OK)).setup();
        // The success answer shows up as an activity started by the recharge screen, not by the
        // entry screen.
        Intent finish = shadowOf(recharge).getNextStartedActivity();
        assertEquals(FinishRechWithActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("2", finish.getStringExtra("type"));
        assertEquals("B2", finish.getStringExtra("id"));
        assertTrue(recharge.isFinishing());
    }
}
