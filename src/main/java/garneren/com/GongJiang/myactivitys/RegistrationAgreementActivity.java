/*
 * Lets the user pick a demand-type keyword and returns it to the caller as the "keyword" extra
 * with result code 2. The keyword comes from a fixed grid of trade names or from the search box.
 * Grid taps and the search button both go through BackDatas, which sets the result and finishes.
 * Back returns an empty keyword the same way.
 */
package garneren.com.GongJiang.myactivitys;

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

/**
 * @function 需求类型搜索
 */

public class RegistrationAgreementActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Grid labels. A tap looks up its label here by position, so the adapter must keep this order.
     */
    private String[] titles = {
            "电焊工",
            "泥瓦匠",
            "油漆工",
            "水电工",
            "电器维修工",
            "室内装修",
            "门窗安装",
            "电视安装",
            "泥水匠",
            "涂料工",
            "管道工",
            "印刷工",
            "电工",
            "钳工",
            "质检员",
            "砌墙工",
            "维修"};
    private RelativeLayout back, rl_clear;
    private GridView gridView;
    private TextView tv_search;
    private EditText et_search;
    private XuQiuSouSuoAdapter xuQiuSouSuoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_agreement);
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
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the search box holds text.
                if (s.length() == 0) {
                    rl_clear.setVisibility(View.GONE);
                } else {
                    rl_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        xuQiuSouSuoAdapter = new XuQiuSouSuoAdapter(this, titles);
        gridView.setAdapter(xuQiuSouSuoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BackDatas(titles[position]);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                // An empty search only shows a toast; nothing is returned and the screen stays
                // open.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    ToastUtils.showShortToast(this, "请输入要搜索的需求类型");
                } else {
                    BackDatas(et_search.getText().toString());
                }
                break;
            case R.id.rl_clear:
                et_search.setText("");
                break;
        }
    }

    private void BackDatas(String name) {
        Bundle bundle = new Bundle();
        // A null or empty name becomes "", so the caller always receives a non-null keyword
        // string.
        if (TextUtils.isEmpty(name)) {
            bundle.putString("keyword", "");
        } else {
            bundle.putString("keyword", name);
        }
        // The keyword is put into the launching intent itself, which is sent back. Result code 2
        // is used for grid, search and Back alike.
        setResult(2, getIntent().putExtras(bundle));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back also reports code 2 with an empty keyword, so the caller gets a result instead of a
        // plain cancellation.
        BackDatas("");
        super.onBackPressed();
    }
}
