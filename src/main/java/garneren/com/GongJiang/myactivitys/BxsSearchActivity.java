/*
 * Takes a keyword from one text field and opens the category screen with it, either from the
 * keyboard's search key or from the search button. Both paths go through search, which trims the
 * input and stops with a toast when it is blank.
 */
package garneren.com.GongJiang.myactivitys;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.UIHelper;

/** Searches shops and services by keyword: the results open in CategoryActivity's keyword mode (from_type 2). */
public class BxsSearchActivity extends BaseUtilsActivity {

    private EditText et_search;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bxs_search;
    }

    @Override
    protected void initView() {
        setHeaderTitle("搜索");
        et_search = findViewById(R.id.et_bxs_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed; any other action returns
                // false, so the default editor behaviour still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_bxs_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void search() {
        // Surrounding spaces are trimmed, so "  chair " becomes "chair", and input made only of
        // spaces becomes empty.
        String keyword = et_search.getText().toString().trim();
        // Blank input shows a toast and opens nothing.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast("请输入搜索关键词");
            return;
        }
        // Both empty-string arguments are passed as given, and only the keyword and the mode value
        // 2 carry data.
        UIHelper.showCategoryActivity(this, "", keyword, "", 2);
    }
}
