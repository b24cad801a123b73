/*
 * Tests the three craftsman detail tabs by adding each fragment to a bare FragmentActivity through
 * host, so no surrounding screen is needed. The introduction fragments render straight from the
 * data bean given to their constructors, so their text can be checked at once. The comment and
 * video fragments request their lists from the stubbed backend, so their checks wait until waitFor
 * sees the replied text. The video test then taps the first row and reads the Intent recorded by
 * the Robolectric shadow, which carries the tapped item and a map holding the craftsman id.
 */
package garneren.com.GongJiang.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Activity.VideoXQActivity;
import garneren.com.GongJiang.Gson.BaiXiaoShengGson;
import garneren.com.GongJiang.Gson.GongJiangDetailGson;
import garneren.com.GongJiang.Gson.GongJiangVideo;
import garneren.com.R;

/**
 * The craftsman detail tabs: introduction, comments and videos, each hosted in a plain activity.
 */
public class DetailFragmentsTest extends AppTestBase {

    /**
     * setup drives the activity through create, start and resume before the fragment is added.
     * commitNow runs the transaction synchronously, so the fragment's views exist by the time host
     * returns. With a plain commit, the caller's findViewById could still return null.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void introductionCommentsAndVideosShowAndVideoOpensDetail() throws Exception {
        GongJiangDetailGson.DataBean craftsman = new GongJiangDetailGson.DataBean();
        craftsman.setCname("水电工");
        craftsman.setNote("十年经验");
        // The introduction is built only from the bean, with no request, so the name and note must
        // appear without any waitFor.
        FragmentActivity intro = host(new DetailntroductionFragment(craftsman));
        assertTrue(texts(intro).contains("水电工"));
        assertTrue(texts(intro).contains("十年经验"));

        // The reply is registered before the fragment is created, so the fragment's first request
        // can find it.
        backend.reply("/api/pinglunurl", "{\"code\":1,\"data\":[{\"avatar_url\":\"http://localhost/a.png\",\"nickname\":\"小李\",\"create_time\":\"2024-01-01\",\"user_note\":\"修得好\"}]}");
        FragmentActivity comments = host(new DetailCommentFragment(301));
        waitFor(() -> texts(comments).contains("修得好"));
        // The id 301 passed to the constructor reaches the comment request as the form field
        // artisan_uid.
        assertEquals("301", backend.calls("/api/pinglunurl").get(0).form.get("artisan_uid"));
        // With one comment in the reply, the empty placeholder rl_notupian stays hidden;
        // noCommentsShowsEmptyView checks the opposite case.
        assertEquals(View.GONE, comments.findViewById(R.id.rl_notupian).getVisibility());

        backend.reply("/api/videoList", "{\"code\":1,\"data\":[{\"id\":\"9\",\"title\":\"换水龙头\",\"content\":\"步骤\",\"tid\":\"1\","
                + "\"files\":{\"v\":\"v.mp4\",\"domain\":\"http://localhost/\",\"cover\":\"c.png\"}}]}");
        // The map is passed in empty, yet the started Intent's map extra holds uid 301 (see the
        // last assertion). So the craftsman id ends up in it on the way to the video screen.
        HashMap<String, String> map = new HashMap<>();
        FragmentActivity videos = host(new DetailVideoFragment(301, map));
        waitFor(() -> texts(videos).contains("换水龙头"));
        // Here the same id 301 travels as uid rather than artisan_uid.
        assertEquals("301", backend.calls("/api/videoList").get(0).form.get("uid"));
        ((RecyclerView) videos.findViewById(R.id.RV_gongjiang_detail)).getChildAt(0).performClick();
        // getNextStartedActivity hands back the Intent of the most recent startActivity and
        // removes it from the shadow's queue.
        Intent next = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoXQActivity.class.getName(), next.getComponent().getClassName());
        // The dataBean extra is the parsed row from the reply, identified by its id "9".
        assertEquals("9", ((GongJiangVideo.DataBean) next.getSerializableExtra("dataBean")).getId());
        assertEquals("301", ((HashMap<?, ?>) next.getSerializableExtra("map")).get("uid"));
    }

    @Test
    public void noCommentsShowsEmptyView() throws Exception {
        // An empty data array with code 1 is a successful reply that has no rows.
        backend.reply("/api/pinglunurl", "{\"code\":1,\"data\":[]}");
        FragmentActivity comments = host(new DetailCommentFragment(301));
        // The placeholder becomes visible only after the reply is handled, so the test polls for
        // it instead of asserting at once.
        waitFor(() -> comments.findViewById(R.id.rl_notupian).getVisibility() == View.VISIBLE);
    }

    @Test
    public void secondIntroductionShowsOnlyTheTrade() {
        BaiXiaoShengGson.DataBean record = new BaiXiaoShengGson.DataBean();
        record.setCname("木工");
        FragmentActivity intro = host(new DetailntroductionFragment2(record));
        assertEquals("木工", ((TextView) intro.findViewById(R.id.tv_gongjiang_jieshao_gongzhong)).getText().toString());
        // Only cname is set on the record, so the description view is left with empty text.
        assertEquals("", ((TextView) intro.findViewById(R.id.tv_gongjiang_jieshao_jieshap)).getText().toString());
    }
}
