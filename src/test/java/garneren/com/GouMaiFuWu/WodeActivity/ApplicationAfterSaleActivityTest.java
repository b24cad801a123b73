/*
 * Fills in the after-sale form for order SN88, paid 110, and checks what commit sends. Commit
 * validates in a fixed order: amount present, amount not above the paid money, then reason
 * present. Only then does the applyFollow request go out, with type 1 for refund or type 2 once
 * the repair option is picked. A successful reply shows a done popup whose finish button closes
 * the form with result code 2. Picked pictures build up across picks and go out as one "|"-joined
 * annex field.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GouMaiFuWu.Activity.DianPuActivity;
import garneren.com.R;

/**
 * Applying for after-sale service (refund or repair) on an order.
 */
public class ApplicationAfterSaleActivityTest extends AppTestBase {

    private ApplicationAfterSaleActivity open() {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        // pay_money 110 is the ceiling the refund amount is checked against. shop_id is a string
        // here but reaches the shop screen as an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationAfterSaleActivity.class).putExtra("order_sn", "SN88").putExtra("type_sh02", "2")
                .putExtra("shop_id", "7").putExtra("shop_name", "洁净店").putExtra("pay_money", "110");
        return Robolectric.buildActivity(ApplicationAfterSaleActivity.class, intent).setup().get();
    }

    private static void type(ApplicationAfterSaleActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void refundRequestIsSentAndTheDonePopupClosesTheScreen() throws Exception {
        ApplicationAfterSaleActivity apply = open();
        assertTrue(texts(apply).contains("洁净店"));
        type(apply, R.id.et_input_amount, "50");
        type(apply, R.id.et_aftersale_info, "空调仍不制冷");
        backend.reply("/api/order_controller/applyFollow", "{\"code\":1,\"msg\":\"提交成功\"}");
        apply.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> backend.calls("/api/order_controller/applyFollow").size() == 1);
        java.util.Map<String, String> sent = backend.calls("/api/order_controller/applyFollow").get(0).form;
        assertEquals("SN88", sent.get("order_sn"));
        assertEquals("50", sent.get("money"));
        assertEquals("空调仍不制冷", sent.get("reason"));
        // With no service option picked, the request is a refund, type 1.
        assertEquals("1", sent.get("type"));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        done.findViewById(R.id.tv_allfinish).performClick();
        assertTrue(apply.isFinishing());
        assertEquals(2, shadowOf(apply).getResultCode());
    }

    @Test
    public void amountAndReasonAreChecked() throws Exception {
        ApplicationAfterSaleActivity apply = open();
        apply.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写您的售后退款金额", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_input_amount, "200");
        apply.findViewById(R.id.tv_commit).performClick();
        // 200 is above the paid 110, so the message names 110 as the limit.
        assertEquals("退款金额不能大于110元", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_input_amount, "100");
        apply.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写您的售后原因", ShadowToast.getTextOfLatestToast());
        // Picking repair switches to type 2 and sends money as 0, even though 100 was typed.
        apply.findViewById(R.id.ll_service_weixiu).performClick();
        type(apply, R.id.et_aftersale_info, "漏水");
        backend.reply("/api/order_controller/applyFollow", "{\"code\":-1,\"msg\":\"已申请过售后\"}");
        apply.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> "已申请过售后".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", backend.calls("/api/order_controller/applyFollow").get(0).form.get("money"));
        assertEquals("2", backend.calls("/api/order_controller/applyFollow").get(0).form.get("type"));
        apply.findViewById(R.id.tv_shop_name).performClick();
        Intent shop = shadowOf(apply).getNextStartedActivity();
        assertEquals(DianPuActivity.class.getName(), shop.getComponent().getClassName());
        // The string extra "7" arrives at the shop screen as the int 7.
        assertEquals(7, shop.getIntExtra("id", 0));
    }

    @Test
    public void picturesOfEveryPickAreSentAndRemovedOnesAreNot() throws Exception {
        ApplicationAfterSaleActivity apply = open();
        apply.findViewById(R.id.ll_service_weixiu).performClick();
        type(apply, R.id.et_aftersale_info, "漏水");
        LocalMedia first = picked((byte) 1);
        apply.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(first)));
        // Each pick adds to the pictures already chosen instead of replacing them, so two picks
        // give two annex parts.
        apply.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picked((byte) 2))));
        backend.reply("/api/order_controller/applyFollow", "{\"code\":-1,\"msg\":\"已申请过售后\"}");
        apply.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> backend.calls("/api/order_controller/applyFollow").size() == 1);
        assertEquals(2, backend.calls("/api/order_controller/applyFollow").get(0).form.get("annex").split("\\|").length);

        // Request 10 with result 11 hands back the paths to keep. Only the first picture's
        // compress path is listed, so the second is dropped and one part remains.
        apply.onActivityResult(10, 11, new Intent().putStringArrayListExtra("img_list", new ArrayList<>(Collections.singletonList(first.getCompressPath()))));
        apply.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> backend.calls("/api/order_controller/applyFollow").size() == 2);
        assertEquals(1, backend.calls("/api/order_controller/applyFollow").get(1).form.get("annex").split("\\|").length);
    }
}
