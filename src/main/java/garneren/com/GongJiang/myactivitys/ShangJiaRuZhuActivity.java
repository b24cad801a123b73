/*
 * Shows a legal text in a WebView chosen by the "type" extra, which also becomes the header title.
 * Two exact titles load pages bundled in the app assets and a third loads a remote page. Any other
 * value leaves the WebView blank.
 */
package garneren.com.GongJiang.myactivitys;

import android.webkit.WebView;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;

public class ShangJiaRuZhuActivity extends BaseUtilsActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shang_jia_ru_zhu;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {

        setHeaderTitle(getIntent().getStringExtra("type"));
        WebView webview = (WebView) findViewById(R.id.webview);
        // Matching uses exact string equality with the title text, so a title with any other
        // spelling loads nothing.
        if (getIntent().getStringExtra("type").equals("服务条款说明")) {
            webview.loadUrl("file:///android_asset/fwtk.html");
        } else if (getIntent().getStringExtra("type").equals("用户使用协议")) {
            webview.loadUrl("file:///android_asset/yhsyxy.html");
        } else if (getIntent().getStringExtra("type").equals("隐私协议")) {
            webview.loadUrl("https://api.shop-app.example/page/pri_agreement/");
        }
    }

    @Override
    protected void initData() {

    }
}
