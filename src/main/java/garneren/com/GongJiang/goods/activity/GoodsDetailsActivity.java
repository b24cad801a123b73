/*
 * Shows one goods item as a three-page pager with tabs, plus a cart bar that shows the cart count
 * and opens the cart. getPages builds the pages from the gid and sid extras. initView reads those
 * extras before setting up the tabs because getPages passes them to the fragments. Subclasses can
 * override getPages to change which pages appear.
 */
package garneren.com.GongJiang.goods.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.goods.adapter.FragmentAdapter;
import garneren.com.GongJiang.goods.fragment.CommentFragment;
import garneren.com.GongJiang.goods.fragment.ContentDetailFragment;
import garneren.com.GongJiang.goods.fragment.GoodsDetailsFragment;
import garneren.com.GongJiang.shopcart.ShopCartHelper;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.util.UIHelper;

/** Goods in three tabs, 商品 / 详情 / 评价 (extras gid, sid, fast_timely), over a cart bar with its badge; sid is shared with the review pages. */
public class GoodsDetailsActivity extends BaseUtilsActivity {

    /**
     * Static, so it outlives this activity. When a launch omits the sid extra, the sid from an
     * earlier launch is used.
     */
    public static String sid = "";
    private static final String[] TITLES = {"商品", "详情", "评价"};
    protected String gid;
    protected TabLayout tabLayout;
    /**
     * Public cart badge view. showCartNum fills it when the screen is built.
     */
    public TextView tv_cart_num_v;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView() {
        gid = getIntent().getStringExtra("gid");
        if (getIntent().getStringExtra("sid") != null) {
            sid = getIntent().getStringExtra("sid");
        }
        tabLayout = findViewById(R.id.goods_tabs);
        // Runs after gid and sid are set, since getPages passes them to the fragments. Tab labels
        // come from TITLES in page order.
        viewPager = FragmentAdapter.setupTabs(this, getPages(), TITLES);
        tv_cart_num_v = findViewById(R.id.tv_cart_num_v);
        ShopCartHelper.showCartNum(this, tv_cart_num_v);
        findViewById(R.id.ll_o2_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showShopCartActivity(GoodsDetailsActivity.this);
            }
        });
    }

    protected List<Fragment> getPages() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(GoodsDetailsFragment.newInstance(gid, getIntent().getStringExtra("fast_timely")));
        pages.add(ContentDetailFragment.newInstance(gid));
        pages.add(CommentFragment.newInstance(sid, gid));
        return pages;
    }

    /**
     * Switches the pager to a page by index: 0 is 商品, 1 is 详情, 2 is 评价. It works only after
     * initView has set viewPager.
     */
    public void currentItem(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void initData() {
    }
}
