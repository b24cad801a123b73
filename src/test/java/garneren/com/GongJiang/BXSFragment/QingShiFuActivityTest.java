/*
 * Opens the invite screen for the craftsman with id "31" and checks it against replies from the
 * please-master and invite endpoints. ARTISAN is a JSON member joined into each reply's data
 * object next to a need array, so the header always shows the same craftsman while the list
 * changes. One test invites on a listed need; the other sends an empty list.
 */
package garneren.com.GongJiang.BXSFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Inviting a craftsman to my needs.
 */
public class QingShiFuActivityTest extends AppTestBase {
    /**
     * Kept as a bare member without braces, so it can be joined in front of the need array.
     * invite_num 3 is the count the header shows.
     */
    static final String ARTISAN = "\"artisan\":{\"id\":\"31\",\"realname\":\"王师傅\",\"cname\":\"水电\",\"invite_num\":\"3\",\"avatar_url\":{\"url\":\"\"},\"level\":1,\"sex\":{\"id\":1}}";

    private static QingShiFuActivity start() {
        // The id extra is sent as artisan_id on the list request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QingShiFuActivity.class).putExtra("id", "31");
        return Robolectric.buildActivity(QingShiFuActivity.class, intent).setup().get();
    }

    @Test
    public void listsMyNeedsAndConfirmsInvitation() throws Exception {
        backend.reply("/api/pleaseMaster", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{" + ARTISAN + ",\"need\":[{\"note\":\"修水管\",\"price\":\"80\","
                + "\"scheduled_time\":\"1700000000\",\"cover\":\"\",\"invite_status\":2,\"id\":\"5\"}]}}");
        backend.reply("/api/invited", "{\"code\":\"1\",\"msg\":\"ok\"}");
        QingShiFuActivity a = start();
        waitFor(() -> texts(a).contains("修水管"));
        assertEquals("31", backend.calls("/api/pleaseMaster").get(0).form.get("artisan_id"));
        assertTrue(texts(a).contains("王师傅"));
        assertTrue(texts(a).contains("已被邀约3次"));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // The first child row is read directly, so the RecyclerView must already be laid out when
        // this line runs.
        TextView invite = list.getChildAt(0).findViewById(R.id.tv_invite);
        // A need with invite_status 2 shows the confirm button.
        assertEquals("确认邀约", invite.getText().toString());
        invite.performClick();
        // After the invite request succeeds, the same TextView switches to the invited label,
        // without the list being reloaded.
        waitFor(() -> "已邀约".equals(invite.getText().toString()));
        assertEquals("5", backend.calls("/api/invited").get(0).form.get("need_id"));
        // Confirming sends the need's id "5" together with status 1.
        assertEquals("1", backend.calls("/api/invited").get(0).form.get("status"));
    }

    @Test
    public void noNeedsShowsPublishPrompt() throws Exception {
        backend.reply("/api/pleaseMaster", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{" + ARTISAN + ",\"need\":[]}}");
        QingShiFuActivity a = start();
        // An empty need array shows a publish prompt in place of the list.
        waitFor(() -> texts(a).contains("您还没有发布需求哦~快去发布一个吧"));
        assertTrue(texts(a).contains("发布需求"));
    }
}
