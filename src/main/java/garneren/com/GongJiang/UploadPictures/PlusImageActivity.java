/*
 * Full-screen pager for viewing picked images and videos. It starts from a list of paths, a start
 * position, an optional type list, an optional key list and an optional flag that hides delete.
 * Each delete removes the same index from the paths and from the parallel key list, and records
 * the removed key in Move_key. back() hands all three lists to the caller as result 11; the back
 * button, the back key and deleting the last item all end there. While delete is hidden, a long
 * press on an image offers to save it to the phone instead.
 */
package garneren.com.GongJiang.UploadPictures;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;

import java.util.ArrayList;
import java.util.List;

import garneren.com.R;
import garneren.com.util.ImgUtils;

public class PlusImageActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager;
    private TextView positionTv;
    private ViewPagerAdapter mAdapter;
    private ArrayList<String> imgList;
    private ArrayList<String> mTypeList;
    private int mPosition;
    private ImageView delete_iv;
    /**
     * Kept parallel to imgList by index; when the extra is absent it starts as a copy of the
     * paths, so each key is its path.
     */
    private ArrayList<String> Keep_key;
    /**
     * Keys removed during this visit, in deletion order.
     */
    private ArrayList<String> Move_key = new ArrayList<>();
    private String delete_gone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_image);
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // Makes the status bar translucent on API 19 and up.
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
        imgList = getIntent().getStringArrayListExtra(MainConstant.IMG_LIST);
        mTypeList = getIntent().getStringArrayListExtra("mTypeList");
        mPosition = getIntent().getIntExtra(MainConstant.POSITION, 0);
        Keep_key = getIntent().getStringArrayListExtra("Keep_key");
        // The IMG_LIST extra is required here; copying the list keeps removals from Keep_key apart
        // from imgList.
        if (Keep_key == null) Keep_key = new ArrayList<>(imgList);
        delete_gone = getIntent().getStringExtra("delete_gone");
        initView();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        positionTv = (TextView) findViewById(R.id.position_tv);
        findViewById(R.id.rl_back).setOnClickListener(this);
        delete_iv = (ImageView) findViewById(R.id.delete_iv);
        delete_iv.setOnClickListener(this);
        if (TextUtils.isEmpty(delete_gone)) {
            delete_iv.setVisibility(View.VISIBLE);
        } else {
            delete_iv.setVisibility(View.GONE);
        }
        viewPager.addOnPageChangeListener(this);
        // Without a type list the adapter treats .mp4 files as video; with one, type "2" marks a
        // video.
        if (mTypeList == null) {
            mAdapter = new ViewPagerAdapter(this, imgList);
        } else {
            mAdapter = new ViewPagerAdapter(this, imgList, mTypeList);
        }
        viewPager.setAdapter(mAdapter);
        // This single listener is held apart from the one added above, so both receive page
        // events; releasing players on any scroll stops a video when the user swipes away.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                JZVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // One-based counter; e.g. mPosition 0 with 5 items shows "1/5".
        positionTv.setText(mPosition + 1 + "/" + imgList.size());
        viewPager.setCurrentItem(mPosition);
        mAdapter.setOnItemLongClickListener(new ViewPagerAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(final int position) {
                // The save menu appears only when delete is hidden; otherwise a long press does
                // nothing.
                if (!TextUtils.isEmpty(delete_gone)) {
                    List<String> list = new ArrayList<>();
                    list.add("保存到手机");
                    BottomMenu.show(PlusImageActivity.this, list, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String key, int postion) {
                            // Saves the page that was long-pressed, not the menu row index.
                            ImgUtils.SaveLoadingImage(PlusImageActivity.this, imgList.get(position));
                        }
                    }, true).setTitle("");
                }
            }
        });
    }

    private void deletePic() {
        new CancelOrOkDialog(this, "要删除这张图片吗?") {
            @Override
            public void ok() {
                super.ok();
                // Same index leaves imgList and Keep_key, and the key is copied to Move_key before
                // removal; e.g. deleting index 2 of 3 leaves 2 items and mPosition becomes 1.
                imgList.remove(mPosition);
                Move_key.add(Keep_key.get(mPosition));
                Keep_key.remove(mPosition);
                // When the last page was deleted, mPosition moves back onto the new last page.
                if (mPosition >= imgList.size() && mPosition > 0) {
                    mPosition = imgList.size() - 1;
                }
                setPosition();
                // Once nothing is left, the result goes straight back to the caller.
                if (Keep_key.size() == 0) {
                    back();
                }
                dismiss();
            }
        }.show();
    }

    private void setPosition() {
        positionTv.setText(mPosition + 1 + "/" + imgList.size());
        // The adapter returns POSITION_NONE, so this rebuilds every page after a removal.
        mAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(mPosition);
    }

    private void back() {
        // Reuses the launching intent with the updated lists attached; result code 11 matches
        // MainConstant.RESULT_CODE_VIEW_IMG.
        Intent intent = getIntent();
        intent.putStringArrayListExtra("img_list", imgList);
        intent.putStringArrayListExtra("Move_key", Move_key);
        intent.putStringArrayListExtra("Keep_key", Keep_key);
        setResult(11, intent);
        finish();
    }


    @Override
    public void onPageSelected(int i) {
        // Keeps mPosition on the visible page so that delete removes the right entry.
        mPosition = i;
        positionTv.setText(mPosition + 1 + "/" + imgList.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;
            case R.id.delete_iv:
                deletePic();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any playing video once the screen is no longer visible.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through back() so the caller still gets the edited lists.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
