/*
 * Tests the after-sale request for a finished order. start() stores a login token, sets a qiniu
 * upload token reply for "refunds", and opens the activity with order id "3", pay money "80" and
 * artisan "老王". Pictures arrive through onActivityResult with PictureConfig.CHOOSE_REQUEST and are
 * uploaded to the test qiniu store. The submit posts their keys, comma-joined, as "image" to
 * order_artisan_applinafter. A refund sends type "2" and money; a second visit sends type "1" and
 * no money.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.OrderAll;
import garneren.com.R;

/** A member asks for a refund or a second visit on a finished order. */
public class ApplicationaftersaleActivityTest extends AppTestBase {

    /**
     * The upload-token reply must be set before the activity starts, since the tests wait for
     * replies before picking pictures.
     */
    private static ApplicationaftersaleActivity start() {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/qiniu_uptoken", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"token\":\"" + qiniu.token("refunds") + "\"}}");
        OrderAll.DataBean dataBean = new OrderAll.DataBean();
        dataBean.setPay_money("80");
        dataBean.setId("3");
        dataBean.setArtisan_nickname("老王");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationaftersaleActivity.class).putExtra("dataBean", dataBean);
        return Robolectric.buildActivity(ApplicationaftersaleActivity.class, intent).setup().get();
    }

    @Test
    public void aRefundNeedsAnAmountAndANoteAndIsSent() throws Exception {
        backend.reply("/api/order_artisan_applinafter", "{\"code\":\"1\",\"msg\":\"ok\"}");
        ApplicationaftersaleActivity activity = start();
        assertTrue(texts(activity).contains("老王"));
        // The amount hint carries the order's pay_money of 80 as the upper limit.
        assertEquals("退款金额不能大于80元", ((EditText) activity.findViewById(R.id.et_price)).getHint().toString());

        // Validation runs in order: amount first, then the note. No request is sent until both are
        // filled.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_price)).setText("50");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入您反馈的问题或建议", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls("/api/order_artisan_applinafter").isEmpty());

        ((EditText) activity.findViewById(R.id.et_cnote)).setText("没修好");
        waitForReplies();
        // One picked picture with content {4}. Once gif1 is hidden, the submit's image key is
        // expected to resolve back to those bytes in the qiniu store.
        activity.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picked(new byte[] {4}))));
        waitFor(() -> activity.findViewById(R.id.gif1).getVisibility() == View.GONE);
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> backend.calls("/api/order_artisan_applinafter").size() == 1);
        Map<String, String> form = backend.calls("/api/order_artisan_applinafter").get(0).form;
        assertEquals("3", form.get("order_id"));
        assertEquals("50", form.get("money"));
        assertEquals("2", form.get("type"));
        assertEquals("没修好", form.get("user_note"));
        assertArrayEquals(new byte[] {4}, qiniu.file(form.get("image")));
        // Success shows a popup, and its commit button finishes the activity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        done.getContentView().findViewById(R.id.tv_commit).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Three pictures arrive over two picks, then the picture viewer's result lists only the first
     * and third paths as kept. The bytes behind the sent keys must be exactly {1, 3}.
     */
    @Test
    public void thePicturesOfEveryPickAreSentButNotOnesDeletedInTheViewer() throws Exception {
        backend.reply("/api/order_artisan_applinafter", "{\"code\":\"1\",\"msg\":\"ok\"}");
        ApplicationaftersaleActivity activity = start();
        ((EditText) activity.findViewById(R.id.et_price)).setText("50");
        ((EditText) activity.findViewById(R.id.et_cnote)).setText("没修好");
        waitForReplies();
        LocalMedia first = picked(new byte[] {1}), second = picked(new byte[] {2}), third = picked(new byte[] {3});
        activity.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(first)));
        waitFor(() -> activity.findViewById(R.id.gif1).getVisibility() == View.GONE);
        activity.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(Arrays.asList(second, third)));
        waitFor(() -> activity.findViewById(R.id.gif1).getVisibility() == View.GONE);
        activity.onActivityResult(10, 11, new Intent().putStringArrayListExtra("img_list",
                new ArrayList<>(Arrays.asList(first.getCompressPath(), third.getCompressPath()))));
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> backend.calls("/api/order_artisan_applinafter").size() == 1);
        Set<Byte> sent = new HashSet<>();
        for (String key : backend.calls("/api/order_artisan_applinafter").get(0).form.get("image").split(",")) {
            sent.add(qiniu.file(key)[0]);
        }
        assertEquals(new HashSet<>(Arrays.asList((byte) 1, (byte) 3)), sent);
    }

    @Test
    public void aSecondVisitSendsNoAmountAndARefusalIsShown() throws Exception {
        backend.reply("/api/order_artisan_applinafter", "{\"code\":\"0\",\"msg\":\"已申请过售后\"}");
        ApplicationaftersaleActivity activity = start();
        ((CheckBox) activity.findViewById(R.id.checkbox_gjfg)).setChecked(true);
        assertTrue(!((CheckBox) activity.findViewById(R.id.checkbox_tkje)).isChecked());
        assertTrue(!activity.findViewById(R.id.et_price).isShown());
        ((EditText) activity.findViewById(R.id.et_cnote)).setText("再来一次");
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "已申请过售后".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> form = backend.calls("/api/order_artisan_applinafter").get(0).form;
        assertEquals("1", form.get("type"));
        assertTrue(!form.containsKey("money"));
    }

    /**
     * Five pictures in one pick give an adapter count of 6: the five pictures plus the add tile.
     */
    @Test
    public void aFifthPictureKeepsTheAddTile() throws Exception {
        ApplicationaftersaleActivity activity = start();
        waitForReplies();
        activity.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(Arrays.asList(
                picked((byte) 1), picked((byte) 2), picked((byte) 3), picked((byte) 4), picked((byte) 5))));
        waitFor(() -> activity.findViewById(R.id.gif1).getVisibility() == View.GONE);
        assertEquals(6, ((GridView) activity.findViewById(R.id.gridView)).getAdapter().getCount());
    }
}
