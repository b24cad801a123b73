/*
 * Lets the user publish a work video: they enter a title and description, pick video files, and
 * each picked file is uploaded as soon as it is chosen using a token fetched when the screen
 * opens. Three collections work together. mPicList holds the local paths shown in the grid,
 * Keep_key_video holds the keys returned by the uploads, and keyOfPath links each path to its key
 * so that removals made in the preview screen also drop the matching keys. Publishing posts the
 * title, the content and the comma-joined keys, then switches the screen into a finished state
 * whose button only navigates back.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.v2.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GongJiang.UploadPictures.PictureSelectorConfig;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.GouMaiFuWu.GouwucheActivity.UtilTool;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;

/**
 * 作品管理 上传作品·视频
 */
public class AddWorkVideoActivity extends BaseUtilsActivity implements View.OnClickListener {
    /**
     * Both fields must be non-empty before a publish request is sent; the button's validation
     * shows a toast for the first empty one.
     */
    private EditText et_title, et_content;
    private LinearLayout ll_finish_layout;
    private TextView tv_back_button;
    /**
     * Local paths of the picked videos. The grid adapter is built on this same list, so edits show
     * after notifyDataSetChanged.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private GridViewAdapter mGridViewAddImgAdapter;
    private String videoToken;//视频上传token值
    /**
     * Overwritten on every loop pass in refreshAdapter, so upload callbacks must not read it.
     */
    private String compressPath;
    private GridView gridView;
    private Context mContext;
    /**
     * Counts finished uploads so the wait dialog closes only after the last callback of a batch.
     * It is reset at the start of each batch.
     */
    private int iaddv = 0;
    /**
     * Upload keys in the order their uploads finished; these are joined into the "file" parameter.
     */
    private ArrayList<String> Keep_key_video = new ArrayList<>();
    private Map<String, String> keyOfPath = new HashMap<>();
    private StringBuilder Key_name_video;
    /**
     * Reused request parameters; each publish overwrites the same three entries.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Stays 0 until the right button is first pressed; after that, leaving the screen also sends
     * an event.
     */
    int isUp = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_work_video;
    }


    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected boolean isShowRightButton() {
        return false;
    }

    @Override
    protected void initView() {
        setHeaderTitle("上传视频");
        // The button text doubles as state: the click listener compares it with "发布" and "完成" to
        // choose between publishing and leaving.
        setReghtButton("发布", "#000000");
        et_title = findViewById(R.id.et_title);
        et_content = findViewById(R.id.et_content);
        ll_finish_layout = findViewById(R.id.ll_finish_layout);
        tv_back_button = findViewById(R.id.tv_back_button);
        tv_back_button.setOnClickListener(this);
        // The token arrives asynchronously, so videoToken is null until this callback runs.
        RequestPermissionsUtil.getUpToken(this, 2, new RequestPermissionsUtil.GetuptokenCall() {
            @Override
            public void getuptoken(String rs) {
                videoToken = rs;
            }
        });
        mContext = this;
        gridView = findViewById(R.id.gridView);
        initGridView();
    }

    @Override
    protected void initData() {
        setButtonRightClickListener(new BaseUtilsActivity.OnButtonClickListener() {
            @Override
            public void OnButtonClick(TextView tv_right_button) {
                // This is set before validation, so even a press that only shows a toast makes
                // onBackPressed send the event.
                isUp = 1;
                if (tv_right_button.getText().toString().equals("发布")) {
                    if (TextUtils.isEmpty(et_title.getText().toString())) {
                        ToastUtil.showShortToast("请输入15字以内的简述标题");
                    } else if (TextUtils.isEmpty(et_content.getText().toString())) {
                        ToastUtil.showShortToast("请输入上传视频的详细信息，50字以内");
                    } else {
                        if (mPicList.size() > 0) {
                            RequestDatas(tv_right_button);
                        } else {
                            ToastUtil.showShortToast("请选择要上传的视频文件");
                        }
                    }
                } else if (tv_right_button.getText().toString().equals("完成")) {
                    onBackPressed();
                }
            }
        });
    }


    private void RequestDatas(TextView tv_right_button) {
        // Joins keys with commas and no trailing separator, e.g. ["a","b","c"] becomes "a,b,c"; an
        // empty list gives "".
        Key_name_video = new StringBuilder();
        for (int i = 0; i < Keep_key_video.size(); i++) {
            if (i == Keep_key_video.size() - 1) {
                Key_name_video.append(Keep_key_video.get(i));
            } else {
                Key_name_video.append(Keep_key_video.get(i) + ",");
            }
        }
        map.put("title", et_title.getText().toString());
        map.put("content", et_content.getText().toString());
        map.put("file", Key_name_video.toString());
        OkgoRequest.OkgoPostWay(this, Contacts.videoUpload, map, new OkgoCallback() {
            @Override
            public void onSuccess(String string, String code) {
                // On success the screen turns into its finished state: the new button text routes
                // the next press to onBackPressed, and the finish layout is shown.
                setHeaderTitle("上传完成");
                tv_right_button.setText("完成");
                UtilTool.gethideKeyboard(AddWorkVideoActivity.this);
                ll_finish_layout.setVisibility(View.VISIBLE);
            }
        }, 2);
    }


    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList, "1");
        mGridViewAddImgAdapter.setMax_value(1);
        gridView.setAdapter(mGridViewAddImgAdapter);
        //设置GradView item的监听事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断是否最后一个item,最后一个是加号的图片
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 1) {
                        viewPluImg(position);
                    } else {
                        //选择视频文件上传
                        PictureSelectorConfig.initMultiConfig(AddWorkVideoActivity.this, 9, PictureMimeType.ofVideo());
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * The preview gets the paths, the tapped index and the keys; it returns an edited path list
     * with result code 11.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("Keep_key", Keep_key_video);
        startActivityForResult(intent, 10);
    }

    /**
     * 选择视频回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
            refreshAdapter(picList);   //显示出所有选择的图片信息
        }
        // 10 and 11 are the request code and result code that the preview screen uses. Only the
        // paths come back, so keys of paths no longer listed are removed from Keep_key_video.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> list = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(list);
            // Example: keyOfPath {p1→k1, p2→k2}; the preview returns [p1], so k2 is removed from
            // Keep_key_video and k1 stays. The map itself keeps both entries.
            for (Map.Entry<String, String> entry : keyOfPath.entrySet()) {
                if (!mPicList.contains(entry.getKey())) {
                    Keep_key_video.remove(entry.getValue());
                }
            }
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    //刷新适配器
    private void refreshAdapter(List<LocalMedia> picList) {
        // A single wait dialog covers the whole batch, and the counter restarts for it.
        iaddv = 0;
        WaitDialog.show(AddWorkVideoActivity.this, "视频上传中...");
        for (LocalMedia mMedia : picList) {
            compressPath = mMedia.getPath();
            // A local copy is captured because the compressPath field is overwritten by later
            // passes before the callbacks run.
            String path = compressPath;
            // The path is shown in the grid right away, before its upload finishes.
            mPicList.add(compressPath);
            mGridViewAddImgAdapter.notifyDataSetChanged();
            RequestPermissionsUtil.getQiNiuUpFile(videoToken, new File(compressPath), new RequestPermissionsUtil.GetqiniuupfileCall() {
                @Override
                public void getqiniuupfile(String key) {
                    Keep_key_video.add(key);
                    keyOfPath.put(path, key);
                    Log.e("key", key);
                    // The check runs before the increment, so it matches on the last callback.
                    // With 3 files, the callbacks see 0, 1 and 2, and the third one dismisses the
                    // dialog.
                    if (iaddv == picList.size() - 1) {
                        WaitDialog.dismiss();
                    }
                    iaddv++;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_button:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If publish was never pressed, this is a plain back; otherwise message event 30 is posted
        // first.
        if (isUp == 0) {
            super.onBackPressed();
        } else {
            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(30));
            super.onBackPressed();
        }
    }


}
