/*
 * Turns each HomeRecommentBean into one row of the layout passed to the constructor, through
 * BaseQuickAdapter, which calls convert once per row being bound with that row's holder. The row
 * gets the title, like count and name as text, and the cover image and round avatar as drawable
 * resource ids, so each bean must carry resource ids rather than image addresses.
 */
package garneren.com.CloudRoom.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.CloudRoom.bean.HomeRecommentBean;
import garneren.com.GongJiang.view.CircleImageView;
import garneren.com.R;

public class HomeRecommendItemAdapter extends BaseQuickAdapter<HomeRecommentBean,BaseViewHolder> {
    private Context context;

    /**
     * A null list is accepted; BaseQuickAdapter then starts from an empty list.
     */
    public HomeRecommendItemAdapter(int layoutResId, @Nullable List<HomeRecommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommentBean item) {
        ImageView img = helper.getView(R.id.img_mylikeit_listimg);
        CircleImageView img_avatar = helper.getView(R.id.img_mylikeit_listheadimg);
        // Concatenating with "" turns the like count into a String, so the text form of setText
        // receives the digits; a count of 12 shows as 12.
        helper.setText(R.id.tv_mylikeit_listtv, item.getTitle())
                .setText(R.id.tv_like, item.getLike_num()+"")
                .setText(R.id.img_mylikeit_listname, item.getName());
        img.setImageResource(item.getImg());
        img_avatar.setImageResource(item.getAvatar());
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
