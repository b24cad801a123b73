/*
 * Hosts a web page in an AgentWeb view inside ll_webview, with subclasses supplying the address,
 * title, extra token values and link interception through overridable hooks. initView creates
 * agentWeb and loads getWebUrl(). After each page finishes, the client calls the page's JavaScript
 * getToken function, adding the user token only for same-origin pages. Back presses and pause,
 * resume and destroy go to AgentWeb first, so agentWeb must exist before those callbacks run.
 */
package garneren.com.GongJiang.web;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.DataUtils;
import garneren.com.Utils.RequestPermissionsUtil;

/**
 * 此类说明：打开网页的基类
 */

public class BaseWebActivity extends BaseUtilsActivity {
    private LinearLayout mllWeb;
    protected AgentWeb agentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initView() {

        setHeaderTitle(getWebTitle());

        Log.d("url", getWebUrl());
        mllWeb = findViewById(R.id.ll_webview);
        // Width and height of -1 are MATCH_PARENT, so the web view fills its parent. The client is
        // set before go(), so the first load already triggers its callbacks.
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(mllWeb, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(getWebUrl());

    }

    /**
     * The empty default makes isSameOrigin return false, so no user token is sent unless a
     * subclass overrides this.
     */
    protected String getWebUrl() {
        return "";
    }

    protected String getWebTitle() {
        return "";
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initData() {

    }

    //是否传递token参数到web
    public boolean isGiveToken() {
        return true;
    }

    //获取要传递给web的token参数
    public String[] getToken() {
        return new String[]{};
    }

    //拦截点击的链接是否需要拦截
    public boolean interceptUrl(String url) {
        return false;
    }

    private boolean jiazai = false;

    //判断页面是否与传入的网页地址同源
    private boolean isSameOrigin(String url) {
        String webUrl = getWebUrl();
        if (TextUtils.isEmpty(webUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri base = Uri.parse(webUrl);
        Uri target = Uri.parse(url);
        if (base.getHost() == null || !base.getHost().equalsIgnoreCase(target.getHost())
                || base.getPort() != target.getPort()) {
            return false;
        }
        // An equal scheme passes, and so does any https target, so an http base also accepts its
        // https form.
        return TextUtils.equals(base.getScheme(), target.getScheme()) || "https".equalsIgnoreCase(target.getScheme());
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            //是否在参数前面加上用户token再通过js传给web
            if (isGiveToken() && isSameOrigin(url)) {
                // Joins the subclass values with the user token from RequestPermissionsUtil
                // through DataUtils, giving the arguments for getToken.
                String token[] = DataUtils.addHeaderElementToArray(getToken(), RequestPermissionsUtil.getToken(BaseWebActivity.this));
                for (String i : token) {
                    Log.e(" 链接参数", i);
                }
                if (jiazai) {
                } else {
                    agentWeb.getJsAccessEntrace().quickCallJs("getToken", token);
                    jiazai = false;
                }
            } else {
                // Other origins, or isGiveToken() false, still get getToken called, but only with
                // the subclass values.
                agentWeb.getJsAccessEntrace().quickCallJs("getToken", getToken());
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true stops the WebView loading the link. This overload serves API 21 and
            // up, the String one older versions.
            if (interceptUrl(request.getUrl().toString())) {
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (interceptUrl(url)) {
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The activity closes only when AgentWeb has no page history to go back to.
        if (!agentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

}
