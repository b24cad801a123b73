/*
 * Lets the user file a complaint against a shop for one order. On start it reads the shop and
 * order ids from the launching intent and a token from shared preferences. It then posts the shop
 * id to "myinfo/compinfo" and fills a checkable reason list from the reply. Images picked in the
 * gallery come back through onActivityResult and are kept twice: as file paths in mPicList for the
 * grid, and as Base64 data-URI text in sb_image for upload. The confirm button checks the ticked
 * reasons, the typed text and the images, then posts everything to "myinfo/complaint". The back
 * button, a back press and a successful submit all leave through ClassTypeReQuest.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.AppointCraFm;
import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GongJiang.UploadPictures.PictureSelectorConfig;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.GouMaiFuWu.Adapter.MultiListOrderAdapter;
import garneren.com.GouMaiFuWu.Gson.ComplaintsSeller;
import garneren.com.R;
import garneren.com.Utils.PhotoUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state fills in stages: complaintsSeller and mAdapter exist only after the info request
 * succeeds, and bitmap and sb_image only after images are chosen. The submit handler checks or
 * relies on all of them.
 */
public class ComplaintsSellerActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = ComplaintsSellerActivity.class.getSimpleName();
    private RelativeLayout back;
    private TextView tv_confirm_complaints, tv_shop_name;
    private EditText et_info;
    /**
     * shop_id is sent only to the info request and order_id only to the complaint request; either
     * is null if the launching intent lacks that extra.
     */
    private String shop_id,order_id;
    private ComplaintsSeller complaintsSeller;
    private RecyclerView recylerView;
    private MultiListOrderAdapter mAdapter;
    private GridViewAdapter mGridViewAddImgAdapter;
    /**
     * Path of the most recent compressed image handled in refreshAdapter.
     */
    private String compressPath;
    private RelativeLayout rl_gif_jiazai, rl_gif_view;
    private GridView gridView;
    private Context mContext;
    /**
     * File paths shown in the grid; the click handler never asks for more than 9 minus the current
     * size, so it stays at most 9.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Last decoded image; submission treats a non-null value as proof that at least one image is
     * attached.
     */
    private Bitmap bitmap;
    private String bb_image;
    /**
     * sb_image holds one "data:image/png;base64,<text>|" entry per picture, each ending in a pipe,
     * so two pictures give "…A|…B|".
     */
    private StringBuilder sb, sb_image;
    private String token;
    private Intent intent_back;
    /**
     * Reused on every call to ClassTypeReQuest, so repeated calls overwrite the same key.
     */
    private Bundle bundles = new Bundle();
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints_seller);
        // This local shadows the intent field, which is left unset.
        Intent intent = getIntent();
        shop_id = intent.getStringExtra("shop_id");
        order_id = intent.getStringExtra("order_id");
        SharedPreferences sp = getSharedPreferences("token", MODE_PRIVATE);
        // The token is stored under the key "name" in the "token" preferences; if absent, an empty
        // string is sent with the complaint.
        token = sp.getString("name", "");
        // Views must be bound before addData runs, because its callbacks touch rl_gif_view and
        // tv_shop_name.
        initView();
        // mContext and gridView have to be set before initGridView, which passes both to the grid
        // adapter.
        mContext = ComplaintsSellerActivity.this;
        gridView = (GridView) findViewById(R.id.gridView);
        initGridView();
        addData();
    }

    private void addData() {
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);
        OkGo.post(Contacts.url + "myinfo/compinfo")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        rl_gif_view.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The code is checked on the raw JSON and again on the Gson model; any
                            // value other than "1" shows the server's msg instead of building the
                            // list.
                            if (jsonObject.getString("code").equals("1")) {
                                Gson gson = new Gson();
                                complaintsSeller = gson.fromJson(s, ComplaintsSeller.class);
                                if (complaintsSeller.getCode().equals("1")) {
                                    tv_shop_name.setText(complaintsSeller.getData().getShop_name());
                                    // Only here is mAdapter created, which unlocks the confirm
                                    // button's guard.
                                    initView(complaintsSeller);
                                } else {
                                    ToastUtils.showShortToast(ComplaintsSellerActivity.this, complaintsSeller.getMsg());
                                }
                            } else {
                                ToastUtils.showShortToast(ComplaintsSellerActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        rl_gif_view.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }
                });
    }

    private void initView(ComplaintsSeller c) {
        recylerView = (RecyclerView) findViewById(R.id.rcv_multi_list_order);
        mAdapter = new MultiListOrderAdapter(this, c);
        recylerView.setLayoutManager(new LinearLayoutManager(this));
        // The list's size is declared fixed, so content changes do not trigger a relayout of the
        // RecyclerView itself.
        recylerView.setHasFixedSize(true);
        recylerView.setAdapter(mAdapter);
    }

    private void initView() {
        back = ((RelativeLayout) findViewById(R.id.back));
        back.setOnClickListener(this);
        tv_confirm_complaints = ((TextView) findViewById(R.id.tv_confirm_complaints));
        tv_confirm_complaints.setOnClickListener(this);
        tv_shop_name = ((TextView) findViewById(R.id.tv_shop_name));
        rl_gif_view = ((RelativeLayout) findViewById(R.id.rl_gif_view));
        et_info = ((EditText) findViewById(R.id.et_info));
        rl_gif_jiazai = ((RelativeLayout) findViewById(R.id.rl_gif_jiazai));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                ClassTypeReQuest();
            break;
            case R.id.tv_confirm_complaints:
                // Pressing confirm before the reason list has loaded does nothing.
                if (mAdapter == null || complaintsSeller == null) {
                    break;
                }
                // The adapter's map is keyed by list position; a missing key or false counts as
                // unticked.
                Map<Integer, Boolean> map = mAdapter.getMap();
                //判断获取的结果
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < complaintsSeller.getData().getList().size(); i++) {
                    // The null check comes first so a position never touched in the adapter is not
                    // unboxed.
                    if (map.get(i) != null && map.get(i) == true) {
                        strings.add(String.valueOf(complaintsSeller.getData().getList().get(i).getId()));
                    }
                }
                // Ticked ids are joined with a trailing comma; ticking ids 3 and 7 sends "3,7,".
                StringBuilder sb = new StringBuilder();
                for (String string : strings) {
                    sb.append(string + ",");
                }
                // Checks run in this order: reasons, then text, then image. The first failing
                // check shows a toast and nothing is sent.
                if (strings.size() <= 0) {
                    Toast.makeText(this, "请选择一种或多中您要投诉的原因", Toast.LENGTH_SHORT).show();
                } else if (et_info.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入您要投诉反馈的建议", Toast.LENGTH_SHORT).show();
                } else if (bitmap == null) {
                    Toast.makeText(this, "请上传至少一张图片", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("token", token);
                    map1.put("order_id", order_id);
                    map1.put("list", sb.toString());
                    // sb_image is non-null here, because every path that makes bitmap non-null
                    // creates sb_image first.
                    map1.put("img", sb_image.toString());
                    map1.put("info", et_info.getText().toString());
                    OkGo.post(Contacts.url + "myinfo/complaint")
                            .params(map1)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    rl_gif_jiazai.setVisibility(View.GONE);
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        if (jsonObject.getString("code").equals("1")) {
                                            Gson gson = new Gson();
                                            AppointCraFm appointCraFm = gson.fromJson(s, AppointCraFm.class);
                                            if (appointCraFm.getCode().equals("1")) {
                                                ToastUtils.showShortToast(ComplaintsSellerActivity.this, appointCraFm.getMsg());
                                                // A confirmed success closes the screen through the
                                                // same result path as the back button.
                                                ClassTypeReQuest();
                                            } else {
                                                ToastUtils.showShortToast(ComplaintsSellerActivity.this, appointCraFm.getMsg());
                                            }
                                        } else {
                                            ToastUtils.showShortToast(ComplaintsSellerActivity.this, jsonObject.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onBefore(BaseRequest request) {
                                    rl_gif_jiazai.setVisibility(View.VISIBLE);
                                    super.onBefore(request);
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    // The overlay is hidden on failure too, so the user can retry.
                                    rl_gif_jiazai.setVisibility(View.GONE);
                                    ToastUtils.showShortToast(ComplaintsSellerActivity.this, "提交失败，请稍后重试");
                                }
                            });
                }
                break;
        }
    }

    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last child is taken as the add cell unless nine pictures are already held;
                // in that case it opens the viewer instead.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 9) {
                        viewPluImg(position);
                    } else {
                        //选择图片
                        selectPic(9 - mPicList.size());
                    }

                } else {
                    viewPluImg(position);
                }
            }
        });

    }

    //查看大图
    private void viewPluImg(int position) {
        // Opens the viewer with request code 10; a result code of 11 from it carries back the
        // remaining path list.
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    //选择相册并压缩
    private void selectPic(int maxTotal) {

        // Selection results return to onActivityResult under request code 188.
        PictureSelectorConfig.initMultiConfig(ComplaintsSellerActivity.this, maxTotal);
    }

    //每次选择图片后刷新
    private void refreshAdapter(List<LocalMedia> picList) {
        // Created lazily and never reset here, so successive selections append to the same upload
        // text.
        if (sb_image == null) {
            sb_image = new StringBuilder();
        }
        for (LocalMedia localMedia : picList) {
            // Only compressed media are used; an uncompressed item is skipped entirely, neither
            // shown nor uploaded.
            if (localMedia.isCompressed()) {
                compressPath = localMedia.getCompressPath();

                this.bitmap = PhotoUtils.getBitmapFromUri(Uri.fromFile(new File(compressPath)), ComplaintsSellerActivity.this);

                // bb_image keeps only the encoding of the latest picture; the upload uses
                // sb_image.
                this.bb_image = bitmapToBase64(bitmap);
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();

                this.bitmap = garneren.com.GongJiang.UploadHeadportrait.PhotoUtils.getBitmapFromUri(Uri.fromFile(new File(compressPath)), ComplaintsSellerActivity.this);
                // The entry appended is encoded from the bitmap decoded just above by the second
                // PhotoUtils helper.
                sb_image.append("data:image/png;base64," + bitmapToBase64(bitmap) + "|");
            }
        }
    }


    //抓取图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选择图片
        if (resultCode == RESULT_OK && requestCode == 188) {

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            // New picks are appended to the existing grid and upload text.
            refreshAdapter(selectList);

        }

        //删除图片后刷新
        if (requestCode == 10 && resultCode == 11) {
            // After a deletion in the viewer, the grid and upload text are rebuilt from the
            // remaining paths.
            ArrayList<String> selectList = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(selectList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
            sb_image = new StringBuilder();
            // bitmap is reset so that an emptied list leaves it null, and submit then asks for an
            // image again.
            bitmap = null;
            for (String path : mPicList) {
                bitmap = garneren.com.GongJiang.UploadHeadportrait.PhotoUtils.getBitmapFromUri(Uri.fromFile(new File(path)), ComplaintsSellerActivity.this);
                sb_image.append("data:image/png;base64," + bitmapToBase64(bitmap) + "|");
            }

        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns Base64 text. Base64.DEFAULT breaks the
     * text into lines. A null bitmap or an IOException yields null.
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // Reading bytes after close works, because closing a ByteArrayOutputStream has no
                // effect on its buffer.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    //设置返回结果并关闭界面
    @Override
    public void onBackPressed() {
        // Sets the result before the default handling so the caller receives code 1 on a back
        // press.
        ClassTypeReQuest();
        super.onBackPressed();
    }

    /**
     * Puts an empty "complain" extra into the launching intent, returns it with result code 1 and
     * finishes; every exit from this screen takes this path.
     */
    private void ClassTypeReQuest() {
        intent_back = getIntent();
        bundles.putString("complain", "");
        setResult(1, getIntent().putExtras(bundles));
        finish();
    }
}
