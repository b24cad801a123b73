/*
 * Hosts the user's service orders as six tabs titled from tabTitle, each page a
 * ServiceOrderAllFragment given its tab index as a string. MyTabAdapter feeds the fragments and
 * titles to the ViewPager, and setupWithViewPager links it to a scrollable TabLayout. The tab
 * selected at start comes from an intent extra.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import android.content.Intent;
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
import garneren.com.GouMaiFuWu.WodeFragment.ServiceOrderAllFragment;
import garneren.com.R;

public class ServiceOrderActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout back;
    private RelativeLayout rl_chat_message;
    private TabLayout tab;
    private ViewPager viewpager;
    private int buy_select_item_position;
    /**存放的Fragment*/
    private MyTabAdapter adapter;
    public static final String[] tabTitle = {"全部", "待付款", "已付款", "上门中", "待评价","退款/售后"};
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order);
        Intent intent = getIntent();
        // Without the extra the position defaults to 10. ViewPager clamps an out-of-range index to
        // its last page, so the screen then opens on "退款/售后".
        buy_select_item_position = intent.getIntExtra("buy_select_item_position", 10);
        initViews();
    }

    private void initViews() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_chat_message = (RelativeLayout) findViewById(R.id.rl_chat_message);
        rl_chat_message.setOnClickListener(this);
        tab = findViewById(R.id.tab);
        viewpager = findViewById(R.id.viewpager);
        //填充适配器
        List<Fragment> list=new ArrayList<>();
        for (int i=0;i<tabTitle.length;i++){
            // Each fragment gets its position as text, "0" for "全部" through "5" for "退款/售后", so
            // the fragments must stay in tabTitle order.
            list.add(new ServiceOrderAllFragment(String.valueOf(i)));
        }
        adapter = new MyTabAdapter(getSupportFragmentManager(), list, tabTitle);
        viewpager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set first.
        tab.setupWithViewPager(viewpager);
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewpager.setCurrentItem(buy_select_item_position);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is handled here.
            case R.id.back:
                finish();
                break;
        }
    }
}
