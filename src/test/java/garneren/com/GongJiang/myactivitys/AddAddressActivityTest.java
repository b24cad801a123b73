/*
 * Covers the add and edit address screens. pickOnMap answers the launched AMapActivity with result
 * code 4 and a fixed place. The tests then fill the contact fields, tap save and inspect the form
 * posted to /api/add_address or /api/modify_address. The validation test shows the checks run in a
 * fixed order before any request: street, then phone presence, then phone format. It also shows
 * that a server refusal keeps the screen open.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.Address;
import garneren.com.GongJiang.Gson.AddressBean;
import garneren.com.R;

/**
 * Adding and editing an address.
 */
public class AddAddressActivityTest extends AppTestBase {

    /**
     * Taps the location row, asserts that it launched AMapActivity, and delivers that activity's
     * result as the map screen would, with result code 4 and the chosen place under "data".
     */
    private static void pickOnMap(android.app.Activity activity) {
        activity.findViewById(R.id.rl_location_address).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AMapActivity.class.getName(), started.getComponent().getClassName());
        // The posted form's street_name, county_code and lon values come from this bean, so
        // changing these arguments changes the expected form.
        AddressBean place = new AddressBean("", 116.48, 39.99, "望京SOHO", "", "010", "110105", "望京街道", "110105026", "北京市", "北京市", "朝阳区");
        shadowOf(activity).receiveResult(started, 4, new Intent().putExtra("data", place));
    }

    @Test
    public void addingSendsTheFormAndReturnsTheSavedAddress() throws Exception {
        backend.reply("/api/add_address", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"id\":7,\"name\":\"张三\"}}");
        // Started with a "select" extra, under which the saved address is expected back in the
        // activity result as select_address.
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("select", "preorder")).setup().get();
        pickOnMap(activity);
        assertTrue(texts(activity).contains("望京SOHO"));
        ((EditText) activity.findViewById(R.id.et_full_address)).setText("3号楼");
        ((EditText) activity.findViewById(R.id.et_contact_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_contact_phonenumber)).setText("13800000000");
        // Ticking the default box before saving is what turns is_default into "1" in the posted
        // form.
        activity.findViewById(R.id.iv_select_default).performClick();
        activity.findViewById(R.id.tv_button_save).performClick();
        waitFor(activity::isFinishing);
        Map<String, String> form = backend.calls("/api/add_address").get(0).form;
        assertEquals("13800000000", form.get("mobile"));
        assertEquals("望京街道", form.get("street_name"));
        assertEquals("110105", form.get("county_code"));
        assertEquals("116.48", form.get("lon"));
        assertEquals("3号楼", form.get("complete_address"));
        assertEquals("1", form.get("is_default"));
        assertEquals(4, shadowOf(activity).getResultCode());
        Address.DataBean saved = (Address.DataBean) shadowOf(activity).getResultIntent().getSerializableExtra("select_address");
        assertEquals(7, saved.getId());
    }

    @Test
    public void checksTheFieldsInOrderAndShowsARefusal() throws Exception {
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Saving with nothing filled in is refused on the missing street address first, so the
        // location check comes before the contact fields.
        activity.findViewById(R.id.tv_button_save).performClick();
        assertEquals("请选择所在的街道地址", ShadowToast.getTextOfLatestToast());
        pickOnMap(activity);
        ((EditText) activity.findViewById(R.id.et_full_address)).setText("3号楼");
        ((EditText) activity.findViewById(R.id.et_contact_name)).setText("张三");
        activity.findViewById(R.id.tv_button_save).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_contact_phonenumber)).setText("1380000");
        activity.findViewById(R.id.tv_button_save).performClick();
        assertEquals("手机号格式不对，请重新输入", ShadowToast.getTextOfLatestToast());
        // A seven-digit number fails the format check locally, and none of the three refusals sent
        // an add_address request.
        assertEquals(0, backend.calls("/api/add_address").size());
        // A "code" of "0" is a server refusal: its msg is shown as a toast and the activity is not
        // finished.
        backend.reply("/api/add_address", "{\"code\":\"0\",\"msg\":\"地址超出服务范围\"}");
        ((EditText) activity.findViewById(R.id.et_contact_phonenumber)).setText("13800000000");
        activity.findViewById(R.id.tv_button_save).performClick();
        waitFor(() -> "地址超出服务范围".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void editingShowsTheAddressAndSendsItsId() throws Exception {
        backend.reply("/api/modify_address", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"id\":5}}");
        Address.DataBean bean = new Address.DataBean();
        bean.setId(5);
        bean.setAddress("国贸大厦");
        bean.setComplete_address("A座");
        bean.setName("李四");
        bean.setMobile("13900000000");
        bean.setIs_default(1);
        bean.setCity_name("北京市");
        // ModifyAddressActivity receives the existing entry as "dataBean". With "select" set to
        // "1", the save-and-use label is expected on screen.
        ModifyAddressActivity activity = Robolectric.buildActivity(ModifyAddressActivity.class,
                new Intent().putExtra("dataBean", bean).putExtra("select", "1")).setup().get();
        String shown = texts(activity);
        assertTrue(shown, shown.contains("国贸大厦") && shown.contains("李四") && shown.contains("保存并使用"));
        ((EditText) activity.findViewById(R.id.et_contact_name)).setText("王五");
        activity.findViewById(R.id.tv_button_save).performClick();
        waitFor(activity::isFinishing);
        Map<String, String> form = backend.calls("/api/modify_address").get(0).form;
        // The edit sends the bean's id, the changed name, untouched fields such as city_name, and
        // is_default "1" taken from setIs_default(1).
        assertEquals("5", form.get("id"));
        assertEquals("王五", form.get("name"));
        assertEquals("北京市", form.get("city_name"));
        assertEquals("1", form.get("is_default"));
        assertEquals(4, shadowOf(activity).getResultCode());
    }
}
