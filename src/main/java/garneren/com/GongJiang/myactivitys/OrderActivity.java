/*
 * Order list screen with seven status tabs. The token is read from the "token" preferences file
 * under the key "name". The type_order extra chooses between member order fragments ("1") and
 * artisan order fragments ("2"), each created with the token and a status code. The tab selected
 * on open comes from select_item_position.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Adapter.MyTabAdapter;
import garneren.com.GongJiang.MyFragment.ArtisanOrderFragment;
import garneren.com.GongJiang.MyFragment.VipMembersOrderFragment;
import garneren.com.R;

/**
 * 订单
 */
public class OrderActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    private TabLayout tab;
    private ViewPager viewpager;
    private MyTabAdapter adapter;
    private String token;
    /**
     * Seven titles whose order matches the seven status codes added in initViews, so adding a tab
     * means adding to both in the same position.
     */
    public static final String[] tabTitle = {"全部","待付款","已付款","上工中","待评价","售后/退款","已取消"};
    private String type_order;
    private int select_item_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        SharedPreferences sp = getSharedPreferences("token", Context.MODE_PRIVATE);
        // An empty string is used when no token has been saved.
        token = sp.getString("name", "");
        //获取type_order数据
        Intent intent = getIntent();
        type_order  = intent.getStringExtra("type_order");
        //获取点击position
        select_item_position = intent.getIntExtra("select_item_position", 0);
        initViews();
    }

    private void initViews() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tab = (TabLayout) findViewById(R.id.tab);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        List<Fragment> list = new ArrayList<>();

        //按订单类型区分会员与工匠
        if (type_order.equals("1")){
            // Status codes are added in tab order: "0" for 全部, "1" for 待付款, "2" for 已付款, "6" for
            // 上工中, "200" for 待评价, "400" for 售后/退款, and "3" for 已取消.
            list.add(new VipMembersOrderFragment(token, "0"));
            list.add(new VipMembersOrderFragment(token, "1"));
            list.add(new VipMembersOrderFragment(token, "2"));
            list.add(new VipMembersOrderFragment(token, "6"));
            list.add(new VipMembersOrderFragment(token, "200"));
            list.add(new VipMembersOrderFragment(token, "400"));
            list.add(new VipMembersOrderFragment(token, "3"));

        }else if (type_order.equals("2")){
            list.add(new ArtisanOrderFragment(token,"0"));
            list.add(new ArtisanOrderFragment(token,"1"));
            list.add(new ArtisanOrderFragment(token,"2"));
            list.add(new ArtisanOrderFragment(token,"6"));
            list.add(new ArtisanOrderFragment(token,"200"));
            list.add(new ArtisanOrderFragment(token,"400"));
            list.add(new ArtisanOrderFragment(token,"3"));
        }

        adapter = new MyTabAdapter(getSupportFragmentManager(), list, tabTitle);
        viewpager.setAdapter(adapter);
        // TabLayout builds its tabs from the pager's adapter, so this call comes after setAdapter.
        tab.setupWithViewPager(viewpager);
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Runs after the adapter is attached so the index refers to an existing page. For example,
        // 2 opens 已付款.
        viewpager.setCurrentItem(select_item_position);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back://退出
                finish();
                break;
        }
    }
}
