/*
 * Plays one video whose URL comes from the "video_url" intent extra. initView sets the header
 * title. initData sets up the JZVideoPlayerStandard with that URL and loads the same URL through
 * Glide as the player's thumbnail image. onStop releases all players.
 */
package garneren.com.GongJiang.myactivitys;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;

public class WaitingForAuditActivity extends BaseUtilsActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiting_for_audit;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {

        setHeaderTitle("视频播放");
    }

    @Override
    protected void initData() {

        String video_url=getIntent().getStringExtra("video_url");
        //初始化播放器
        final JZVideoPlayerStandard video1 = (JZVideoPlayerStandard) findViewById(R.id.video1);
        //设置播放地址和标题
        video1.setUp(video_url
                , JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        // Glide loads asynchronously, so the thumbnail is set after initData has returned, when
        // the drawable is ready.
        Glide.with(this).load(video_url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                video1.thumbImageView.setImageDrawable(resource);
            }
        });
        //释放内存
        JZVideoPlayerStandard.releaseAllVideos();

    }
    @Override
    protected void onStop() {
        super.onStop();
        // Releasing on stop ends playback once the screen is no longer visible.
        JZVideoPlayerStandard.releaseAllVideos();
    }

}
