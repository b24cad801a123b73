/*
 * Hosts a web page in an AgentWeb-managed WebView placed inside ll_webview, loading the address
 * passed in the "uri" extra. While Contacts.status is true, its WebViewClient answers js, css,
 * html and image requests from the app's offline_res assets, matched by file name. It also refuses
 * navigation to any host other than the start page's. Lifecycle callbacks are forwarded to
 * AgentWeb and reported to the page through the JavaScript function hybrid.notify, and a bridge
 * object is exposed to the page as "_jh". onCreate must build mAgentWeb first, since the later
 * callbacks all use it.
 */
package garneren.com.CloudRoom.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import garneren.com.CloudRoom.Interface.AndroidInterfaceWeb;
import garneren.com.Config.Contacts;
import garneren.com.MyActivityManager;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends AppCompatActivity {

    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Address used in place of the "uri" extra when the "full" extra is absent.
     */
    String App_openUrl;
    String uri;
    private String full;
    private LinearLayout ll_webview;
    public AgentWeb mAgentWeb;
    private RelativeLayout rl_loading_gif;

    /**
     * Request id and payload waiting to be passed to hybrid.notify on the next onStart; the
     * payload is cleared once it has been sent.
     */
    private String request_ids;
    private String jsonBase64Value;

    private String OSSAccessKeyId;
    private String policy;
    private String signature;
    private String dir;
    private int SelectMaxNum;
    private String scene_selectPicture;


    private MyActivityManager mam;
    private AndroidInterfaceWeb mWebInterface;


    /*加载本地的静态url地址*/
    private final Set<String> offlineResources = new HashSet<String>();//离线资源列表
    private String mimeType; // 资源的MIME类型
    private InputStream is = null;

    private StringBuilder stringBuilder = new StringBuilder();

    int finalIs = 0;


    /**
     * Serves offline assets, limits navigation to the start host and shows the loading overlay
     * while each page loads.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        // Picks the asset subfolder from the MIME type, e.g. "app.js" with
        // "application/x-javascript" gives "offline_res/js/app.js"; html sits directly in
        // offline_res, and any other type gives null.
        private String getFilePathByMimeType(String mimeType, String fileName) {
            if (mimeType.equals("application/x-javascript")) {
                return "offline_res/js/" + fileName;
            }
            if (mimeType.equals("text/css")) {
                return "offline_res/css/" + fileName;
            }
            if (mimeType.equals("text/html")) {
                return "offline_res/" + fileName;
            }
            if ("image/png".equals(mimeType) || "image/jpg".equals(mimeType) ||
                    "image/jpeg".equals(mimeType)|| "image/webp".equals(mimeType)) {
                return "offline_res/img/" + fileName;
            }
            return null;
        }

        // Probes for the asset by opening it; any exception counts as missing.
        private Boolean assetsExists(String filePath) {
            try {
                getAssets().open(filePath);
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        /**
         * 获取mimeType
         */
        private String getMimeType(String fileName) {
            // Suffix matching is case-sensitive, so "LOGO.PNG" yields the empty string and is left
            // to the network.
            String mimeType = "";
            if (fileName.endsWith(".js")) {
                mimeType = "application/x-javascript";
            } else if (fileName.endsWith(".css")) {
                mimeType = "text/css";
            } else if (fileName.endsWith(".html")) {
                mimeType = "text/html";
            } else if (fileName.endsWith(".png")) {
                mimeType = "image/png";
            } else if (fileName.endsWith(".jpg")) {
                mimeType = "image/jpg";
            } else if (fileName.endsWith(".jpeg")) {
                mimeType = "image/jpeg";
            } else if (fileName.endsWith(".webp")) {
                mimeType = "image/webp";
            }
            return mimeType;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Global switch: when false, every request goes to the network unchanged.
            if (!Contacts.status) {
                return null;
            }
            String urlString = request.getUrl().getPath();

            // lastIndexOf returns -1 when there is no slash, so 0 here means no slash; for
            // "/static/js/app.js" the last slash is at 10, giving 11 and the name "app.js".
            int suffixIndex = urlString.lastIndexOf("/") + 1;
            if (suffixIndex == 0) {
                return null;
            }

            String fileName = urlString.substring(suffixIndex);
            // A path ending in "/" leaves an empty name.
            if (TextUtils.isEmpty(fileName)) {
                return null;
            }

            String mimeType = getMimeType(fileName);
            if (TextUtils.isEmpty(mimeType)) {
                return null;
            }

            // Folders in the URL are dropped, so same-named files from different URL folders map
            // to one asset.
            String filePath = getFilePathByMimeType(mimeType, fileName);
            if (!assetsExists(filePath)) {
                return null;
            } else {
                // Returning a response makes the WebView read the asset instead of the network; on
                // IOException, null falls back to the network.
                try {
                    InputStream inputStream = getAssets().open(filePath);
                    return new WebResourceResponse(mimeType, "UTF-8", inputStream);
                } catch (IOException e) {
                    return null;
                }
            }

        }

        //显示网页
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String request) {
            // A different host (compared case-insensitively) returns true without loading, so the
            // page stays put. If uri is null, every URL with a host is blocked. A URL with no
            // host, such as "tel:123", skips the check and goes to loadUrl.
            String targetHost = Uri.parse(request).getHost();
            String startHost = uri == null ? null : Uri.parse(uri).getHost();
            if (targetHost != null && !targetHost.equalsIgnoreCase(startHost)) {
                return true;
            }
            view.loadUrl(request);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // The overlay shows on each page start and hides on finish; ll_webview is revealed
            // after a page finishes.
            rl_loading_gif.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            rl_loading_gif.setVisibility(View.GONE);
            ll_webview.setVisibility(View.VISIBLE);
        }
    };

    private boolean isLoading = false;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands this activity to the shared manager, which is also given to the JS bridge below.
        mam = MyActivityManager.getInstance();
        mam.pushOneActivity(this);

        setContentView(R.layout.activity_webview);
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Translucent system bars let content draw beneath them, which is why the non-full layout
        // adds a top margin.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ll_webview = (LinearLayout) findViewById(R.id.ll_webview);
        rl_loading_gif = (RelativeLayout) findViewById(R.id.rl_loading_gif);

        full = getIntent().getStringExtra("full");
        uri = getIntent().getStringExtra("uri");


        // "false" pushes the web container below the status bar by its height; any other value
        // keeps it edge to edge.
        if (full != null) {
            if (full.equals("false")) {

                int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
                //动态获取状态栏高度并设置ll_webview的top
                LinearLayout.LayoutParams ll_params = (LinearLayout.LayoutParams) ll_webview.getLayoutParams();
                ll_params.topMargin = statusBarHeight;
                ll_webview.setLayoutParams(ll_params);

                //深色状态栏字体
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            }
        } else {
            uri = App_openUrl;
        }

        Log.i("WebViewActivityParmas", uri + "====URI");


        // Dark status bar icons are applied whatever "full" holds.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();


        // Fills offlineResources with the top-level names under offline_res.
        fetchOfflineResources();
        // The WebView fills ll_webview and uses webViewClient above, a strict security check, a
        // custom error layout, and no opening of pages in other apps. It starts loading uri
        // immediately.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_webview, -1, new LinearLayout.LayoutParams(-1, -1)) //放入自己的容器中
                .useDefaultIndicator(0, 0)//直接使用,设置进度条颜色,高度
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格校验
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//设置默认错误页面，下面以布局设置
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()//拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(uri);


        // Replaces the chrome client once the WebView exists.
        mAgentWeb.getWebCreator().getWebView().setWebChromeClient(new WebChromeClient());

        if (mAgentWeb != null) {
            // Registered under "_jh" so page scripts can call into the app; the callback overrides
            // nothing.
            mWebInterface = new AndroidInterfaceWeb(mAgentWeb, WebViewActivity.this, mam, new AndroidInterfaceWeb.WebJsInterfaceCallback() {
            });
            mAgentWeb.getJsInterfaceHolder().addJavaObject("_jh", mWebInterface);
        }
    }





    /**
     * The Set drops duplicate names; on IOException the set is left as it was.
     */
    public void fetchOfflineResources() {
        AssetManager assetManager = getAssets();
        try {
            String[] fileNames = assetManager.list("offline_res");
            if (fileNames != null) {
                Collections.addAll(offlineResources, fileNames);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwarded so the WebView resumes, pauses and is released in step with the activity.
     */
    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();


        // A pending result is delivered once and then cleared, so a later start does not resend
        // it; "onRestart" is sent on every start, including the first.
        if (!TextUtils.isEmpty(jsonBase64Value)) {
            quickCallJs("hybrid.notify", new String[]{request_ids, jsonBase64Value});
            jsonBase64Value = "";
        }
        quickCallJs("hybrid.notify", new String[]{"onRestart"});
    }

    @Override
    public void onStop() {
        super.onStop();
        // Tells the page the activity is no longer visible.
        quickCallJs("hybrid.notify", new String[]{"onStop"});
    }

    /**
     * Calls the named global JavaScript function with each element of args as a string argument.
     */
    public void quickCallJs(String name, String[] args) {
        mAgentWeb.getJsAccessEntrace().quickCallJs(name, args);
    }


    /*回调接收通知*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusUtil.MessageEvent event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * Sticky delivery also hands over the last sticky event of this type posted before
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(EventBusUtil.MessageEvent event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    protected void receiveEvent(EventBusUtil.MessageEvent event) {

        // Reads only the code; being protected, this can be overridden by a subclass to act on it.
        int code = event.getCode();
    }

    /**
     * An empty hook for sticky events that a subclass can override.
     */
    protected void receiveStickyEvent(EventBusUtil.MessageEvent event) {
    }



}
