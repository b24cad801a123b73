/*
 * Opens the detail of need 5 and checks who may sign up for it. The stored check status decides
 * the enroll button's path: with none stored it sends a guest to login, with "0" it offers
 * certification, and with "1" it opens a sheet for a quote and a note. The quote is checked before
 * any request is made: an empty quote gives a toast and one below 30 gives an alert. A valid quote
 * is posted to the sign-up endpoint, and the button switches to cancelling.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/** A need's detail, where a certified craftsman signs up with a quote. */
public class MyRegistrationDetailActivityTest extends AppTestBase {

    /**
     * A need reply that, for a member with check status "1", leaves the enroll button reading
     * "立即报名".
     */
    private static final String NEED = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"note\":\"修水管\",\"price\":\"80\","
            + "\"scheduled_time\":1700000000,\"nickname\":\"老王\",\"mobile\":\"13800000000\",\"address\":\"北京路1号\","
            + "\"files\":[],\"enroll_status\":2,\"status\":1,\"uid\":9}}";

    /**
     * Stores the token, member id 3 and the given check status in the "token" preferences that the
     * screen reads.
     */
    static void login(String checkStatus) {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit()
                .putString("name", "tok").putString("member_id", "3").putString("ischeck_status", checkStatus).commit();
    }

    /**
     * Queues the need reply, opens the screen for id 5 and waits until the address is shown, so
     * each test starts from a loaded page; it also checks that the request asked for id 5.
     */
    private MyRegistrationDetailActivity open() throws Exception {
        backend.reply("/api/member_need", NEED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyRegistrationDetailActivity.class).putExtra("id", "5");
        MyRegistrationDetailActivity activity = Robolectric.buildActivity(MyRegistrationDetailActivity.class, intent).setup().get();
        waitFor(() -> texts(activity).contains("北京路1号"));
        assertEquals("5", backend.calls("/api/member_need").get(0).form.get("id"));
        return activity;
    }

    @Test
    public void aCertifiedCraftsmanSignsUpWithAQuote() throws Exception {
        login("1");
        backend.reply("/api/baomingurl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        MyRegistrationDetailActivity activity = open();
        assertTrue(texts(activity).contains("修水管"));
        TextView button = activity.findViewById(R.id.tv_enroll_status);
        assertEquals("立即报名", button.getText().toString());

        button.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_prince)).setText("50");
        ((EditText) sheet.findViewById(R.id.et_note)).setText("明天到");
        sheet.findViewById(R.id.tv_commit).performClick();
        // A successful sign-up turns the button into "取消报名"; the form sent holds status 1 with the
        // quote, the note and the need id.
        waitFor(() -> button.getText().toString().equals("取消报名"));
        java.util.Map<String, String> form = backend.calls("/api/baomingurl").get(0).form;
        assertEquals("1", form.get("status"));
        assertEquals("50", form.get("price"));
        assertEquals("明天到", form.get("note"));
        assertEquals("5", form.get("need_id"));
    }

    @Test
    public void aQuoteMustBeFilledInAndAtLeastThirty() throws Exception {
        login("1");
        MyRegistrationDetailActivity activity = open();
        activity.findViewById(R.id.tv_enroll_status).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写您的报价", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.et_prince)).setText("20");
        sheet.findViewById(R.id.tv_commit).performClick();
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("输入报价，不能低于30元", shadowOf(message).getMessage().toString());
        assertTrue(backend.calls("/api/baomingurl").isEmpty());
    }

    @Test
    public void aQuoteWithADecimalPartIsSent() throws Exception {
        login("1");
        backend.reply("/api/baomingurl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        MyRegistrationDetailActivity activity = open();
        TextView button = activity.findViewById(R.id.tv_enroll_status);
        button.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_prince)).setText("50.5");
        sheet.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> button.getText().toString().equals("取消报名"));
        assertEquals("50.5", backend.calls("/api/baomingurl").get(0).form.get("price"));
    }

    @Test
    public void aGuestGoesToLoginAndAnUncertifiedUserIsOfferedCertification() throws Exception {
        // No login has been stored yet, so the button leads to the member login screen.
        MyRegistrationDetailActivity activity = open();
        activity.findViewById(R.id.tv_enroll_status).performClick();
        assertEquals("garneren.com.GongJiang.login.MemberLoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login("0");
        activity.findViewById(R.id.tv_enroll_status).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您暂时不是工匠身份，不能进行报名。是否前往申请认证工匠？", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs tasks queued on the main looper, so a start posted from the dialog's click has
        // happened before the next started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("garneren.com.GongJiang.Activity.CraftsmanCertificationActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
