/*
 * Loads the bookable time schedule for one shop and shows it as date tabs over a ViewPager.
 * onCreate reads shop_id and calls initData, which posts it to the schedule endpoint. When the
 * reply has code 1, one date title and one TimeFragment are added per data entry, and then
 * initView wires up the pager, the tab strip and the back button. Leaving by the back button or by
 * the hardware back key sets result code 2 for the calling activity.
 */
package garneren.com.GouMaiFuWu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GongJiang.Adapter.ZIXUN2Adapter;
import garneren.com.GongJiang.Interface.ListenerManager;
import garneren.com.GouMaiFuWu.Fragment.TimeFragment;
import garneren.com.GouMaiFuWu.Gson.TimeGson;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

public class TimeActivity extends AppCompatActivity implements View.OnClickListener {

    private ZIXUN2Adapter bxsTabAdapter;
    private SlidingTabLayout tab_time;
    private ViewPager viewpager_zixun;
    /**
     * Titles and fragments are appended in the same loop, so index i in one list matches index i
     * in the other, as the tab adapter expects.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private int shop_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_time);

        // Defaults to 0 when the caller passed no shop_id, and the request is still sent.
        shop_id = getIntent().getIntExtra("shop_id", 0);

        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id + "");
        OkGo.<String>post(Contacts.YuYueTimeURl)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        // If the code is anything other than 1, initView never runs, so the screen
                        // shows no tabs and bt_fanhui gets no click handler.
                        TimeGson timeGson = new Gson().fromJson(json,TimeGson.class);
                        if (timeGson.getCode()==1){
                            for (int i = 0; i <timeGson.getData().size() ; i++) {
                                mTitleList.add(timeGson.getData().get(i).getDate());
                                TimeFragment fragment = TimeFragment.newInstance(timeGson.getData().get(i));
                                mFragmentList.add(fragment);
                            }

                            // Runs only after both lists are filled, because the adapter is built
                            // from them.
                            initView();
                        }


                    }
                });
    }

    private void initView() {
        findViewById(R.id.bt_fanhui).setOnClickListener(this);
        tab_time = (SlidingTabLayout) findViewById(R.id.tab_zixun);

        viewpager_zixun = (ViewPager) findViewById(R.id.viewpager_zixun);
        viewpager_zixun.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each page change, the current time converted to a timestamp string is
                // broadcast with type 2 through ListenerManager; the page position itself is not
                // sent.
                String s = utils.dateToStamp(utils.getNowTime());

                ListenerManager.getInstance().sendBroadCast(2, s, "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bxsTabAdapter = new ZIXUN2Adapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewpager_zixun.setAdapter(bxsTabAdapter);
        tab_time.setViewPager(viewpager_zixun);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_fanhui:
            Intent intent = new Intent();
            // The result is code 2 with an empty intent, so the caller receives only the code and
            // no data.
            setResult(2, intent);
            finish();
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sets result 2 and finishes; every other key goes straight to the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
                break;
        }
        // super still runs for the back key, after setResult and finish have already been called.
        return super.onKeyDown(keyCode, event);
    }
}
