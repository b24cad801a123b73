/*
 * Opens the tabbed goods screen for goods 9 of shop 3, with the shared goods reply extended by a
 * label and an encoded content field. It checks the goods tab's text and that the details tab
 * loads the content into its WebView as HTML. It also checks that the third tab triggers a review
 * request for shop 3.
 */
package garneren.com.GongJiang.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.goods.adapter.FragmentAdapter;
import garneren.com.R;

/**
 * The tabbed goods page: the goods tab shows the goods, the review tab asks for this shop's reviews.
 */
public class GoodsDetailsActivityTest extends AppTestBase {

    @Test
    public void showsTheGoodsUnderItsTabs() throws Exception {
        // Both additions are spliced in right after "min_num":1, so the shared reply must keep
        // that substring exactly as written.
        backend.reply("/api/goodsDetails", GoodsMsgActivityTest.GOODS.replace("\"min_num\":1,", "\"min_num\":1,\"label\":[{\"name\":\"准时上门\",\"icon\":\"http://img/i.png\"}],\"content\":\"PHA+566h6YGT55aP6YCa6K+05piOPC9wPg==\","));
        backend.reply("/api/goodsComment", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"rate\":\"96\",\"num\":0,\"good_num\":0,\"middle_num\":0,\"bad_num\":0,\"figure_num\":0,\"comments\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("fast_timely", "0")
                .putExtra("sid", "3").putExtra("gid", "9");
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        waitFor(() -> texts(goods).contains("疏通下水道"));
        String shown = texts(goods);
        assertTrue(shown, shown.contains("商品\n详情\n评价") && shown.contains("老王维修") && shown.contains("月销12") && shown.contains("准时上门"));
        assertEquals("9", backend.calls("/api/goodsDetails").get(0).form.get("gid"));
        ViewPager pager = goods.findViewById(R.id.goods_pager);
        WebView content = ((FragmentAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.webview);
        // The shadow WebView records the last loadDataWithBaseURL call, and the content is
        // expected there already decoded.
        assertEquals("<p>管道疏通说明</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
        goods.currentItem(2);
        // The review request is awaited only after the tab switch, and it must carry the sid from
        // the intent.
        waitFor(() -> backend.calls("/api/goodsComment").size() >= 1);
        assertEquals("3", backend.calls("/api/goodsComment").get(0).form.get("sid"));
        shadowOf(getMainLooper()).idle();
    }
}
