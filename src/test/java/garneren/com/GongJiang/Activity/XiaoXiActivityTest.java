/*
 * Checks two pickers that return a need type through setResult. XiaoXiActivity offers a grid of
 * types and a free search field; XuQiuSouSuoActivity returns its search text on the keyboard's
 * search action. Results are read from the activity shadows, with no calling screen involved.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Picking a need type: XiaoXiActivity and XuQiuSouSuoActivity.
 */
public class XiaoXiActivityTest extends AppTestBase {

    @Test
    public void pickingATypeReturnsItsKeyword() {
        XiaoXiActivity a = Robolectric.buildActivity(XiaoXiActivity.class).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.gridView);
        // The grid item at position 2 is expected to set result code 2, with that item's label as
        // the keyword.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, shadowOf(a).getResultCode());
        assertEquals("手机维修", shadowOf(a).getResultIntent().getStringExtra("keyword"));

        XuQiuSouSuoActivity b = Robolectric.buildActivity(XuQiuSouSuoActivity.class).setup().get();
        EditText search = (EditText) b.findViewById(R.id.edit_sousuo);
        search.setText("木工");
        // Firing IME_ACTION_SEARCH on the field acts as the keyboard's search key; the text comes
        // back under return2 with RESULT_OK.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertEquals("木工", shadowOf(b).getResultIntent().getStringExtra("return2"));
    }

    @Test
    public void emptySearchIsRefusedAndBackReturnsEmpty() {
        XiaoXiActivity a = Robolectric.buildActivity(XiaoXiActivity.class).setup().get();
        // While the field is empty, the search button only shows a toast and sets no result.
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入要搜索的需求类型", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_search)).setText("开锁");
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("开锁", shadowOf(a).getResultIntent().getStringExtra("keyword"));
        XiaoXiActivity c = Robolectric.buildActivity(XiaoXiActivity.class).setup().get();
        c.onBackPressed();
        // Back is expected to return an empty keyword, not a missing one.
        assertEquals("", shadowOf(c).getResultIntent().getStringExtra("keyword"));
    }
}
