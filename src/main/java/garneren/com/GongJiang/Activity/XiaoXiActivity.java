/*
 * Lets the user pick a service category from a fixed grid or type one, then hands the choice back
 * to the caller as a "keyword" string and closes. Grid taps, the search button and the back key
 * all end in BackDatas, which puts the keyword on the launching intent with result code 2; back
 * sends an empty keyword. A clear button is shown only while the search box holds text.
 */
package garneren.com.GongJiang.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;

import garneren.com.GongJiang.Adapter.XuQiuSouSuoAdapter;
import garneren.com.R;

public class XiaoXiActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout back;

    /**
     * Seventeen fixed labels shown in the grid; a tap returns titles[position] verbatim, so this
     * order is both the display order and what the caller receives.
     */
    private String[] titles = new String[]{"货运搬家", "保姆月嫂", "手机维修", "厨房电器维修",
            "实木家具维修", "皮质家居维修", "门窗维修", "开锁换锁",
            "电力维修", "水管维修", "汽车维修",
            "清洗保洁", "洗衣服务", "跑腿服务", "快递上门", "宠物服务",
            "管道疏通"
    };
    private GridView gridView;
    private XuQiuSouSuoAdapter xuQiuSouSuoAdapter;
    private EditText et_search;
    private TextView tv_search;
    private RelativeLayout rl_clear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        initView();
    }

    private void initView() {


        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gridView);


        rl_clear = (RelativeLayout) findViewById(R.id.rl_clear);
        rl_clear.setOnClickListener(this);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);

        et_search = (EditText) findViewById(R.id.et_search);

        // Only afterTextChanged acts: it keeps the clear button visible exactly when the box holds
        // text, including right after rl_clear empties it.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    rl_clear.setVisibility(View.GONE);
                } else {
                    rl_clear.setVisibility(View.VISIBLE);
                }
            }
        });


        xuQiuSouSuoAdapter = new XuQiuSouSuoAdapter(XiaoXiActivity.this, titles);
        gridView.setAdapter(xuQiuSouSuoAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes titles directly because the adapter was built from this same
                // array.
                BackDatas(titles[position]);

            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.rl_clear:
                et_search.setText("");
                break;

            case R.id.tv_search:
                // Empty input shows a prompt toast and stays on screen; anything else, even spaces
                // only, is returned as the keyword.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    ToastUtils.showShortToast(this, "请输入要搜索的需求类型");
                } else {
                    BackDatas(et_search.getText().toString());
                }
                break;
        }
    }

    /**
     * Null or empty content becomes "", otherwise the text is kept; the bundle is merged into the
     * intent that started this activity, sent with result code 2, and the activity finishes.
     */
    private void BackDatas(String content) {
        Bundle bundle = new Bundle();

        if (TextUtils.isEmpty(content)) {
            bundle.putString("keyword", "");
        } else {
            bundle.putString("keyword", content);
        }
        setResult(2, getIntent().putExtras(bundle));
        finish();

    }

    /**
     * Back also goes through BackDatas, so the caller gets result code 2 with an empty keyword.
     */
    @Override
    public void onBackPressed() {
        BackDatas("");
        super.onBackPressed();
    }
}
