/*
 * Reuses GoodsDetailsActivity's screen for reviews only. getPages is overridden to return a single
 * CommentFragment, and the tab strip and the cart bar are hidden after the parent has built them.
 */
package garneren.com.GongJiang.goods.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.goods.fragment.CommentFragment;
import garneren.com.R;

/** Reviews of a shop's goods by filter tab (extras gid, sid). */
public class CommentActivity extends GoodsDetailsActivity {

    @Override
    protected void initView() {
        // The parent's initView reads gid and sid before it calls getPages, so both are set when
        // the CommentFragment is created.
        super.initView();
        setHeaderTitle("评价");
        tabLayout.setVisibility(View.GONE);
        findViewById(R.id.ll_o2_cart).setVisibility(View.GONE);
    }

    @Override
    protected List<Fragment> getPages() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(CommentFragment.newInstance(sid, gid));
        return pages;
    }
}
