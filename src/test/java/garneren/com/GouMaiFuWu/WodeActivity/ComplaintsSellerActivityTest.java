/*
 * Checks the complaint screen for a shop. The screen loads the shop name and its reasons from
 * compinfo, using the shop_id extra. The confirm button is then tapped three times while the form
 * is filled one step at a time. Each tap must stop at the first missing item with its own toast,
 * in the order reason, text, picture, and no complaint request may be sent.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Complaining about a shop: reasons, text and pictures are all required.
 */
public class ComplaintsSellerActivityTest extends AppTestBase {

    @Test
    public void listsReasonsAndRequiresReasonTextAndPicture() throws Exception {
        // The stored token under "name" is the one the screen's requests read from the "token"
        // preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/myinfo/compinfo", "{\"code\":\"1\",\"data\":{\"shop_name\":\"洁净店\",\"list\":[{\"id\":1,\"title\":\"服务态度差\",\"val\":\"不礼貌\"},"
                + "{\"id\":2,\"title\":\"迟到\",\"val\":\"晚于预约时间\"}]}}");
        // shop_id is expected in the compinfo form. order_id is passed along but is not asserted
        // here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintsSellerActivity.class).putExtra("shop_id", "7").putExtra("order_id", "88");
        ComplaintsSellerActivity complain = Robolectric.buildActivity(ComplaintsSellerActivity.class, intent).setup().get();
        waitFor(() -> texts(complain).contains("洁净店"));
        assertEquals("7", backend.calls("/api/myinfo/compinfo").get(0).form.get("shop_id"));
        RecyclerView reasons = complain.findViewById(R.id.rcv_multi_list_order);
        // Layout is needed before the reason rows exist as children that can be reached by index.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 1000);
        assertTrue(texts(reasons).contains("迟到"));

        // With nothing selected, the first tap must stop at the reason check.
        complain.findViewById(R.id.tv_confirm_complaints).performClick();
        assertEquals("请选择一种或多中您要投诉的原因", ShadowToast.getTextOfLatestToast());
        ((CheckBox) reasons.getChildAt(1).findViewById(R.id.cb_multi)).setChecked(true);
        complain.findViewById(R.id.tv_confirm_complaints).performClick();
        assertEquals("请输入您要投诉反馈的建议", ShadowToast.getTextOfLatestToast());
        ((EditText) complain.findViewById(R.id.et_info)).setText("师傅迟到一小时");
        // A reason and text are now set, so this tap can only fail on the picture rule.
        complain.findViewById(R.id.tv_confirm_complaints).performClick();
        assertEquals("请上传至少一张图片", ShadowToast.getTextOfLatestToast());
        // No picture is ever attached, so the screen must stop before it calls the complaint
        // endpoint.
        assertEquals(0, backend.calls("/api/myinfo/complaint").size());
    }
}
