/*
 * Fills each BaoXiangbcry.DataBean row of a BaseQuickAdapter list with the entry's nickname and
 * its avatar. Picasso loads the avatar and crops it through CircleTransform. The row layout comes
 * from the resource id passed to the constructor.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.GongJiang.Gson.BaoXiangbcry;
import garneren.com.R;
import garneren.com.util.CircleTransform;

public class BaoXiangbcryAdapter extends BaseQuickAdapter<BaoXiangbcry.DataBean, BaseViewHolder> {

    private List<BaoXiangbcry.DataBean> dataBeans;
    public   BaoXiangbcryAdapter(int layoutResId, @Nullable List<BaoXiangbcry.DataBean> data) {
        super(layoutResId, data);
        // Keeps its own reference to the list given to the base class, while convert works only
        // from the item it is passed.
        this.dataBeans=data;
    }

    //绑定需要的数据和UI
    @Override
    protected void convert(BaseViewHolder helper, BaoXiangbcry.DataBean item) {
        ImageView iv_avatar_url=(ImageView) helper.getView(R.id.iv_avatar_url);
        TextView tv_nickname=(TextView) helper.getView(R.id.tv_nickname);

        // Picasso loads asynchronously and cancels any earlier request for the same ImageView, so
        // a recycled row does not end up showing the previous item's avatar.
        Picasso.get()
                .load(item.getAvatar_url())
                .transform(new CircleTransform())
                .into(iv_avatar_url);

        helper.setText(R.id.tv_nickname,item.getNickname());

    }
}
