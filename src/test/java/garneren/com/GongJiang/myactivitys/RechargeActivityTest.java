/*
 * Tests the top-up screen, which shows the balance passed as an extra and posts the amount and
 * payment channel to the recharge endpoint. With no payment app installed, the Alipay path ends in
 * a failure toast and the WeChat path in a not-installed toast. The second test then posts an
 * EventBus message and checks that the screen opens the result page with the bill id from the
 * reply.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;

/**
 * Topping up the balance: the amount goes to the backend, the payment apps are absent.
 */
public class RechargeActivityTest extends AppTestBase {

    @Test
    public void topUpSendsAmountAndChannelAndComesOutUnpaid() throws Exception {
        backend.reply("/api/recharge", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"bill_id\":\"B1\",\"sign\":\"app_id=1&biz_content=x\"}}");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra("balance", "88.50")).setup().get();
        // The balance extra 88.50 is shown with a 元 suffix.
        assertTrue(texts(activity).contains("88.50元"));
        activity.findViewById(R.id.tv_registration).performClick();
        // Submitting with no amount toasts 请输入充值的金额, so the first recorded recharge call is the
        // later valid one.
        assertEquals("请输入充值的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_money)).setText("50");
        // Alipay is chosen explicitly and is sent as channel 1.
        activity.findViewById(R.id.rl_alipay_recharge).performClick();
        activity.findViewById(R.id.tv_registration).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50", backend.calls("/api/recharge").get(0).form.get("money"));
        assertEquals("1", backend.calls("/api/recharge").get(0).form.get("channel"));
        // After the failed Alipay payment nothing is started and the screen stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void weChatWithoutTheAppIsRefusedAndItsPaidEventOpensTheResult() throws Exception {
        backend.reply("/api/recharge", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"bill_id\":\"B2\",\"sign\":{\"appid\":\"wx\",\"package\":\"Sign=WXPay\"}}}");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra("balance", "0")).setup().get();
        ((EditText) activity.findViewById(R.id.et_money)).setText("20");
        // No channel is chosen here, yet channel 2 is sent, so WeChat is the default.
        activity.findViewById(R.id.tv_registration).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您未安装最新版本微信"));
        assertEquals("2", backend.calls("/api/recharge").get(0).form.get("channel"));
        // Posting message event 28 opens FinishRechWithActivity with type "2" and, as id, the
        // bill_id B2 from the recharge reply.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(28));
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishRechWithActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("2", finish.getStringExtra("type"));
        assertEquals("B2", finish.getStringExtra("id"));
    }
}
