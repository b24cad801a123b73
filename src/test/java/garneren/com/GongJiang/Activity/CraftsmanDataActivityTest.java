/*
 * Drives the personal-info screen against canned backend replies. start() queues the profile reply
 * and waits until the nickname is drawn; each test then clicks rows and checks both the screen and
 * the form fields the screen posted. The sex dialog, the nickname editor and the avatar menu each
 * end in a request to /api/information_details_edit, whose key and value fields name the changed
 * item. Login state comes from the "token" preferences written before every test, and EventBus
 * messages are recorded only while the test is registered.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;

/**
 * Editing the personal info: nickname, sex, avatar.
 */
public class CraftsmanDataActivityTest extends AppTestBase {
    /**
     * Codes of every EventBusUtil.MessageEvent received while this test is registered with the
     * default bus.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusUtil.MessageEvent event) {
        events.add(event.getCode());
    }

    @Before
    public void logIn() {
        Context app = RuntimeEnvironment.getApplication();
        // The screen reads its login state from these entries; pay_password "1" and login_password
        // "0" give the "set" and "not set" labels asserted below.
        app.getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").putString("pay_password", "1").putString("login_password", "0").commit();
    }

    private static CraftsmanDataActivity start() throws Exception {
        // The profile carries sex id 0 and level 2, which the first test expects to show as an
        // unset sex label and as a level title.
        backend.reply("/api/personal_information", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"avatar_url\":{\"url\":\"http://127.0.0.1:9/a.png\"},\"nickname\":\"Wang\","
                + "\"mobile\":\"13800000000\",\"level\":2,\"check_status2\":1,\"check_status\":{\"id\":1,\"name\":\"\"},\"sex\":{\"id\":0,\"name\":\"\"}}}");
        CraftsmanDataActivity activity = Robolectric.buildActivity(CraftsmanDataActivity.class).setup().get();
        // Returning before the nickname is drawn would let later assertions run against an empty
        // screen.
        waitFor(() -> texts(activity).contains("Wang"));
        return activity;
    }

    @Test
    public void theInfoShowsAndTheNicknameAndSexAreChanged() throws Exception {
        CraftsmanDataActivity activity = start();
        String shown = texts(activity);
        assertTrue(shown.contains("13800000000"));
        assertTrue(shown.contains("江湖工匠"));
        assertEquals("（已设置）", ((TextView) activity.findViewById(R.id.tv_pay_password)).getText().toString());
        assertEquals("（未设置）", ((TextView) activity.findViewById(R.id.tv_login_password)).getText().toString());
        // tv_sign is the sex label, and sex id 0 in the profile leaves it unset.
        assertEquals("（未设置）", ((TextView) activity.findViewById(R.id.tv_sign)).getText().toString());

        // Queued before the click so the edit request gets a success reply; the label only changes
        // after that reply, hence the wait below.
        backend.reply("/api/information_details_edit", "{\"code\":\"1\",\"msg\":\"\"}");
        activity.findViewById(R.id.rl_sign).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女").performClick();
        waitFor(() -> "女".equals(((TextView) activity.findViewById(R.id.tv_sign)).getText().toString()));
        assertEquals("sex", backend.calls("/api/information_details_edit").get(0).form.get("key"));
        // Choosing the "女" option is sent as value "2".
        assertEquals("2", backend.calls("/api/information_details_edit").get(0).form.get("value"));

        activity.findViewById(R.id.rl_name).performClick();
        Intent nick = shadowOf(activity).getNextStartedActivity();
        assertEquals(NickNameActivity.class.getName(), nick.getComponent().getClassName());
        // The current nickname goes to the editor as the "name" extra.
        assertEquals("Wang", nick.getStringExtra("name"));
        // Result code 4 and the "IndividualitySignatures" extra match what NickNameActivityTest
        // expects the editor to return, so the label is fed the way a real save would feed it.
        shadowOf(activity).receiveResult(nick, 4, new Intent().putExtra("IndividualitySignatures", "Li"));
        assertEquals("Li", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        // Registration is undone in finally so a failing back press does not leave this test
        // subscribed to the shared default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            activity.onBackPressed();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Leaving the screen is expected to post an event with code 1.
        assertTrue(events.contains(1));
    }

    @Test
    public void theAvatarPickedFromTheAlbumIsUploadedAndSaved() throws Exception {
        CraftsmanDataActivity activity = start();
        // The upload token is fetched when the avatar menu opens, so its reply has to be queued
        // before the click.
        backend.reply("/api/qiniu_uptoken", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"token\":\"" + qiniu.token("avatars") + "\"}}");
        backend.reply("/api/information_details_edit", "{\"code\":\"1\",\"msg\":\"\"}");
        activity.findViewById(R.id.iv_avatar).performClick();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(menu).contains("拍照\n从相册选择"));
        // The token request is asynchronous; waiting for replies lets its form be read.
        waitForReplies();
        assertEquals("image", backend.calls("/api/qiniu_uptoken").get(0).form.get("type"));

        find(menu, "从相册选择").performClick();
        // The picker has to be bound to this activity and opened in album mode rather than camera
        // mode.
        assertEquals(activity, PictureSelectionModel.getLastRequest().getActivity());
        assertFalse(PictureSelectionModel.getLastRequest().isOpenCamera());
        // Delivers the picked two-byte file as the picker's result under request code 188, as if
        // the album had returned it.
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picked(new byte[] {9, 9}))));
        waitFor(() -> backend.calls("/api/information_details_edit").size() == 1);
        Map<String, String> form = backend.calls("/api/information_details_edit").get(0).form;
        assertEquals("avatar_url", form.get("key"));
        // The saved avatar_url value is the name under which the picked bytes were uploaded, so
        // qiniu.file must give back exactly {9, 9}.
        assertArrayEquals(new byte[] {9, 9}, qiniu.file(form.get("value")));
    }
}
