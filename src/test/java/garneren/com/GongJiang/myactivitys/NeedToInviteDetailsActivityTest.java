/*
 * Drives the invitation detail screen, the quote screen it opens, and the invited-craftsmen list,
 * all against canned backend replies. The first test loads a need by id and follows the sign-up
 * button into OfferActivity. It then checks that incomplete quotes are stopped on the device and
 * that a complete one sends exactly one receive request. The other two tests cover the list's
 * success and refusal paths. Each test queues its replies before building the activity that uses
 * them.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/** The legacy invitation detail, its quote screen, and the invited craftsmen list. */
public class NeedToInviteDetailsActivityTest extends AppTestBase {

    /**
     * Registers Picasso's content provider before each test, so Picasso has an application context
     * when the screen loads the cover URL under Robolectric.
     */
    @Before
    public void picasso() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @Test
    public void showsTheInvitationAndSendsAQuote() throws Exception {
        backend.reply("/api/member_need", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"note\":\"修水管\",\"price\":\"80\",\"address\":\"北京路1号\","
                + "\"nickname\":\"老王\",\"scheduled_time\":1700000000,\"cover\":\"http://127.0.0.1/c.png\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeedToInviteDetailsActivity.class)
                .putExtra("token_need", "tok").putExtra("member_need_id", "5").putExtra("memer_prince", "80");
        NeedToInviteDetailsActivity details = Robolectric.buildActivity(NeedToInviteDetailsActivity.class, intent).setup().get();
        // The price is rendered with a 元 suffix, so "80" from the reply shows as "80元"; waiting
        // for that text confirms the asynchronous reply has been applied.
        waitFor(() -> texts(details).contains("80元"));
        assertTrue(texts(details).contains("北京路1号"));
        // The member_need_id extra is forwarded as the member_need_id form field of the first
        // details request.
        assertEquals("5", backend.calls("/api/member_need").get(0).form.get("member_need_id"));

        details.findViewById(R.id.rl_sign).performClick();
        // getNextStartedActivity consumes the recorded intent, and that same intent, with whatever
        // extras the detail screen added, is used to build the quote screen.
        Intent offerIntent = shadowOf(details).getNextStartedActivity();
        assertEquals(OfferActivity.class.getName(), offerIntent.getComponent().getClassName());
        // Queued before the quote screen is built, so the reply is waiting when a valid submit
        // finally posts.
        backend.reply("/h5/member_need/receive", "{\"code\":\"1\",\"msg\":\"报名成功\"}");
        OfferActivity offer = Robolectric.buildActivity(OfferActivity.class, offerIntent).setup().get();
        assertTrue(texts(offer).contains("80"));
        offer.findViewById(R.id.tv_signature).performClick();
        // Submitting with the price prefilled but no reason is rejected on the device with this
        // toast.
        assertEquals("请完善您的报价和接单原因内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) offer.findViewById(R.id.et_prince)).setText("20");
        // A price of 20 with still no reason must not reach the backend either, as the empty
        // receive call list below shows.
        offer.findViewById(R.id.tv_signature).performClick();
        assertTrue(backend.calls("/h5/member_need/receive").isEmpty());

        ((EditText) offer.findViewById(R.id.et_prince)).setText("50");
        ((EditText) offer.findViewById(R.id.et_content)).setText("离得近");
        // With both price and reason filled, one receive request is sent, its success msg is
        // toasted, and the quote screen finishes.
        offer.findViewById(R.id.tv_signature).performClick();
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.calls("/h5/member_need/receive").size());
        assertTrue(offer.isFinishing());
    }

    @Test
    public void listsInvitedCraftsmenPerNeedAndOpensTheNeed() throws Exception {
        // Needs and their artisans are nested as objects keyed "0" rather than as arrays; one need
        // with one craftsman should give one row.
        backend.reply("/api/invite_artisan", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"0\":{\"title\":\"修水管\",\"note\":\"厨房\",\"price\":\"80\","
                + "\"scheduled_time\":1700000000,\"cover\":\"\",\"id\":5,\"artisan\":{\"0\":{\"level\":1,\"realname\":\"王五\",\"cname\":\"水电工\","
                + "\"create_time\":\"2026-12-01\",\"avatar_url\":\"\",\"score\":\"5\",\"id\":2,\"uid\":9}}}}}");
        InvitedCraftsmenActivity activity = Robolectric.buildActivity(InvitedCraftsmenActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.parent_recyclerview);
        // The row count is polled because the list is filled only after the reply arrives.
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(texts(activity).contains("修水管"));

        // Tapping the need row opens its registration detail, with the need's numeric id 5 passed
        // as the string extra "id".
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyRegistrationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("id"));
    }

    @Test
    public void aRefusedListShowsTheServersMessage() throws Exception {
        backend.reply("/api/invite_artisan", "{\"code\":\"-1\",\"msg\":\"请先登录\"}");
        Robolectric.buildActivity(InvitedCraftsmenActivity.class).setup();
        // Waits for any toast to appear, then checks that it is the server's msg shown verbatim.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
