/*
 * Binds each review to a comment_item row: user name, round-cropped avatar, score text and star
 * bar, content, formatted time, and a grid of attached media. The mode set through type() chooses
 * the layout. 1 is the full layout, with the bottom divider shown and unlimited lines. Any other
 * value is compact, with the divider gone and one line ending in an ellipsis. The media grid's
 * column count and cell size follow the mode too, so set the mode before rows bind, because
 * convert reads it on every bind.
 */
package garneren.com.GongJiang.goods.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.goods.bean.CommentBean;
import garneren.com.GongJiang.goods.util.GoodsHelper;
import garneren.com.R;
import garneren.com.View.StarBarView;
import garneren.com.util.utils;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.CommentsBean, BaseViewHolder> {
    private boolean isCanPraise = true;
    /**
     * Mode 1 is full text with a 3-column grid. Mode 2 is compact text with a denser 5-column
     * grid. Any other value gets compact text with the 3-column grid.
     */
    private int type = 1;

    public CommentAdapter() {
        super(R.layout.comment_item, null);
    }

    public void setCanPraise(boolean flag) {
        isCanPraise = flag;
    }

    public void type(int type) {
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommentBean.CommentsBean item) {
        TextView contentView = (TextView) helper.getView(R.id.tv_content);
        if (type == 1) {
            helper.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
            // Both branches set lines and ellipsis because rows are recycled and may still carry
            // the other mode's settings.
            contentView.setMaxLines(Integer.MAX_VALUE);
            contentView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else {
            helper.getView(R.id.view_bottom).setVisibility(View.GONE);
            contentView.setMaxLines(1);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
        }
        helper.setText(R.id.tv_name, item.getUser_name());
        Glide.with(mContext).load(item.getAvatar()).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_score, item.getScore() + "分");
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, utils.transByHGDay(item.getCreated_at()));
        StarBarView starBarView = helper.getView(R.id.star_bar);
        starBarView.setStarRating(item.getScore());
        // When the annex list is null or empty the grid is hidden, but loadAnnex below still runs
        // with that list.
        if (item.getAnnex() != null && item.getAnnex().size() > 0) {
            helper.getView(R.id.recyclerview_vedio).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.recyclerview_vedio).setVisibility(View.GONE);
        }

        // These defaults match mode 1, so a mode that is neither 1 nor 2 still gets three 85-unit
        // columns.
        int spanCount = 3;
        int vedioWidth = 85;
        int vedioHight = 85;

        if (type == 1) {
            spanCount = 3;
            vedioWidth = 85;
            vedioHight = 85;
        } else if (type == 2) {
            spanCount = 5;
            vedioWidth = 42;
            vedioHight = 42;
        }
        // For example, mode 2 passes 5 columns of 42 by 42. The trailing 20, 20 and 1 are passed
        // unchanged for every mode.
        GoodsHelper.getInstance().loadAnnex(mContext, helper.getView(R.id.recyclerview_vedio), spanCount, vedioWidth, vedioHight, 20, 20, 1, item.getAnnex());
    }


}
