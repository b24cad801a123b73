/*
 * Hosts one ContentFragment in the frame layout. initData reads the article category and an
 * optional article list from the launching intent and hands both, with the city code from the
 * permissions helper, to the fragment.
 */
package garneren.com.GongJiang.myactivitys;

import java.util.List;

import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.GongJiang.ZXFragment.ContentFragment;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.RequestPermissionsUtil;

/** Hot news (资讯) list of the user's city; extras more_news (article category, default "4") and zixun (an article shown on top). */
public class SocialInformationActivity extends BaseUtilsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.frame;
    }

    @Override
    protected void initView() {
        setHeaderTitle("热点资讯");
    }

    @Override
    protected void initData() {
        String moreNews = getIntent().getStringExtra("more_news");
        // A missing extra falls back to "4". The same string is also parsed to an int below, so a
        // non-numeric extra throws NumberFormatException.
        if (moreNews == null) {
            moreNews = "4";
        }
        // This is an unchecked cast, so the extra must have been put as a serializable List of
        // DataBean. If it is absent the list is null and is passed on as null.
        List<ZiXunGson.DataBean> zixun = (List<ZiXunGson.DataBean>) getIntent().getSerializableExtra("zixun");
        // replace() swaps out any fragment already in the frame rather than stacking a second one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, ContentFragment.newInstance(zixun, moreNews, Integer.parseInt(moreNews), RequestPermissionsUtil.getCityCode(this)))
                .commit();
    }
}
