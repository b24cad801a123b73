package garneren.com.GongJiang.ZXActivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.R;

/**
 * Swiping short videos: each page loads its detail, and the viewer likes the video and follows its author.
 */
public class YuLeActivityTest extends AppTestBase {

    @Test
    public void aVideoPageShowsItsCountsAndIsLikedAndItsAuthorFollowed() throws Exception {
        backend.reply("/api/WenZhangDetailurl", "{\"code\":1,\"data\":{\"id\":\"21\",\"uid\":\"9\",\"laud_num\":4,\"laud_status\":2,\"collect_status\":2,\"comment_num\":\"3\"}}");
        backend.reply("/api/WenZhangDianZanlurl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        backend.reply("/api/ZuoZheFollow", "{\"code\":\"1\",\"msg\":\"关注成功\"}");
        ZiXunGson videos = new Gson().fromJson("{\"code\":1,\"data\":[{\"id\":21,\"uid\":\"9\",\"author\":\"老王\",\"title\":\"抹灰\",\"avatar_url\":\"http://x/a.png\","
                + "\"cover\":[\"http://x/c.png\"],\"files\":[{\"key\":\"v.mp4\"}],\"follow_status\":0,\"page\":1}]}", ZiXunGson.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuLeActivity.class)
                .putExtra("小视频", videos).putExtra("position", 0).putExtra("token", "tok").putExtra("id", 8);
        YuLeActivity activity = Robolectric.buildActivity(YuLeActivity.class, intent).setup().get();
        RecyclerView pager = activity.findViewById(R.id.recycler);
        waitFor(() -> pager.findViewHolderForAdapterPosition(0) != null && texts(activity).contains("抹灰"));
        View page = pager.findViewHolderForAdapterPosition(0).itemView;
        TextView likes = page.findViewById(R.id.tv_video_dianzan);
        waitFor(() -> "4".equals(likes.getText().toString()));
        assertEquals("21", backend.calls("/api/WenZhangDetailurl").get(0).query.get("id"));
        assertEquals("tok", backend.calls("/api/WenZhangDetailurl").get(0).query.get("token"));

        page.findViewById(R.id.bt_video_dianzan).performClick();
        waitFor(() -> "5".equals(likes.getText().toString()));
        assertEquals("1", backend.calls("/api/WenZhangDianZanlurl").get(0).query.get("status"));
        page.findViewById(R.id.tv_gz).performClick();
        waitFor(() -> page.findViewById(R.id.tv_ygz).getVisibility() == View.VISIBLE);
        assertEquals("9", backend.calls("/api/ZuoZheFollow").get(0).form.get("uid"));
        assertEquals("1", backend.calls("/api/ZuoZheFollow").get(0).form.get("status"));
    }
}
