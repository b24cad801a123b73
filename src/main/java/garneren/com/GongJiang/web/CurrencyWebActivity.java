/*
 * Shows a web page whose URL, title, header visibility, token flag and token arguments come from
 * the launching intent. When the page navigates to a same-host link with a query string, the query
 * is split into a map and its "type" value picks a native screen or action. A restored MobLink
 * scene instead loads the shop info page for the shop id in the scene data. Activity results are
 * passed to UMShare, and leaving certain pages posts an event bus message.
 */
package garneren.com.GongJiang.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.CouponsActivity;
import garneren.com.GongJiang.Activity.CraftsmanCertificationActivity;
import garneren.com.GongJiang.login.MemberLoginActivity;
import garneren.com.GongJiang.myactivitys.EditeCraftsmanCertificationActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.GoToScoreUtils;
import garneren.com.Utils.PhoneUtil;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ShareUtils;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.YunXin.SessionHelper;
import garneren.com.util.UIHelper;

public class CurrencyWebActivity extends BaseWebActivity implements SceneRestorable {
    /**
     * Defaults to true and is overwritten by the "show_status" extra in initView, unless a
     * restored scene has already set it to false.
     */
    protected boolean isShowStatus = true;
    protected boolean isGiveToken = true;
    /**
     * Empty until getToken reads the "get_token" extra or a restored scene sets it; the share case
     * only uses element 0.
     */
    private String params[] = new String[]{};
    /**
     * An empty string means the URL has not yet been read from the intent; a restored scene sets
     * it first, so the intent's URL is then ignored.
     */
    private String url = "";
    private String show_status = "";
    private String is_give_token = "";

    @Override
    protected String getWebUrl() {
        if (url.equals("")) {
            url = getIntent().getStringExtra("url");
        }
        return url;
    }

    @Override
    protected String getWebTitle() {
        return getIntent().getStringExtra("title");
    }


