/*
 * Lists the items passed in the "相似" extra in a vertical RecyclerView and opens the detail screen
 * for a tapped item. The data comes only from the Intent, so no request is made here. The back
 * button just finishes the activity.
 */
package garneren.com.GouMaiFuWu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import garneren.com.GouMaiFuWu.Adapter.XiangSi2Adapter;
import garneren.com.GouMaiFuWu.Gson.XiangSiGson;
import garneren.com.R;

public class XiangSiActivity extends AppCompatActivity implements View.OnClickListener {
    private Map<String, String> map;
    private XiangSiGson xiangsi;
    private RecyclerView rcv_tuijian;
    private int index = 2;
    private XiangSi2Adapter xiangsiadapter;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang_si);
        map = new HashMap<>();
        Intent intent = getIntent();
        // The cast needs the extra to be a XiangSiGson; a missing extra leaves xiangsi null, and
        // that null is handed to the adapter.
        xiangsi = (XiangSiGson) intent.getSerializableExtra("相似");
        id=intent.getIntExtra("id",0);
        initView();
    }

    private void initView() {
        rcv_tuijian = (RecyclerView) findViewById(R.id.rcv_tuijian);
        findViewById(R.id.bt_fanhui).setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcv_tuijian.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter gets the item layout and the whole response. Click positions index
        // xiangsi.getData() directly, so they must match the adapter's rows.
        xiangsiadapter = new XiangSi2Adapter(this, R.layout.item_rcv_erjifenleidetail, xiangsi);
        rcv_tuijian.setAdapter(xiangsiadapter);
        xiangsiadapter.setOnItemClickListener(new XiangSi2Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // FuWuDetailActivity receives the tapped item's id under "详情".
                intent.putExtra("详情", xiangsi.getData().get(position).getId());
                intent.setClass(XiangSiActivity.this, FuWuDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_fanhui:
                finish();
                break;
        }

    }
}
