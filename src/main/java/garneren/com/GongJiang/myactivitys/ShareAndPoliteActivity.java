/*
 * Screen for sharing a gift-invite link. onCreate reads the "token_share" extra, wires the back
 * and share buttons, and at once posts the token to activity/shareGiftLink. When the reply's code
 * is 1 the returned URL is kept in share_httpurl, otherwise the server message is toasted. The
 * share button opens a bottom popup whose item views also use this activity as click listener, so
 * onClick handles both the screen's and the popup's buttons. Opening the popup dims the window to
 * half alpha and onDismiss restores full alpha.
 */
package garneren.com.GongJiang.myactivitys;

import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.QrCode;
import garneren.com.R;
import garneren.com.Utils.ShareUtils;
import garneren.com.util.MyGridView;

import okhttp3.Call;
import okhttp3.Response;

public class ShareAndPoliteActivity extends AppCompatActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    private RelativeLayout back;
    private TextView tv_share;
    private MyGridView gridView;
    private String token;
    private PopupWindow popupWindow;
    private LinearLayout ll_share_sina_microblog;
    private LinearLayout ll_share_qq_friend;
    private LinearLayout ll_share_qq_zone;
    private LinearLayout ll_share_wechat;
    private LinearLayout ll_share_wechat_zone;
    private LinearLayout ll_share_link;
    private TextView tv_cancel;
    /**
     * Assigned only when the shareGiftLink reply has code 1; every share target sends this URL.
     */
    private String share_httpurl;
    /**
     * Bottom offset handed to showAtLocation when the popup opens.
     */
    private int navigationHeight;  //底部虚拟按键的高度


    private int[] mem_images = {

    };
    private String[] texts = {
            "QQ好友",           //1
            "微信好友",         //2
            "朋友圈",           //3
            "QQ空间",          //4
            "新浪微博",         //5
            "链接",            //6
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_and_polite);
        // Caller-supplied token; it is the only parameter sent to shareGiftLink.
        token = getIntent().getStringExtra("token_share");
        initView();
        initOkhttp();
    }

    private void initOkhttp() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The reply arrives in the callback, so share_httpurl is filled only after the request
        // completes, not during onCreate.
        OkGo.post( Contacts.url + "activity/shareGiftLink").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                QrCode code = gson.fromJson(s, QrCode.class);
                // Code 1 is the success case here; any other code shows the reply's msg instead of
                // storing a URL.
                if (code.getCode() == 1) {
                    share_httpurl = code.getData().getUrl();
                } else {
                    ToastUtils.showShortToast(ShareAndPoliteActivity.this, code.getMsg());
                }
            }
        });
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the screen and the popup; popup ids reach it only after
        // setOnPopupViewClick has registered them on the current popup.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_share:
                openPopupWindow(v);
                break;
            case R.id.tv_cancel:
                // tv_cancel exists only inside the popup, so popupWindow is already created when
                // this case runs.
                popupWindow.dismiss();//关闭
                break;
            case R.id.ll_share_qq_friend:
                // All share cases call shareWeb with the same title, description, empty string and
                // logo and differ only in the SHARE_MEDIA target. Only the WEIXIN case also
                // dismisses the popup.
                ShareUtils.shareWeb(this,share_httpurl,"江湖邀请你领现金红包啦","下载注册江湖工匠App-成为江湖工匠会员可获得50元现金抵用券","",R.mipmap.ic_share_logo, SHARE_MEDIA.QQ);
                break;
            case R.id.ll_share_qq_zone:
                ShareUtils.shareWeb(this,share_httpurl,"江湖邀请你领现金红包啦","下载注册江湖工匠App-成为江湖工匠会员可获得50元现金抵用券","",R.mipmap.ic_share_logo, SHARE_MEDIA.QZONE);
                break;
            case R.id.ll_share_wechat:
                ShareUtils.shareWeb(this,share_httpurl,"江湖邀请你领现金红包啦","下载注册江湖工匠App-成为江湖工匠会员可获得50元现金抵用券","",R.mipmap.ic_share_logo, SHARE_MEDIA.WEIXIN);
                popupWindow.dismiss();//关闭
                break;
            case R.id.ll_share_wechat_zone:
                ShareUtils.shareWeb(this,share_httpurl,"江湖邀请你领现金红包啦","下载注册江湖工匠App-成为江湖工匠会员可获得50元现金抵用券","",R.mipmap.ic_share_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    //弹出popupWindow
    private void openPopupWindow(View view) {
        // Prevents a second popup while one is showing. After a dismiss, the next tap inflates and
        // builds a new popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_share_popupwindow, null);
        popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // Setting a background drawable together with outside-touchable lets a touch outside the
        // popup close it, which then calls onDismiss.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        //设置显示位置
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, navigationHeight);
        popupWindow.setOnDismissListener(this);
        setOnPopupViewClick(contentView);
        // Dims the whole activity window to 50% while the popup is open; onDismiss sets it back to
        // 1.
        setBackgroundAlpha(0.5f);
    }

    private void setOnPopupViewClick(View view) {
        // Views are found in the popup's content view, not the activity layout. Each open inflates
        // a new layout, so the fields are looked up again every time.
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        ll_share_qq_friend = (LinearLayout) view.findViewById(R.id.ll_share_qq_friend);
        ll_share_qq_friend.setOnClickListener(this);
        ll_share_qq_zone = (LinearLayout) view.findViewById(R.id.ll_share_qq_zone);
        ll_share_qq_zone.setOnClickListener(this);
        ll_share_wechat = (LinearLayout) view.findViewById(R.id.ll_share_wechat);
        ll_share_wechat.setOnClickListener(this);
        ll_share_wechat_zone = (LinearLayout) view.findViewById(R.id.ll_share_wechat_zone);
        ll_share_wechat_zone.setOnClickListener(this);
    }

    /*在Android中设置屏幕透明度的方法是：
         设置WindowManager.LayoutParams的alpha属性,然后setAttributes。此属性的取值范围在0～1，0表示全透明，1表示实心。*/
    public void setBackgroundAlpha(float bgAlpha) {
        // Reads the current window attributes and changes only alpha before reapplying them, so
        // the other window settings stay as they were.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * popupWindow关闭时恢复背景亮度
     * 1.0表示背景不变淡
     */
    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }
}