    @Override
    public boolean isGiveToken() {
        // Falls back to true when the launching intent has no "is_give_token" extra.
        return getIntent().getBooleanExtra("is_give_token", true);
    }


    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // show_status is non-empty only after onReturnSceneData, so a restored scene keeps the
        // header hidden regardless of the intent.
        if (show_status.equals("")) {
            isShowStatus = getIntent().getBooleanExtra("show_status", isShowStatus);
        }
        if (!isShowStatus) {
            ll_header_layout.setVisibility(View.GONE);
        }

    }


    @Override
    public String[] getToken() {
        // Reads the extra only while the array is still empty, so later calls return the cached
        // array.
        if (params.length == 0 && getIntent().getStringArrayExtra("get_token") != null) {
            params = getIntent().getStringArrayExtra("get_token");
        }
        return params;
    }

    @Override
    public boolean interceptUrl(String url) {
        Log.d("-url-", url);
        int index = url.indexOf("?");
        // Links without a query string are never intercepted and load normally.
        if (index < 0) {
            return false;
        }
        String webUrl = getWebUrl();
        // Only links on the same host as the loaded page are handled; a link to another host, or
        // any link when no URL is known, loads normally.
        if (webUrl == null || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())) {
            return false;
        }
        //h5传递参数
        String[] split = url.substring(index + 1).split("&");
        // For "?type=6&sid=3&gid=9" this gives {type=6, sid=3, gid=9}; "a=" maps to an empty
        // string, pieces without "=" are skipped, "a=b=c" keeps only "b", and a repeated key keeps
        // its last value.
        Map<String, String> params = new HashMap<>();
        for (String i : split) {
            if (i.contains("=")) {
                String[] sonSplit = i.split("=");
                params.put(sonSplit[0], sonSplit.length > 1 ? sonSplit[1] : "");
            }
        }
        return jumpFunction(params);
    }

    /**
     * Returns true when the "type" value is recognised, which stops the page from loading the
     * link; a missing, empty or unknown type returns false.
     */
    public boolean jumpFunction(Map<String, String> params) {
        boolean isIntercept = true;
        String type = params.get("type");
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        switch (type) {  //h5跳APP用的
            case "artisan"://工匠认证
                // A non-empty stored token counts as logged in; check status 0 opens a new
                // certification, any other value opens the edit screen.
                if (!TextUtils.isEmpty(RequestPermissionsUtil.getToken(this))) {
                    if (RequestPermissionsUtil.getCheck_status2(this) == 0) {
                        StartActivityUtils.startsActivity(this, CraftsmanCertificationActivity.class);
                    } else {
                        StartActivityUtils.startsActivity(this, EditeCraftsmanCertificationActivity.class);
                    }
                } else {
                    startActivity(new Intent(this, MemberLoginActivity.class));
                }
                break;
            case "shop"://跳转应用市场的商家版
                GoToScoreUtils.goToCommonMarket(this, "com.jianghugongjiangbusinessesin.businessesin");
                break;
            case "101"://优惠券
                if (RequestPermissionsUtil.isLogin(this)) {
                    StartActivityUtils.startsActivity(this, CouponsActivity.class);
                } else {
                    UIHelper.showLoginActivity(this);
                }
                break;
            case "coupon"://优惠券列表
                UIHelper.showCouponsActivity(this);
                break;
            case "bill"://账单明细
                UIHelper.showBillingRecordsActivity(this);
                break;
            case "1"://关闭页面
                finish();
                break;
            case "2"://搜索
                UIHelper.showBxsSearchActivity(this);
                break;
            case "3"://分享
                // The share kind depends on which page is loaded; on any other page nothing is
                // shared, yet the link is still reported as handled.
                if (getWebUrl().equals(Contacts.shopInfoWeb)) {
                    if (this.params.length > 0) {
                        ShareUtils.shareStart(this, "1", this.params[0]);
                    }
                } else if (getWebUrl().equals(Contacts.artisanInfoWeb)) {
                    if (this.params.length > 0) {
                        ShareUtils.shareStart(this, "3", this.params[0]);
                    }
                } else if (getWebUrl().equals(Contacts.shareGiftWeb)) {
                    ShareUtils.shareStart(this, "4", RequestPermissionsUtil.getUid(this) + "");
                } else if (getWebUrl().equals(Contacts.orderShareRedPackage)) {
                    if (this.params.length > 0) {
                        ShareUtils.shareOrder(this, this.params[0]);
                    }
                }
                break;
            case "4"://电话
                PhoneUtil.callPhone(params.get("mobile"));
                break;
            case "5"://客服
                if (RequestPermissionsUtil.isLogin(this)) {
                    SessionHelper.startP2PSession(this, params.get("accid"));
                } else {
                    UIHelper.showLoginActivity(this);
                }
                break;
            case "6"://商品详情
                UIHelper.showGoodsDetailsActivity(this, params.get("sid"), params.get("gid"));
                break;
            case "7"://登录
                // Opens login and closes this page, so the user does not return to it afterwards.
                UIHelper.showLoginActivity(this);
                finish();
                break;
            case "8":
                UIHelper.showAudioActivity(this, params.get("src"));
                break;
            case "9":
                if (RequestPermissionsUtil.isLogin(this)) {
                    UIHelper.showQingshiFuActivity(this, params.get("id"));
                } else {
                    UIHelper.showLoginActivity(this);
                }
                break;

            default:
                isIntercept = false;
                break;
        }

        return isIntercept;
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // Event code 46 reloads the red package page with "showbag=1" appended, but only when that
        // page is the one shown.
        if (event.getCode() == 46) {//红包
            if (getWebUrl().equals(Contacts.orderShareRedPackage)) {
                Log.d("--", "====");
                agentWeb.getWebCreator().getWebView().loadUrl(Contacts.orderShareRedPackage + "/?showbag=1");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShare so that share flows started from this page receive their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts event 38 after the base back handling, and only for the sign-in or red coin mall
        // pages.
        if (getWebUrl().equals(Contacts.siginWeb) || getWebUrl().equals(Contacts.redCoinMallWeb)) {
            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(38));
        }
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        HashMap<String, Object> params = scene.getParams();
        // Setting url first makes getWebUrl return the shop page rather than the intent's URL.
        url = Contacts.shopInfoWeb;
        // The "shopinfo" value is a JSON string whose "shop_id" becomes params[0]; the status bar
        // height, an empty string and "0" follow as the next token arguments.
        setParams((String) JSON.parseObject((String) params.get("shopinfo"), HashMap.class).get("shop_id"), String.valueOf(ImmersionBar.getStatusBarHeight(this)), "", "0");
        isShowStatus = false;
        // Marks the header state as set so initView does not read the "show_status" extra again.
        show_status = "false";
        //显示web页面
        agentWeb.getWebCreator().getWebView().loadUrl(getWebUrl());
        onResume();


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets getIntent, and MobLink through it, see the data of the new
        // launch instead of the first one.
        setIntent(intent);
        MobLink.updateNewIntent(getIntent(), this);
    }

    private void setParams(String... params) {
        this.params = params;
    }
}
