/*
 * Plays one work video described by the screen that opens it. onCreate reads the title, text,
 * creation time, like count and media URLs from Intent string extras and fills the text views. It
 * loads the cover into the player's thumbnail with Picasso and sets up the player in normal window
 * mode. The back button finishes the activity, and onDestroy releases the players so playback
 * stops when the screen goes away.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.squareup.picasso.Picasso;

import garneren.com.R;
import garneren.com.Utils.NavigationBarUtil;
import garneren.com.util.utils;

/**
 * 播放视频
 */
public class PlayWorkVideoActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_title,tv_content,tv_create_at,tv_zan;
    private ImageView image_bg;
    private String token,id,create_at,title,content,video_url,cover_url,zan_number;
    private RelativeLayout bt_vidowpinglun_fanhui;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_work_video);
        Intent intent =getIntent();
        token=intent.getStringExtra("token");
        id=intent.getStringExtra("id");
        create_at=intent.getStringExtra("create_at");
        title=intent.getStringExtra("title");
        content=intent.getStringExtra("content");
        video_url=intent.getStringExtra("video_url");
        cover_url=intent.getStringExtra("cover_url");
        zan_number=intent.getStringExtra("zan_number");

        tv_title=findViewById(R.id.tv_title);
        tv_content=findViewById(R.id.tv_content);
        tv_create_at=findViewById(R.id.tv_create_at);
        tv_zan=findViewById(R.id.tv_zan);
        image_bg=findViewById(R.id.image_bg);
        bt_vidowpinglun_fanhui=findViewById(R.id.bt_vidowpinglun_fanhui);
        bt_vidowpinglun_fanhui.setOnClickListener(this);

        tv_title.setText(title);
        tv_content.setText(content);
        // create_at must hold a decimal integer string, because a missing or non-numeric extra
        // makes parseInt throw and onCreate fail before the remaining views are filled.
        String s = utils.transForDate2(Integer.valueOf(Integer.parseInt(create_at)));
        tv_create_at.setText(s);
        tv_zan.setText(zan_number);
        JZVideoPlayerStandard jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.video1);
        jzVideoPlayerStandard.setUp(video_url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL,"");
        // The cover image goes into the player's own thumbnail view, so it shows in the video area
        // before playback is started.
        Picasso.get().load(cover_url).into(jzVideoPlayerStandard.thumbImageView);
        JZVideoPlayerStandard.releaseAllVideos();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_vidowpinglun_fanhui:
                finish();
                break;

        }

    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy stops any video still playing, so the player does not
        // keep running after the screen closes.
        JZVideoPlayerStandard.releaseAllVideos();
        super.onDestroy();
    }
}
