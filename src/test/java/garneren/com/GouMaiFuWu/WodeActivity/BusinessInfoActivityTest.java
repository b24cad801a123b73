/*
 * Opens the shop info screen for shop 7 and checks that the indexInfo request carries the id and
 * that the reply's fields are shown. A reply with code 0 shows its msg as a toast.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;

/**
 * A shop's business information.
 */
public class BusinessInfoActivityTest extends AppTestBase {

    private BusinessInfoActivity open() {
        // The string extra "7" is sent as the form field id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessInfoActivity.class).putExtra("shop_id", "7");
        return Robolectric.buildActivity(BusinessInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheShopsBusinessInfo() throws Exception {
        backend.reply("/api/seller/indexInfo", "{\"code\":\"1\",\"data\":{\"logo\":\"http://x/l.png\",\"city_name\":\"杭州\",\"county_name\":\"西湖区\",\"address\":\"文三路1号\","
                + "\"earnest_money_name\":\"保证金1000元\",\"licence\":\"http://x/y.png\",\"intro\":\"专业保洁\",\"create_at_date\":\"2019-05-01\"}}");
        BusinessInfoActivity info = open();
        waitFor(() -> texts(info).contains("专业保洁"));
        String shown = texts(info);
        // 杭州-西湖区 is city_name and county_name joined with a hyphen.
        assertTrue(shown, shown.contains("杭州-西湖区") && shown.contains("文三路1号") && shown.contains("保证金1000元") && shown.contains("2019-05-01"));
        assertEquals("7", backend.calls("/api/seller/indexInfo").get(0).form.get("id"));
    }

    @Test
    public void refusedReplyShowsItsMessage() throws Exception {
        backend.reply("/api/seller/indexInfo", "{\"code\":\"0\",\"msg\":\"店铺不存在\"}");
        open();
        waitFor(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
