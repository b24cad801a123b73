/*
 * Shows the after-sale request details of one order. onCreate reads a token from SharedPreferences
 * and order_id from the intent, binds the views and then posts both values to
 * Contacts.getOrder_artisan_applinafter_detail. A response with code "1" is parsed into
 * ArtisanApplicaDetail, which fills the request type, both notes, an image grid and a status
 * label; any other code shows the server's msg as a toast. Tapping a grid image opens
 * PlusImageActivity with the full URL list, starting at that image.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.DialogSettings;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.ArtisanApplicaDetail;
import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GongJiang.UploadPictures.PictureSelectorConfig;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.R;
import garneren.com.util.MyGridView;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderGenerateActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    private RelativeLayout back;
    private TextView tv_aapplion_type, tv_cnote, tv_artisan_reply, tv_applinction_state;
    private MyGridView gridView;//展示图片控件
    private RelativeLayout gif1;
    private Context mContext;
    private LinearLayout ll_artisan_reply;
    /**
     * Read from the "token" preferences file under the key "name", and an empty string if the key
     * is absent.
     */
    private String token;
    private String order_id;
    /**
     * Holds full image URLs (domain followed by key) in server order, and viewPluImg reads from
     * it.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private GridViewAdapter mGridViewAddImgAdapter;
    private ArtisanApplicaDetail artisanApplicaDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_generate);
        // DialogSettings.type is static, so this also changes the style of dialogs the library
        // shows anywhere else in the process.
        DialogSettings.type = 2;
        SharedPreferences sp = getSharedPreferences("token", Context.MODE_PRIVATE);
        token = sp.getString("name", "");
        order_id = getIntent().getStringExtra("order_id");
        mContext = OrderGenerateActivity.this;
        gridView = (MyGridView) findViewById(R.id.gridView);
        // initView has to run before OkHttpDatas, because the request callbacks use gif1 and the
        // text views it binds.
        initView();
        OkHttpDatas();
    }

    private void OkHttpDatas() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("order_id", order_id);
        // token and order_id are sent as POST parameters, and both may be empty or null if they
        // were missing.
        PostRequest postRequest = OkGo.post(Contacts.getOrder_artisan_applinafter_detail)
                .params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                // gif1 is the loading indicator; it is hidden in onSuccess and onError.
                gif1.setVisibility(View.VISIBLE);
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network failure only hides the indicator and shows no message.
                gif1.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                gif1.setVisibility(View.GONE);
                try {
                    JSONObject object = new JSONObject(s);
                    // A missing "code" makes getString throw a JSONException, which the catch
                    // below handles.
                    if (object.getString("code").equals("1")) {
                        Gson gson = new Gson();
                        artisanApplicaDetail = gson.fromJson(s, ArtisanApplicaDetail.class);
                        // Type 1 shows the repeat-service label, and type 2 shows the refund, so
                        // money 50 shows "退款金额50元". Any other type leaves the text as it is in the
                        // layout.
                        if (artisanApplicaDetail.getData().getType() == 1) {
                            tv_aapplion_type.setText("再次服务");
                        } else if (artisanApplicaDetail.getData().getType() == 2) {
                            tv_aapplion_type.setText("退款金额" + artisanApplicaDetail.getData().getMoney() + "元");
                        }
                        tv_artisan_reply.setText(artisanApplicaDetail.getData().getArtisan_note());
                        tv_cnote.setText(artisanApplicaDetail.getData().getUser_note());
                        // Each file entry becomes domain plus key. The list is only appended to,
                        // which is fine because OkHttpDatas runs once, from onCreate.
                        for (int i = 0; i < artisanApplicaDetail.getData().getFiles().size(); i++) {
                            mPicList.add(artisanApplicaDetail.getData().getFiles().get(i).getDomain() + artisanApplicaDetail.getData().getFiles().get(i).getKey());
                        }
                        // The adapter is created after mPicList is filled, so the grid shows every
                        // image at once.
                        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
                        gridView.setAdapter(mGridViewAddImgAdapter);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The grid position is also the index into mPicList, because the
                                // adapter was built from that list.
                                viewPluImg(position);
                            }
                        });
                        //410 用户取消 420 酒师拒绝 ，430同意
                        if (artisanApplicaDetail.getData().getStatus() == 410) {
                            ll_artisan_reply.setVisibility(View.GONE);
                            tv_applinction_state.setText("会员已取消售后");
                            tv_applinction_state.setTextColor(Color.parseColor("#FD2E4A"));
                        } else if (artisanApplicaDetail.getData().getStatus() == 420) {
                            tv_applinction_state.setText("您已拒绝售后此单");
                            tv_applinction_state.setTextColor(Color.parseColor("#FD2E4A"));
                        } else if (artisanApplicaDetail.getData().getStatus() == 430) {
                            tv_applinction_state.setText("您已同意售后此单");
                            tv_applinction_state.setTextColor(Color.parseColor("#1d7cf3"));
                        }
                    } else {
                        // When the code is not "1", only the server's msg is shown and the views
                        // keep their layout defaults.
                        ToastUtils.showShortToast(OrderGenerateActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the indicator has already been hidden
                    // above.
                    e.printStackTrace();
                }
            }
        });
    }

    private void viewPluImg(int position) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        // The whole list and the tapped index are passed so the viewer can page through every
        // image starting from the one tapped.
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    private void selectPic(int maxSelectNum) {
        // PictureSelectorConfig.initMultiConfig is called with this activity and the maximum
        // number of pictures that may be selected.
        PictureSelectorConfig.initMultiConfig(this, maxSelectNum);
    }

    /**
     * Binds the views the request callbacks use and makes this activity the click listener for
     * back.
     */
    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_aapplion_type = (TextView) findViewById(R.id.tv_aapplion_type);
        tv_cnote = (TextView) findViewById(R.id.tv_cnote);
        gif1 = (RelativeLayout) findViewById(R.id.gif1);
        tv_artisan_reply = (TextView) findViewById(R.id.tv_artisan_reply);
        tv_applinction_state = (TextView) findViewById(R.id.tv_applinction_state);
        ll_artisan_reply = (LinearLayout) findViewById(R.id.ll_artisan_reply);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.back:
                OrderGenerateActivity.this.finish();
                break;
        }
    }

}
