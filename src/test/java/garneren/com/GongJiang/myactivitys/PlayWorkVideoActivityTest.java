/*
 * Builds the work-video screen from Intent extras alone, with no stubbed backend reply. It checks
 * the title, content and formatted create_at text, the like count in tv_zan and the url handed to
 * the JZVideoPlayerStandard view. It also checks that the back button finishes the activity.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.jzvd.JZVideoPlayerStandard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.R;

/** The (unstarted) work-video player shows the video's texts and loads its url. */
public class PlayWorkVideoActivityTest extends AppTestBase {

    @Test
    public void showsTheVideoAndGoesBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayWorkVideoActivity.class)
                .putExtra("token", "tok").putExtra("id", "4").putExtra("create_at", "1700049600")
                .putExtra("title", "水管改造").putExtra("content", "厨房").putExtra("video_url", "http://127.0.0.1/v.mp4")
                .putExtra("cover_url", "http://127.0.0.1/c.png").putExtra("zan_number", "12");
        PlayWorkVideoActivity activity = Robolectric.buildActivity(PlayWorkVideoActivity.class, intent).setup().get();
        String shown = texts(activity);
        // The screen joins title, content and the day formatted from create_at, which is in
        // seconds, with line breaks. The trailing space in the expected text means a time part
        // follows the date.
        assertTrue(shown.contains("水管改造\n厨房\n2023-11-15 "));
        assertEquals("12", ((android.widget.TextView) activity.findViewById(R.id.tv_zan)).getText().toString());
        assertEquals("http://127.0.0.1/v.mp4", ((JZVideoPlayerStandard) activity.findViewById(R.id.video1)).getCurrentUrl());

        activity.findViewById(R.id.bt_vidowpinglun_fanhui).performClick();
        assertTrue(activity.isFinishing());
    }
}
