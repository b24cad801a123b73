/*
 * Shows the details of one invited need, fetched by the member_need_id passed in the intent. On a
 * successful response it fills the text fields and loads the cover into two PhotoViews: a small
 * inline one, and a large one inside the rl_sees container. Clicking either image animates between
 * them, and the animation reuses the position info captured from the small image. The sign button
 * forwards the same three intent extras to OfferActivity. The screen registers itself with
 * MyActivityManager and finishes itself whenever it stops.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.NeedToInviteDetails;
import garneren.com.MyActivityManager;
import garneren.com.R;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 被邀请详情页
 */
    public class NeedToInviteDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private NeedToInviteDetails needToInviteDetails;
    private TextView tv_content;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_prince;
    private TextView tv_time;
    private RelativeLayout back;
    private RelativeLayout rl_sign;
    private PhotoView mImg1;
    private PhotoView mImg2;
    /** 单图位置信息 */
    private Info mRectF;
    /** 大图容器 */
    private RelativeLayout rl_sees;
    /**
     * token, member_need_id and memer_prince are read from the intent and passed unchanged to
     * OfferActivity under the same keys.
     */
    private String token;
    private String member_need_id;
    private String memer_prince;
    private MyActivityManager mam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mam = MyActivityManager.getInstance();
        // Registers this screen with the shared manager so that a later finishAllActivity call can
        // close it.
        mam.pushOneActivity(this);
        setContentView(R.layout.activity_need_to_invite_details);
        Intent intent = getIntent();
        token = intent.getStringExtra("token_need");
        member_need_id = intent.getStringExtra("member_need_id");
        memer_prince = intent.getStringExtra("memer_prince");
        initView();
        // The request is sent only after the views are bound, because its callback writes into
        // them.
        initViewOkhttp();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases any JZVideoPlayer playback and then finishes. Any stop, including one caused by
        // opening OfferActivity over this screen, therefore ends the activity.
        JZVideoPlayer.releaseAllVideos();
        finish();
    }

    //初始化布局
    private void initView() {
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_prince = (TextView) findViewById(R.id.tv_prince);
        tv_time = (TextView) findViewById(R.id.tv_time);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_sign = (RelativeLayout) findViewById(R.id.rl_sign);
        rl_sign.setOnClickListener(this);

        mImg1 = (PhotoView) findViewById(R.id.iv_img);
        mImg2 = (PhotoView) findViewById(R.id.img2);
        rl_sees = (RelativeLayout)findViewById(R.id.rl_sees);
    }

    /**
     * 接口参数
     */
    private void initViewOkhttp(){
        // The only parameter sent is member_need_id.
        Map<String,String> map = new HashMap<>();
        map.put("member_need_id",member_need_id);
        PostRequest post = OkGo.post(Contacts.member_need);
        post.params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                needToInviteDetails = gson.fromJson(s, NeedToInviteDetails.class);
                // A code of 1 means success; any other code shows the server's msg in a toast and
                // fills nothing.
                if (1 == needToInviteDetails.getCode()){
                    String cover = needToInviteDetails.getData().getCover();
                    // An empty cover string loads the black colour resource into both image views
                    // instead of a URL.
                    if (cover.isEmpty()){
                        Picasso.get().load(R.color.black).into(mImg1);
                        Picasso.get().load(R.color.black).into(mImg2);
                    }else {
                        Picasso.get().load(cover).into(mImg1);
                        Picasso.get().load(cover).into(mImg2);
                    }
                    tv_content.setText(needToInviteDetails.getData().getNote());
                    tv_prince.setText(needToInviteDetails.getData().getPrice()+"元");
                    tv_address.setText(needToInviteDetails.getData().getAddress());
                    tv_name.setText(needToInviteDetails.getData().getNickname());
                    // The integer scheduled_time is formatted into display text by
                    // utils.transForDate2.
                    int scheduled_time = needToInviteDetails.getData().getScheduled_time();
                    String data = utils.transForDate2(scheduled_time);
                    tv_time.setText(data);

                    // The image listeners are attached only on success, so after a failed load the
                    // images do not respond to taps.
                    mImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mImg1.setVisibility(View.GONE);
                            rl_sees.setVisibility(View.VISIBLE);
                            // The small image's position info must be captured here, before the
                            // large view animates from it, because the closing animation in both
                            // the click listener and onBackPressed returns to mRectF.
                            mRectF = mImg1.getInfo();
                            mImg2.animaFrom(mRectF);
                        }
                    });
                    // Only the large view is enabled for zoom gestures; the inline image stays
                    // static.
                    mImg2.enable();
                    mImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Plays the reverse animation back to the small image's rect, then
                            // hides the container and shows the small image again once the
                            // animation ends.
                            mImg2.animaTo(mRectF, new Runnable() {
                                @Override
                                public void run() {
                                    rl_sees.setVisibility(View.GONE);
                                    mImg1.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    });
                }else {
                    Toast.makeText(NeedToInviteDetailsActivity.this,needToInviteDetails.getMsg(),Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back://退出
                finish();
                break;
            case R.id.rl_sign://签接
                // Opens the quote form with the same three extras under the same keys.
                Intent intent = new Intent(this,OfferActivity.class);
                intent.putExtra("token_need",token);
                intent.putExtra("member_need_id",member_need_id);
                intent.putExtra("memer_prince",memer_prince);
                startActivity(intent);
                break;
        }
    }

    /** 设置转场动画在返回键 */
    @Override
    public void onBackPressed() {
        // While the large image is showing, back plays the closing animation instead of leaving
        // the screen. mRectF was set by the opening click.
        if (rl_sees.getVisibility() == View.VISIBLE) {
            mImg2.animaTo(mRectF, new Runnable() {
                @Override
                public void run() {
                    rl_sees.setVisibility(View.GONE);
                    mImg1.setVisibility(View.VISIBLE);
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
