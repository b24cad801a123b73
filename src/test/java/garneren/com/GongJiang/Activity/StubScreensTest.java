package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Fragment.BookingMaterialFragment;
import garneren.com.GongJiang.Fragment.GongJiangGuanZhuFragment;
import garneren.com.GongJiang.Fragment.YouHuiQuan;
import garneren.com.GongJiang.ZXActivity.JiaZhuangActivity;

/**
 * The placeholder screens that only show their layout.
 */
public class StubScreensTest extends AppTestBase {

    @Test
    public void placeholderScreensOpen() throws Exception {
        Class<?>[] screens = {XuQiuLXActivity.class, GongZhongLXActivity.class, GongZhongSouSuoActivity.class,
                IndividualitySignatureActivity.class, IntegrationActivity.class, JiaZhuangActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            assertFalse(screen.getName(), a.isFinishing());
        }
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), PaiMingDetailActivity.class)
                .putExtra("map", new HashMap<String, String>()).putExtra("member_id", 301);
        assertFalse(Robolectric.buildActivity(PaiMingDetailActivity.class, detail).setup().get().isFinishing());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GongJiangGuanZhuFragment())
                .add(android.R.id.content, YouHuiQuan.newInstance(1)).add(android.R.id.content, new BookingMaterialFragment()).commitNow();
    }

    @Test
    public void citySelectAsksForAllCitiesAndShowsRefusal() throws Exception {
        backend.reply("/api1/xkl/city/all", "{\"code\":0,\"msg\":\"城市列表维护中\"}");
        Robolectric.buildActivity(CitySelectActivity.class).setup();
        waitFor(() -> "城市列表维护中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.calls("/api1/xkl/city/all").size());
    }
}
