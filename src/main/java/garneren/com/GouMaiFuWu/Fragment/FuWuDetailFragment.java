/*
 * Shows a service's detail page in a WebView, loading the server page for the id passed through
 * newInstance. newInstance stores the id under KEY in the arguments, and onCreateView reads it
 * back before initView builds the URL. The fragment must therefore be created with arguments set,
 * or getArguments() returns null and the read fails.
 */
package garneren.com.GouMaiFuWu.Fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;

@SuppressLint("ValidFragment")
public class FuWuDetailFragment  extends Fragment {
   private final static String KEY ="ARGS";
    private View inflate;
    private int id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_fu_wu_detail, container, false);
        id=getArguments().getInt(KEY);
        initView();
       return inflate;

    }

    private void initView() {
        WebView webview_content = (WebView) inflate.findViewById(R.id.web);
        // The URL is Contacts.url followed by "shop_goods/web?id=" and the id, so id 8 ends in
        // "shop_goods/web?id=8".
        webview_content.loadUrl(Contacts.url+"shop_goods/web?id="+id);
        WebSettings webSettings = webview_content.getSettings();

        webSettings.setSupportZoom(false);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Android 5.0以上默认不支持Mixed Content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }



        //当点击链接时,希望覆盖WebView所打开的网页时,需实现这个方法
        webview_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each clicked link in this same WebView; returning true marks the link as
                // handled, so no outside browser opens.
                view.loadUrl(url);
                return true;
            }
        });

        //设置了每次加载的时候，图片能正常显示
        webSettings.setLoadsImagesAutomatically(true);
    }

    public static Fragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY, id);
        FuWuDetailFragment fragment = new FuWuDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
