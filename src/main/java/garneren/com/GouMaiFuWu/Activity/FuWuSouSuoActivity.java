/*
 * Runs a search screen that shows saved search history from a local store, fetches a hot-search
 * list from the server, and opens SouSuoDetailActivity with the chosen keyword. onCreate loads
 * history through initLiShi and wires the close, clear and search controls through initView(null).
 * It then posts the hot-search request, and a successful reply calls initView again with the
 * parsed data. Every path that starts a search reuses the Intent this activity was launched with,
 * so extras from the caller, such as city_code, travel along with the new "搜索" keyword.
 */
package garneren.com.GouMaiFuWu.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GouMaiFuWu.Adapter.ReSouAdapter;
import garneren.com.GouMaiFuWu.Adapter.SouSuoAdapter;
import garneren.com.GouMaiFuWu.Gson.ReSouGson;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.GouMaiFuWu.View.DbDao;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FuWuSouSuoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the launching Intent. It is changed in place and handed to startActivity, so a "搜索"
     * extra put for one search stays on it for the next one.
     */
    private Intent intent;
    private RecyclerView rcv_lishisousuo;
    private EditText edt_sousuo;
    private DbDao mDbDao;
    private SQLiteDatabase db;
    /**
     * Snapshot of history rows from queryData(""). Adapter positions index into it, so initLiShi
     * reloads it together with a new adapter to keep the two aligned.
     */
    private List<String> strings;
    private SimpleCursorAdapter adapter;
    private ReSouGson resou;
    /**
     * Null when the caller sent no "city_code" extra; it is then forwarded as null.
     */
    private String city_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_wu_sou_suo);
        mDbDao = new DbDao(this);
        strings = mDbDao.queryData("");
        intent = getIntent();
        city_code = intent.getStringExtra("city_code");
        initLiShi();
        // Passing null wires only the listeners and the input field; the hot-search grid waits for
        // the server reply.
        initView(null);
        initData();
    }

    private void initData() {
        // Click listeners and edt_sousuo are wired by initView(null) in onCreate; initView runs
        // again after a successful response with code "1" to fill the hot-search list.
        OkGo.<String>post(Contacts.ReSouURL).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Any code other than "1" is treated as an error and its "msg" is toasted. A
                    // missing "code" or "msg" key throws JSONException, which is only printed.
                    if (jsonObject.getString("code").equals("1")) {
                        Gson gson = new Gson();
                        // The body is parsed twice: once as a JSONObject for the status check, and
                        // again by Gson into ReSouGson for the grid.
                        ReSouGson resouGson = gson.fromJson(s, ReSouGson.class);
                        resou = resouGson;
                        initView(resouGson);
                    } else {
                        ToastUtils.showShortToast(FuWuSouSuoActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void initView(ReSouGson resouGson) {
        findViewById(R.id.bt_guanbi).setOnClickListener(this);
        findViewById(R.id.tv_qingchuquanbu).setOnClickListener(this);
        findViewById(R.id.bt_sousuo).setOnClickListener(this);
        edt_sousuo = (EditText) findViewById(R.id.edt_sousuo);
        edt_sousuo.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置输入法中，回车键为"搜索"
        edt_sousuo.setInputType(InputType.TYPE_CLASS_TEXT);//内容以普通文本处理

        edt_sousuo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey fires for both the press and the release of Enter, so the ACTION_DOWN
                // check below makes one key press start one search.
                if (keyCode == event.KEYCODE_ENTER) {    //判断是否为回车键

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Inserting only when hasData returns false avoids a second history row
                        // when the same keyword is searched again.
                        if (!mDbDao.hasData(edt_sousuo.getText().toString())) {
                            mDbDao.insertData(edt_sousuo.getText().toString());
                        }
                        list.add(edt_sousuo.getText().toString());
                        initLiShi();
                        // city_code is not put here; the reused intent still carries whatever
                        // city_code extra the caller supplied.
                        intent.putExtra("搜索", edt_sousuo.getText().toString());
                        intent.setClass(FuWuSouSuoActivity.this, SouSuoDetailActivity.class);
                        startActivity(intent);
                        //  无论是点击回车键还是点击“搜索”按钮，使软键盘自动隐藏
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//获取输入法管理器
                        imm.hideSoftInputFromWindow(FuWuSouSuoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default Enter handling.
                return false;
            }
        });
        // The first call from onCreate stops here; only the server callback passes real data.
        if (resouGson == null) {
            return;
        }
        RecyclerView rcv_resou = (RecyclerView) findViewById(R.id.rcv_resou);
        // Four columns, so eight hot words, for example, fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rcv_resou.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        ReSouAdapter reSouAdapter = new ReSouAdapter(this, resouGson);
        rcv_resou.setAdapter(reSouAdapter);
        reSouAdapter.setOnItemClickListener(new ReSouAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes resouGson.getData(), the same data the adapter was built from.
                if (!mDbDao.hasData(resouGson.getData().get(position))) {
                    mDbDao.insertData(resouGson.getData().get(position));
                }
                list.add(resouGson.getData().get(position));
                initLiShi();
                // As on the Enter path, this relies on the city_code already on the reused intent.
                intent.putExtra("搜索", resouGson.getData().get(position));
                intent.setClass(FuWuSouSuoActivity.this, SouSuoDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

    }

    private List<String> list = new ArrayList<>();


    private void initLiShi() {
        // Requeries on every call so the list shows inserts and deletes made since the last build.
        // A new adapter and new listeners replace the old ones.
        strings = mDbDao.queryData("");
        rcv_lishisousuo = (RecyclerView) findViewById(R.id.rcv_lishisousuo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcv_lishisousuo.setLayoutManager(linearLayoutManager);


        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        sousuoadapter = new SouSuoAdapter(R.layout.item_fuwu_sousuo, strings);
        rcv_lishisousuo.setAdapter(sousuoadapter);
        sousuoadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The keyword came from history, so this insert happens only if hasData no longer
                // finds it. The list is not rebuilt here.
                if (!mDbDao.hasData(strings.get(position))) {
                    mDbDao.insertData(strings.get(position));
                }
                intent.putExtra("搜索", strings.get(position));
                intent.putExtra("city_code", city_code);
                intent.setClass(FuWuSouSuoActivity.this, SouSuoDetailActivity.class);
                startActivity(intent);
            }
        });
        sousuoadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deletes the row for this keyword, then initLiShi reloads strings and builds a
                // new adapter so positions match the store again.
                mDbDao.delete(strings.get(position));
                initLiShi();
            }
        });
    }

    private SouSuoAdapter sousuoadapter;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_guanbi:
                finish();
                break;
            case R.id.tv_qingchuquanbu:
                // Clearing asks for confirmation first; only the 确定 button empties the store.
                SelectDialog.show(FuWuSouSuoActivity.this, "江湖工匠提示", "确定要清除搜索历史吗？",
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // deleteData is called with no keyword, then the list is rebuilt
                                // from a fresh query.
                                mDbDao.deleteData();
                                initLiShi();
                                dialogInterface.dismiss();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setCanCancel(true);
                break;
            case R.id.bt_sousuo:
                // Unlike the Enter key, this button does not save the keyword to history, and it
                // rejects empty input with a toast instead of opening the detail screen.
                if (!edt_sousuo.getText().toString().isEmpty()){
                    intent.putExtra("搜索", edt_sousuo.getText().toString());
                    intent.putExtra("city_code", city_code);
                    intent.setClass(this, SouSuoDetailActivity.class);
                    startActivity(intent);
                    //  无论是点击回车键还是点击“搜索”按钮，使软键盘自动隐藏
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//获取输入法管理器
                    imm.hideSoftInputFromWindow(FuWuSouSuoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }else {
                    ToastUtils.showShortToast(this,"请输入搜索关键词");
                }

                break;
        }
    }
}
