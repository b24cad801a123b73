/*
 * Shows a goods item's HTML description in a WebView. The content comes from an EventBus message
 * with code 33, not from the arguments, and is accepted only when its gid matches the gid given to
 * newInstance. The Base64 payload is decoded and loaded as HTML. The fragment registers for events
 * when its view is created and unregisters when the view is destroyed, so it listens only while
 * the view exists.
 */
package garneren.com.GongJiang.goods.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import garneren.com.GongJiang.goods.bean.ContentMessageBean;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;

public class ContentDetailFragment extends Fragment {
    @BindView(R.id.webview)
    WebView mWebView;

    private String gid = "";


    public static ContentDetailFragment newInstance( String gid ) {
        ContentDetailFragment fragment = new ContentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_detail, null);
        ButterKnife.bind(this, view);
        gid = getArguments().getString("gid");
        // Registration comes after binding, so any delivered event finds mWebView already set.
        EventBusUtil.register(this);

        initView(view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    /**
     * It is passed an empty string, so the guard in loadDataUrl returns right away and nothing
     * loads until event 33 brings this goods' content.
     */
    public void initView(View view){
        loadDataUrl("");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtil.MessageEvent event) {
        // The code is checked first, so the cast to ContentMessageBean only runs for code-33
        // events.
        if (event.getCode() == 33 && ((ContentMessageBean) event.getData()).getGid().equals(gid)) {
            loadDataUrl(((ContentMessageBean) event.getData()).getContent());
        }
    }
    public void loadDataUrl(String urlString){
        // Null or empty content leaves the WebView showing whatever it had before.
        if(TextUtils.isEmpty(urlString))return ;
        // The decoded bytes become a String using the platform default charset.
        String content = new String(Base64.decode(urlString.getBytes(),Base64.DEFAULT));
        // The base URL and history URL are both null, so relative links in the HTML have no base
        // to resolve against.
        mWebView.loadDataWithBaseURL(null,
                content, "text/html", "UTF-8", null);
    }
}
