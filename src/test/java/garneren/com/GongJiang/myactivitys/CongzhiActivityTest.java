/*
 * Tests phone credit top-up. Packages come from /api/huafeitc for the number stored under
 * "phonenumber". A package with is_recharge 0 cannot be chosen, and paying without a valid choice
 * only shows a toast. Paying with a valid choice starts PayActivity with type 1 and the package
 * details in a "bundle" extra. Resuming the screen reloads the list and drops the choice. A
 * non-"1" answer is shown as a toast and the screen falls back to /api/huafeitc2.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.preorder.activity.PayActivity;
import garneren.com.R;

/**
 * Phone credit top-up.
 */
public class CongzhiActivityTest extends AppTestBase {

    @Before
    public void enableClicks() {
        // Resets ButterKnife's static "enabled" flag, which a click clears until a posted runnable
        // restores it. This way each test starts with clicks accepted, even if an earlier test
        // left the flag cleared.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Taps pay, then idles the main looper so the debounce runnable restores clicks and posted UI
     * work has run before the caller checks toasts or started activities.
     */
    private static void pay(CongzhiActivity activity) {
        activity.findViewById(R.id.tvzhifu).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void packagesLoadForTheStoredPhoneAndThePickGoesToPayment() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit()
                .putString("name", "tok").putString("phonenumber", "13800000000").commit();
        backend.reply("/api/huafeitc", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"1\",\"is_recharge\":1,\"pay_money\":\"49.8\",\"total_money\":\"50\"},"
                + "{\"id\":\"2\",\"is_recharge\":0,\"pay_money\":\"99.5\",\"total_money\":\"100\"}]}");
        CongzhiActivity activity = Robolectric.buildActivity(CongzhiActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.taocanrecycle);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("13800000000", backend.calls("/api/huafeitc").get(0).form.get("mobile"));
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        assertTrue(texts(grid).contains("售价49.8元"));
        pay(activity);
        assertEquals("请选择套餐类型", ShadowToast.getTextOfLatestToast());
        // Row 1 has is_recharge 0. Tapping it must not count as a choice, so the same refusal
        // toast comes back.
        grid.getChildAt(1).performClick();
        pay(activity);
        assertEquals("请选择套餐类型", ShadowToast.getTextOfLatestToast());
        grid.getChildAt(0).performClick();
        assertTrue(texts(activity).contains("49.8"));
        pay(activity);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        Bundle b = pay.getBundleExtra("bundle");
        // order_money carries the chosen package's pay_money and order_name carries its
        // total_money; oid is the package id.
        assertEquals(1, b.getInt("type"));
        assertEquals("1", b.getString("oid"));
        assertEquals("49.8", b.getString("order_money"));
        assertEquals("50", b.getString("order_name"));
        assertEquals("13800000000", b.getString("phone"));
    }

    @Test
    public void aPickIsDroppedWhenTheListReloadsOnReturn() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit()
                .putString("name", "tok").putString("phonenumber", "13800000000").commit();
        backend.reply("/api/huafeitc", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"1\",\"is_recharge\":1,\"pay_money\":\"49.8\",\"total_money\":\"50\"}]}");
        ActivityController<CongzhiActivity> controller = Robolectric.buildActivity(CongzhiActivity.class).setup();
        CongzhiActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.taocanrecycle);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        waitForReplies();
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(0).performClick();
        // Counts the loads so far, so the wait below detects exactly the one extra load triggered
        // by resume.
        int loads = backend.calls("/api/huafeitc").size();
        // Pausing and resuming triggers a reload. Once its reply is in, the earlier pick must no
        // longer count as a choice.
        controller.pause().resume();
        waitFor(() -> backend.calls("/api/huafeitc").size() == loads + 1);
        waitForReplies();
        pay(activity);
        assertEquals("请选择套餐类型", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anUnknownNumberFallsBackToThePlainList() throws Exception {
        // Code "1001" is not success: its msg is shown as a toast, and the list then comes from
        // /api/huafeitc2.
        backend.reply("/api/huafeitc", "{\"code\":\"1001\",\"msg\":\"暂不支持该号码\"}");
        backend.reply("/api/huafeitc2", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"1\",\"is_recharge\":1,\"pay_money\":\"49.8\",\"total_money\":\"50\"}]}");
        CongzhiActivity activity = Robolectric.buildActivity(CongzhiActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.taocanrecycle);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("暂不支持该号码", ShadowToast.getTextOfLatestToast());
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("1380000");
        // A seven-digit number typed into the phone field is refused at payment even though a
        // package is chosen.
        pay(activity);
        assertEquals("手机号类型错误", ShadowToast.getTextOfLatestToast());
    }
}
