/*
 * Tests signing up for a need. start() passes a need with id 5 and price 80 as the xuqiu extra,
 * and the screen prefills that price. The success test edits the price and note, collects EventBus
 * codes around the submit, and waits for code 99 before checking the form, the success dialog and
 * the screen finishing. The other test shows that an empty price is refused before any request.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.NeedToInviteDetails;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.backend.Backend;

/**
 * Signing up for a need.
 */
public class BaoMingActivityTest extends AppTestBase {
    /**
     * Every MessageEvent code received while this test object is registered.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusUtil.MessageEvent event) {
        codes.add(event.getCode());
    }

    private static BaoMingActivity start() {
        NeedToInviteDetails.DataBean need = new NeedToInviteDetails.DataBean();
        need.setId("5");
        need.setPrice("80");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoMingActivity.class).putExtra("xuqiu", need);
        return Robolectric.buildActivity(BaoMingActivity.class, intent).setup().get();
    }

    @Test
    public void signUpSendsPriceAndNoteThenPosts99() throws Exception {
        backend.reply("/api/baomingurl", "{\"code\":\"1\",\"msg\":\"成功\"}");
        BaoMingActivity a = start();
        assertEquals("80", ((EditText) a.findViewById(R.id.edt_jiage)).getText().toString());
        ((EditText) a.findViewById(R.id.edt_jiage)).setText("90");
        ((EditText) a.findViewById(R.id.edt_liyou)).setText("明天可上门");
        // Registering just before the submit means only codes posted from the submit onward are
        // recorded.
        EventBus.getDefault().register(this);
        a.findViewById(R.id.tv_tijiaobaoming).performClick();
        waitFor(() -> codes.contains(99));
        // The default bus is shared across the process, so the test must unregister or it would
        // keep receiving later events.
        EventBus.getDefault().unregister(this);
        Backend.Call call = backend.calls("/api/baomingurl").get(0);
        assertEquals("5", call.form.get("need_id"));
        // The sent price is the edited 90, not the prefilled 80; need_id comes from the need's id.
        assertEquals("90", call.form.get("price"));
        assertEquals("明天可上门", call.form.get("note"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("报名成功"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyPriceIsRefused() throws Exception {
        BaoMingActivity a = start();
        ((EditText) a.findViewById(R.id.edt_jiage)).setText("");
        a.findViewById(R.id.tv_tijiaobaoming).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("价格或理由不能为空！"));
        // calls() counts requests on every path, so nothing at all was sent.
        assertEquals(0, backend.calls().size());
    }
}
