/*
 * Checks the added-services screen, which takes its data from a serialized bean in the launch
 * bundle rather than from the backend. Gson builds the bean from JSON, and the test asserts the
 * header, the total and each row's name and price in order.
 */
package garneren.com.GongJiang.order.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.order.bean.PurchaseDetailsBean;
import garneren.com.R;

/**
 * The added services of a purchase, handed over in the bundle.
 */
public class IncrementServerActivityTest extends AppTestBase {

    @Test
    public void listsTheAddedServicesAndTheirTotal() throws Exception {
        Bundle bundle = new Bundle();
        // The bean goes in under "add_server" inside the nested "bundle" extra, the way the screen
        // reads it.
        bundle.putSerializable("add_server", new Gson().fromJson("{\"total_price\":\"35\",\"added\":[{\"added\":\"更换水龙头\",\"total_price\":\"25\"},"
                + "{\"added\":\"清洗\",\"total_price\":\"10\"}]}", PurchaseDetailsBean.AddedServiceBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncrementServerActivity.class).putExtra("bundle", bundle);
        IncrementServerActivity added = Robolectric.buildActivity(IncrementServerActivity.class, intent).setup().get();
        RecyclerView rows = added.findViewById(R.id.recycler_view_increment);
        // The RecyclerView is measured and laid out in a fixed 1000 by 2000 box so the adapter
        // binds its rows before their text is read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        String shown = texts(added);
        // The joined text pins both the row order and that each name is directly followed by its
        // own price.
        assertTrue(shown, shown.contains("增值服务") && shown.contains("35") && shown.contains("更换水龙头\n25\n清洗\n10"));
    }
}
