/*
 * Checks two screens that a test builds directly: the booking-material fragment, whose rows each
 * start a form screen, and the city picker, which loads its list from the backend. The fragment
 * sits in a bare FragmentActivity and is added with commitNow, so its views exist before the first
 * click. Each city test queues a backend reply before building the activity, then waits, because
 * the reply arrives after setup returns.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Fragment.BookingMaterialFragment;
import garneren.com.GongJiang.myactivitys.CommodityDescriptionActivity;
import garneren.com.GongJiang.myactivitys.ContactPhoneNumberActivity;
import garneren.com.GongJiang.myactivitys.NameCommodityActivity;
import garneren.com.GongJiang.myactivitys.PersonContactActivity;
import garneren.com.GongJiang.myactivitys.ProductSpecificationsActivity;
import garneren.com.GongJiang.myactivitys.SocialInformationActivity;
import garneren.com.R;

/**
 * The booking-material rows and the city list, screens that nothing starts.
 */
public class StubScreensTest extends AppTestBase {

    @Test
    public void eachBookingMaterialRowOpensItsScreen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BookingMaterialFragment()).commitNow();
        // rows and screens are paired by index, so both arrays must keep the same length and
        // order; for example, the fifth row must open SocialInformationActivity.
        int[] rows = {R.id.rl_name_commodity, R.id.rl_product_specification, R.id.rl_person_contact,
                R.id.rl_contact_phonenumber, R.id.rl_quantity_commodity, R.id.rl_commodity_description};
        Class<?>[] screens = {NameCommodityActivity.class, ProductSpecificationsActivity.class, PersonContactActivity.class,
                ContactPhoneNumberActivity.class, SocialInformationActivity.class, CommodityDescriptionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            host.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen that its own click started.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void citySelectAsksForAllCitiesAndShowsRefusal() throws Exception {
        // A numeric code of 0 is a refusal, and the screen shows the server's msg as a toast
        // instead of a list. The count check proves that setup asks for the list exactly once.
        backend.reply("/api1/xkl/city/all", "{\"code\":0,\"msg\":\"城市列表维护中\"}");
        Robolectric.buildActivity(CitySelectActivity.class).setup();
        waitFor(() -> "城市列表维护中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.calls("/api1/xkl/city/all").size());
    }

    @Test
    public void citySelectListsTheCities() throws Exception {
        // The list is an object keyed by initial letter, and each key holds city entries with a
        // fullname. The test waits for the second group, then checks the first.
        backend.reply("/api1/xkl/city/all", "{\"code\":1,\"msg\":\"\",\"data\":{\"list\":{\"B\":[{\"fullname\":\"北京市\"}],\"H\":[{\"fullname\":\"杭州市\"}]}}}");
        CitySelectActivity activity = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        waitFor(() -> texts(activity).contains("杭州市"));
        assertTrue(texts(activity).contains("北京市"));
    }
}
