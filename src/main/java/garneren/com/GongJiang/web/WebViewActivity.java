package garneren.com.GongJiang.web;

/** Plain web page: title and address come in the extras title and url. */
public class WebViewActivity extends BaseWebActivity {

    @Override
    protected String getWebUrl() {
        // Null when the extra is missing.
        return getIntent().getStringExtra("url");
    }

    @Override
    protected String getWebTitle() {
        return getIntent().getStringExtra("title");
    }
}
