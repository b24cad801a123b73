/*
 * Shows the coupon centre as swipeable tabs, one per category returned by
 * shop_coupons/couponscenter_category. onCreate binds the back button, tab strip and pager, then
 * posts the request. On success, each category's name, a CollectionCenterFragment built from its
 * id, and the id as an Integer are appended to three parallel lists. Only after the loop does
 * initTabViewPager attach a ZIXUN2Adapter over those lists to the pager and link the tab strip, so
 * tabs appear once the data is in.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.ZIXUN2Adapter;
import garneren.com.GouMaiFuWu.Gson.CollectionCenter;
import garneren.com.GouMaiFuWu.WodeFragment.CollectionCenterFragment;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领券中心
 */
public class CollectionCenterActivity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout back;


    private List<String> mTitleList = new ArrayList<>();
    /**
     * Runs parallel to mTitleList and mFragmentList: index i of all three describes the same
     * category.
     */
    private List<Integer> mid = new ArrayList<>();
    private ZIXUN2Adapter bxsTabAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();



    //表哥式滑动
    private SlidingTabLayout sliding_tab;
    private ViewPager viewpager;
    private int currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_center);
        initView();

        OkGo.post(Contacts.url + "shop_coupons/couponscenter_category").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                JSONObject jsonObject = new JSONObject(s);
                // The code is checked twice, first as raw JSON and then on the Gson-parsed
                // CollectionCenter, and both must equal "1" before any tab is built.
                if (jsonObject.getString("code").equals("1")) {
                        CollectionCenter fraction = new Gson().fromJson(s,CollectionCenter.class);
                        if (fraction.getCode().equals("1")) {
                            for (int j=0;j<fraction.getData().size();j++){
                                mTitleList.add(fraction.getData().get(j).getName());
                                mFragmentList.add(CollectionCenterFragment.newInstance(fraction.getData().get(j).getId()));
                                mid.add(Integer.valueOf(fraction.getData().get(j).getId()));
                            }
                            //获取数据成功  之后才能进行显示TabLayout的布局和数据
                            initTabViewPager();

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Declared inside the anonymous callback, so it can only run from onSuccess; a failed
            // request or a code other than 1 leaves the pager without an adapter.
            private void initTabViewPager() {
                bxsTabAdapter = new ZIXUN2Adapter(getSupportFragmentManager(), mFragmentList, mTitleList);
                viewpager.setAdapter(bxsTabAdapter);
                // setViewPager comes after setAdapter so the strip can build its tabs from the
                // adapter's titles.
                sliding_tab.setViewPager(viewpager);

            }
        });
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        sliding_tab=findViewById(R.id.sliding_tab);
        viewpager=findViewById(R.id.viewpager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;


            default:
                break;
        }
    }
}
