/*
 * Offers a fixed grid of seventeen trade labels plus a search box and returns the user's choice
 * with RESULT_OK through one shared Intent. A grid tap sets "return1" to the label, the keyboard
 * search action sets "return2" to the typed text, and the back arrow or back key set both to "".
 * Each of these paths finishes the activity right after setting the result, so the caller sees
 * only the keys that path set.
 */
package garneren.com.GongJiang.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import garneren.com.GongJiang.Adapter.XuQiuSouSuoAdapter;
import garneren.com.R;

public class XuQiuSouSuoActivity extends AppCompatActivity {

    private String[] titles = new String[]{
           "电焊工", "泥瓦匠", "油漆工",
            "水电工", "电器维修工", "室内装修",
            "门窗安装", "电视安装", "泥水匠",
            "涂料工", "管道工", "印刷工",
            "电工", "钳工","质检员","砌墙工","维修"};

    /**
     * Created once in onCreate and shared by every exit path; since each path finishes right after
     * filling it, its extras hold only that path's keys.
     */
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xu_qiu_sou_suo);
        intent = new Intent();
        initView();
    }

    private void initView() {
        /**
         * 返回
         */
        findViewById(R.id.xuqiusousuo_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain return sends both keys present but empty.
                intent.putExtra("return1","");
                intent.putExtra("return2","");
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        /**
         * 搜索
         */
        GridView gridView = (GridView) findViewById(R.id.grv_xuqiu_sousuo);
        final EditText edit_sousuo = (EditText) findViewById(R.id.edit_sousuo);
        edit_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action returns the text, as typed and possibly empty; other
                // actions return false so the EditText handles them as usual.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    intent.putExtra("return2",edit_sousuo.getText().toString());
                    setResult(RESULT_OK,intent);
                    finish();
                    return true;
                }else{
                    return false;
                }
            }
        });



        XuQiuSouSuoAdapter xuQiuSouSuoAdapter = new XuQiuSouSuoAdapter(XuQiuSouSuoActivity.this, titles);
        gridView.setAdapter(xuQiuSouSuoAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A grid tap fills only "return1"; "return2" stays absent.
                intent.putExtra("return1",titles[position]);
                setResult(RESULT_OK,intent);
                finish();

            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts on the first back event only (repeat count 0) and consumes it; repeats of a held
        // key go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            intent.putExtra("return1","");
            intent.putExtra("return2","");
            setResult(RESULT_OK,intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
