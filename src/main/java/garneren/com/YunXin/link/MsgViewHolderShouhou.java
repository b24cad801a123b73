/*
 * Renders a chat message carrying a ShouhouAttachment with the same card layout and view ids as
 * the order holder, so edits to that layout affect both holders. Views are looked up once in
 * inflateContentView and filled for each message in bindContentView.
 */
package garneren.com.YunXin.link;

import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import garneren.com.R;
import garneren.com.Utils.DensityUtils;
import garneren.com.YunXin.extension.ShouhouAttachment;
import garneren.com.util.GlideUtils;
import garneren.com.util.utils;

public class MsgViewHolderShouhou extends MsgViewHolderBase {

    private ImageView imageView;
    private TextView title;
    private TextView tv_ordernum;
    private TextView tv_ordertime;
    private ShouhouAttachment attachment;
    public MsgViewHolderShouhou(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
    @Override
    protected void inflateContentView() {
        imageView = (ImageView) view.findViewById(R.id.link_image);
        title = (TextView) view.findViewById(R.id.title);
        tv_ordernum = (TextView) view.findViewById(R.id.tv_ordernum);
        tv_ordertime = (TextView) view.findViewById(R.id.tv_ordertime);
    }

    @Override
    protected void bindContentView() {
        // The cast fails with ClassCastException if the message's attachment is not a
        // ShouhouAttachment.
        attachment = (ShouhouAttachment) message.getAttachment();
        title.setText(attachment.getTitle());
        tv_ordernum.setText("订单号:"+attachment.getOrder_no());
        tv_ordertime.setText("预约时间:"+ utils.transForDate2(attachment.getTime()));
        GlideUtils.roundTrans(attachment.getImgurl(),imageView, DensityUtils.dp2px(2));
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
    }
    @Override
    protected int getContentResId() {
        // Shares the order card layout; only the attachment class read in bindContentView differs.
        return R.layout.yx_custom_msg_order;
    }
}
