/*
 * Shows one text field whose title, hint and empty-input toast all come from getFieldName, so
 * subclasses only override that method to reuse the page. Saving requires non-blank text and then
 * closes the page.
 */
package garneren.com.GongJiang.myactivitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.ToastUtil;

/** Booking form field: the goods name; 保存 needs some text, then closes. */
public class NameCommodityActivity extends BaseUtilsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.edit_text;
    }

    @Override
    protected void initView() {
        setHeaderTitle(getFieldName());
        // Final so the click listener below can read it.
        final EditText input = findViewById(R.id.et_o2_input);
        input.setHint("请输入" + getFieldName());
        findViewById(R.id.tv_o2_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of spaces counts as empty because it is trimmed first.
                if (TextUtils.isEmpty(input.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入" + getFieldName());
                    return;
                }
                // Only reached when the input has visible text.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * The single hook used for the title, the hint and the toast; for example, a subclass
     * returning 联系电话 gets the hint 请输入联系电话.
     */
    protected String getFieldName() {
        return "商品名称";
    }
}
