/*
 * Hands a parsed similar-services list to the screen through the "相似" extra, with no backend reply
 * stubbed. It checks that the row shows its name and shop, and that tapping it opens the service
 * detail with the row's id.
 */
package garneren.com.GouMaiFuWu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GouMaiFuWu.Gson.XiangSiGson;
import garneren.com.R;

/**
 * Similar services handed over as the "相似" extra.
 */
public class XiangSiActivityTest extends AppTestBase {

    @Test
    public void listsSimilarServicesAndOpensOne() {
        XiangSiGson similar = new Gson().fromJson("{\"data\":[{\"id\":31,\"name\":\"地板打蜡\",\"price\":\"60\",\"shop_name\":\"亮洁\"}]}", XiangSiGson.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XiangSiActivity.class).putExtra("相似", similar).putExtra("id", 31);
        XiangSiActivity activity = Robolectric.buildActivity(XiangSiActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_tuijian);
        // The list is laid out by hand so its row views exist before their text is read and the
        // first row is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(texts(activity).contains("地板打蜡") && texts(activity).contains("亮洁"));
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FuWuDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's id 31 is passed on as the int extra "详情".
        assertEquals(31, detail.getIntExtra("详情", 0));
    }
}
