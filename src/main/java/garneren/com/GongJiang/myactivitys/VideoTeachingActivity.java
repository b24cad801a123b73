/*
 * Shows a list of teaching videos loaded from the server. onCreate binds the views first and then
 * posts to the help-video endpoint, so recyclerView already exists when the callback fires. On a
 * response with code 1 the data goes to a VideoTeachingAdapter in a vertical RecyclerView; any
 * other code shows the server message as a toast. Stopping the screen releases all JZVideoPlayer
 * instances and finishes the activity.
 */
package garneren.com.GongJiang.myactivitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.VideoTeachingAdapter;
import garneren.com.GongJiang.Gson.VideoTeaching;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

//专门用于展示远程加载的视频----视频教程
public class VideoTeachingActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RelativeLayout back;
    private VideoTeachingAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_teaching);
        initView();
        HuoQuDatas();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing players stops playback once the screen is hidden. Finishing means returning to
        // it needs a fresh launch, which loads the data again.
        JZVideoPlayer.releaseAllVideos();
        VideoTeachingActivity.this.finish();
    }

    //获取网络数据的方法
    private void HuoQuDatas() {
        OkGo.post(Contacts.url1+"xkl/help/video")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        VideoTeaching teaching = new Gson().fromJson(s, VideoTeaching.class);
                        // Only code 1 is treated as success; otherwise the message from the same
                        // response is shown.
                        if(teaching.getCode()==1){
                            initSenddatas(teaching.getData());
                        }else {
                            ToastUtils.showShortToast(VideoTeachingActivity.this,teaching.getMsg());
                        }
                    }
                });
    }



    //往recyclerView里面添加数据
    private void initSenddatas(List<VideoTeaching.DataBean> data) {
        // A new adapter and layout manager are created for each successful response.
        adapter = new VideoTeachingAdapter(data,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Orientation is set before the adapter is attached, so the first layout is vertical.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回键

                finish();

                break;
            default:
                break;
        }
    }
}
