/*
 * Shows a collections screen whose 'all' control opens a centred popup over a blurred, darkened
 * backdrop. The popup is built once in onCreate from its own layout, configured each time it opens
 * in onClick, and released in onDestroy. Its 'no' control dismisses it, while its 'yes' control
 * has an empty handler. A helper opens the phone dialer prefilled with a number.
 */
package garneren.com.GongJiang.myactivitys;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;

import garneren.com.GongJiang.PupopWindow.BackgroundBlurPopupWindow;
import garneren.com.R;

//我的收藏的页面
public class MyCollectionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate and reused for every open, so both onClick and onDestroy use this same
     * instance.
     */
    private BackgroundBlurPopupWindow mPopupWindow;

    private View mPopupContentView;
    private View mBtnAll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        mBtnAll= findViewById(R.id.all);
        mBtnAll.setOnClickListener(this);
        mPopupContentView = getLayoutInflater().inflate(R.layout.dialog_myneed_all, null);
        mPopupWindow = new BackgroundBlurPopupWindow(mPopupContentView,
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, this,true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopupContentView.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupContentView.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                // The blur and dark-overlay settings are reapplied before each show; in the
                // colour, the alpha byte 0xa0 equals 160 of 255, about 63 percent opaque black.
                mPopupWindow.setBlurRadius(10);
                mPopupWindow.setDownScaleFactor(1.2f);
                mPopupWindow.setDarkColor(Color.parseColor("#a0000000"));//#a0000000背景属性的透明度,现在是半透明
                mPopupWindow.resetDarkPosition();
                mPopupWindow.darkFillScreen(); //background filled to status bar
                mPopupWindow.showAtLocation(mBtnAll, Gravity.CENTER, 0, 0);
                break;



        }
    }

    private void call(String tel){
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; the
        // tel: prefix turns the plain number into a dial URI.
        Intent mIntent =new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // call this to finish the blur task if needed, it's important
        mPopupWindow.dismiss();
        mPopupWindow.onDestroy();
    }
}
