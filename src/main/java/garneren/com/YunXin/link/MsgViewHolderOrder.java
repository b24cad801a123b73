/*
 * Shows a chat message whose attachment is an OrderAttachment as a card with an image, a title,
 * the order number and a time. The base holder inflates the layout named by getContentResId.
 * inflateContentView then caches the child views in fields, and bindContentView fills them from
 * the current message, so the lookup step must run before any bind.
 */
package garneren.com.YunXin.link;

import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import garneren.com.R;
import garneren.com.Utils.DensityUtils;
import garneren.com.YunXin.extension.OrderAttachment;
import garneren.com.util.GlideUtils;
import garneren.com.util.utils;

public class MsgViewHolderOrder extends MsgViewHolderBase{

    private ImageView imageView;
    private TextView title;
    private TextView tv_ordernum;
    private TextView tv_ordertime;
    /**
     * Reassigned on every bind from the current message, so it always holds the attachment of the
     * last bound item.
     */
    private OrderAttachment attachment;

    public MsgViewHolderOrder(BaseMultiItemFetchLoadAdapter adapter) {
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
        // The cast assumes the message carries an OrderAttachment; any other attachment type
        // throws ClassCastException here.
        attachment = (OrderAttachment) message.getAttachment();
        title.setText(attachment.getTitle());
        tv_ordernum.setText("订单号:"+attachment.getOrder_no());
        // The raw time value is formatted by utils.transForDate2 before the fixed label is
        // prefixed.
        tv_ordertime.setText("预约时间:"+ utils.transForDate2(attachment.getTime()));
        GlideUtils.roundTrans(attachment.getImgurl(),imageView,DensityUtils.dp2px(2));
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
    }
    @Override
    protected int getContentResId() {
        return R.layout.yx_custom_msg_order;
    }
}
