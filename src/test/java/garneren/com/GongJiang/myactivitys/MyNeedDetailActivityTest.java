/*
 * Covers a member's own need from two screens. The detail screen loads need 5, shows its price,
 * contact, sign-up count and remaining time, and leads to editing, picking a craftsman and
 * cancelling. The pick screen lists the craftsmen who signed up, page by page, and hands the
 * checked one on to payment. A token is stored before each test, and replies are queued per path
 * in the order the calls will be made.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.MyNeedAll;
import garneren.com.GongJiang.Gson.MyNeedDemandSignUp;
import garneren.com.R;

/**
 * A member's need: its details, cancelling it and picking a craftsman who signed up.
 */
public class MyNeedDetailActivityTest extends AppTestBase {
    /**
     * A sign-up item whose uid and realname are filled in by String.format; every other field is
     * the same for each item.
     */
    private static final String SIGNUP = "{\"uid\":\"%s\",\"realname\":\"%s\",\"price\":\"100\",\"score\":\"4.5\",\"order_num\":\"3\",\"note\":\"好\","
            + "\"level\":1,\"sex\":{\"id\":1},\"avatar_url\":{\"url\":\"\"}}";

    @Before
    public void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
    }

    /**
     * Finds the view in the dialog's window that shows the given text, clicks it and returns it.
     */
    private static View tap(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        view.performClick();
        return view;
    }

    @Test
    public void detailShowsTheNeedAndLeadsToEditCancelAndPick() throws Exception {
        // expire_time 86400 is shown as 86400 / 3600 = 24 hours, enroll_num 2 as "2人" and price 80
        // as "80元".
        backend.reply("/api/my_needs_detail", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"id\":\"5\",\"title\":\"修水管\",\"note\":\"厨房漏水\",\"price\":\"80\","
                + "\"scheduled_time\":\"1800000000\",\"nickname\":\"张三\",\"mobile\":\"13800000000\",\"address\":\"国贸\",\"address_detail\":\"A座\","
                + "\"enroll_num\":2,\"marge_status\":1,\"expire_time\":86400,\"files\":[]}}");
        backend.reply("/api/cancel_myneeds", "{\"code\":\"1\",\"msg\":\"\"}");
        MyNeedDetailActivity activity = Robolectric.buildActivity(MyNeedDetailActivity.class, new Intent().putExtra("id", "5")).setup().get();
        waitFor(() -> texts(activity).contains("厨房漏水"));
        assertEquals("5", backend.calls("/api/my_needs_detail").get(0).form.get("id"));
        String shown = texts(activity);
        assertTrue(shown, shown.contains("80元") && shown.contains("张三 13800000000") && shown.contains("2人") && shown.contains("24小时"));

        // The right button opens a dialog whose commit button starts the edit form for the same
        // need id.
        activity.findViewById(R.id.tv_right_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReleaseRequirementsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("5", edit.getStringExtra("id"));

        activity.findViewById(R.id.tv_selec_craftsman).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyNeedDemandActivity.class.getName(), pick.getComponent().getClassName());
        // The pick screen receives the need itself as a serializable extra, built from the detail
        // reply.
        assertEquals("修水管", ((MyNeedAll.DataBean) pick.getSerializableExtra("myneed_dataBean")).getTitle());

        activity.findViewById(R.id.tv_cancel_need).performClick();
        // Cancelling needs the dialog's "确定"; the screen finishes once the cancel call with id 5
        // succeeds, and a toast confirms it.
        tap(ShadowDialog.getLatestDialog(), "确定");
        waitFor(activity::isFinishing);
        assertEquals("5", backend.calls("/api/cancel_myneeds").get(0).form.get("id"));
        assertEquals("取消成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingACraftsmanFromTheSecondPageOpensPaymentForThatOne() throws Exception {
        // Two pages are queued: page 1 holds uid 7 and page 2 holds uid 8.
        backend.reply("/api/need_Enroll", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + String.format(SIGNUP, "7", "李师傅") + "]}");
        backend.reply("/api/need_Enroll", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + String.format(SIGNUP, "8", "王师傅") + "]}");
        MyNeedAll.DataBean need = new MyNeedAll.DataBean();
        need.setId("5");
        need.setTitle("修水管");
        MyNeedDemandActivity activity = Robolectric.buildActivity(MyNeedDemandActivity.class,
                new Intent().putExtra("myneed_dataBean", need).putExtra("id", "5")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("5", backend.calls("/api/need_Enroll").get(0).form.get("need_id"));
        // Designating with nothing checked only shows a toast.
        activity.findViewById(R.id.tv_designate).performClick();
        assertEquals("请选择你要指派的工匠", ShadowToast.getTextOfLatestToast());

        activity.onLoadMore(activity.findViewById(R.id.refreshLayout));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", backend.calls("/api/need_Enroll").get(1).form.get("page"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertTrue(texts(list).contains("王师傅"));
        // Child 1 is the craftsman from page 2; payment must receive uid 8 with need id 5, so the
        // checked position is resolved against both pages.
        list.getChildAt(1).findViewById(R.id.cb_is_default).performClick();
        activity.findViewById(R.id.tv_designate).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("8", ((MyNeedDemandSignUp.DataBean) pay.getSerializableExtra("signup_dataBean")).getUid());
        assertEquals("5", pay.getStringExtra("id"));
    }

    @Test
    public void noSignUpsShowsTheEmptyPage() throws Exception {
        backend.reply("/api/need_Enroll", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        MyNeedDemandActivity activity = Robolectric.buildActivity(MyNeedDemandActivity.class, new Intent().putExtra("id", "5")).setup().get();
        // An empty first page hides the refresh layout and shows the empty message.
        waitFor(() -> activity.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        assertTrue(texts(activity).contains("暂无可指派的工匠~"));
    }
}
