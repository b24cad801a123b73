/*
 * Tests three pickers. TypeWorkActivity loads a two-level trade list from the backend; picking a
 * child tag and confirming returns result code 1 with the tag's name and id. AddTypeWorkActivity
 * checks the name first and then the note before posting both. RegistrationAgreementActivity
 * returns a keyword with result code 2, taken either from a built-in grid item or from typed text.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * The trade and need-type pickers.
 */
public class TypeWorkActivityTest extends AppTestBase {

    @Test
    public void aPickedTradeIsReturnedWithItsId() throws Exception {
        // The reply has one parent, 水电 with id 1, and two children: 水管 with id 11 and 电路 with id
        // 12.
        backend.reply("/api/bxsFenleiurl", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"1\",\"name\":\"水电\",\"childs\":[{\"id\":\"11\",\"name\":\"水管\"},{\"id\":\"12\",\"name\":\"电路\"}]}]}");
        TypeWorkActivity activity = Robolectric.buildActivity(TypeWorkActivity.class).setup().get();
        // Waiting until lv_home has an adapter shows that the trade reply has arrived and been
        // bound.
        waitFor(() -> activity.findViewById(R.id.lv_home) != null && ((ListView) activity.findViewById(R.id.lv_home)).getAdapter() != null);
        activity.findViewById(R.id.tv_right_button).performClick();
        // Confirming before any tag is picked shows the "choose a service type" toast.
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());
        ListView menu = activity.findViewById(R.id.lv_menu);
        ListView home = activity.findViewById(R.id.lv_home);
        // Under Robolectric these lists have no real layout and so no child rows. Measuring and
        // laying them out at a fixed size makes the adapters create the rows that are read and
        // clicked below.
        for (ListView list : new ListView[]{menu, home}) {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
        }
        assertTrue(texts(menu).contains("水电"));
        TagFlowLayout tags = home.getChildAt(0).findViewById(R.id.flowlayout);
        assertTrue(texts(tags).contains("电路"));
        // Child index 1 of the first group's tags is 电路, the second child in the reply.
        tags.getChildAt(1).performClick();
        activity.findViewById(R.id.tv_right_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The returned name has two trailing spaces appended, and the id is the tag's own id, 12,
        // not the parent's.
        assertEquals("电路  ", result.getStringExtra("type_name"));
        assertEquals("12", result.getStringExtra("type_id"));
    }

    @Test
    public void addingATradeSendsNameAndNote() throws Exception {
        backend.reply("/api/addTypeWork", "{\"code\":\"1\",\"msg\":\"提交成功\"}");
        AddTypeWorkActivity activity = Robolectric.buildActivity(AddTypeWorkActivity.class).setup().get();
        // The checks run in a fixed order: an empty name is reported first, then an empty note.
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入您补充的工种名称", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("木工");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入您补充的工种简介", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_note)).setText("做家具");
        activity.findViewById(R.id.tv_commit).performClick();
        waitFor(activity::isFinishing);
        // After a successful post, the server's msg is shown as a toast and the screen finishes.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> form = backend.calls("/api/addTypeWork").get(0).form;
        assertEquals("木工", form.get("name"));
        assertEquals("做家具", form.get("note"));
    }

    @Test
    public void theNeedTypeSearchReturnsTheKeyword() {
        RegistrationAgreementActivity activity = Robolectric.buildActivity(RegistrationAgreementActivity.class).setup().get();
        // Searching with an empty box shows a toast and leaves the screen open.
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入要搜索的需求类型", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        GridView grid = activity.findViewById(R.id.gridView);
        // No backend reply is scripted, so grid position 3 comes from the screen's own list and
        // returns 水电工.
        grid.performItemClick(null, 3, 3);
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("水电工", shadowOf(activity).getResultIntent().getStringExtra("keyword"));

        RegistrationAgreementActivity typed = Robolectric.buildActivity(RegistrationAgreementActivity.class).setup().get();
        ((EditText) typed.findViewById(R.id.et_search)).setText("木工");
        // Typed text is returned as the keyword as it is.
        typed.findViewById(R.id.tv_search).performClick();
        assertEquals("木工", shadowOf(typed).getResultIntent().getStringExtra("keyword"));
    }
}
