/*
 * Builds a floating order card above the chat that shows one order and sends it to the peer as a
 * custom P2P message. getView inflates the layout, fills it when the passed object is an
 * AllorderBean, hides it when that object is null, and wires up the send button. Pressing send
 * picks the attachment class from the order type, sends the message through
 * BaseAction.sendMessages, and hides the card so the same order is not sent from it again.
 */
package garneren.com.YunXin.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import garneren.com.GongJiang.order.bean.AllorderBean;
import garneren.com.R;
import garneren.com.YunXin.extension.OrderAttachment;
import garneren.com.YunXin.extension.ShouhouAttachment;
import garneren.com.util.GlideUtils;
import garneren.com.util.utils;

public class TopWindowOrderView {

    public static View getView(Context mcontext, final String AccountId, Object o) {
        // The cast requires the caller to pass an AllorderBean or null; any other object throws
        // ClassCastException.
        final AllorderBean allorderBean= (AllorderBean) o;
        // The layout is inflated with a null parent, so the root's layout_ attributes are not
        // applied; the caller attaches and sizes the returned view.
        View view= LayoutInflater.from(mcontext).inflate(R.layout.top_windoworder_layout,null);
        ImageView iv_goods_thumb= (ImageView) view.findViewById(R.id.link_image);
        TextView tv_title=(TextView) view.findViewById(R.id.title);
        TextView tv_ordernum=(TextView) view.findViewById(R.id.tv_ordernum);
        TextView tv_ordertime=(TextView) view.findViewById(R.id.tv_ordertime);
        View tv_send=view.findViewById(R.id.tv_send);
        if(allorderBean!=null){
            view.setVisibility(View.VISIBLE);
            GlideUtils.roundTrans(allorderBean.getImgurl(),iv_goods_thumb,2);
            tv_title.setText(allorderBean.getGoods_name());
            tv_ordernum.setText(allorderBean.getOrder_no());
            // Shows the order's creation time; the same create_at value becomes the attachment
            // time when the order is sent.
            tv_ordertime.setText(utils.transForDate2(allorderBean.getCreate_at()));

        }else{
            view.setVisibility(View.GONE);
        }

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 11 builds an OrderAttachment from five order fields. Every other type
                // builds a ShouhouAttachment that also carries getAfter_id as its id, plus the sub
                // type and the note.
                if(allorderBean.getType() ==11){
                    //普通订单
                    OrderAttachment orderAttachment=new OrderAttachment();
                    orderAttachment.setTime(allorderBean.getCreate_at());
                    orderAttachment.setTitle(allorderBean.getGoods_name());
                    orderAttachment.setOrder_no(allorderBean.getOrder_no());
                    orderAttachment.setOrder_id(allorderBean.getOrder_id());
                    orderAttachment.setImgurl(allorderBean.getImgurl());
                    IMMessage message = MessageBuilder.createCustomMessage(AccountId, SessionTypeEnum.P2P,
                            orderAttachment);
                    BaseAction.sendMessages(message);
                }else{
                    //售后订单
                    ShouhouAttachment shouhouAttachment=new ShouhouAttachment();
                    shouhouAttachment.setTime(allorderBean.getCreate_at());
                    shouhouAttachment.setTitle(allorderBean.getGoods_name());
                    shouhouAttachment.setOrder_no(allorderBean.getOrder_no());
                    shouhouAttachment.setOrder_id(allorderBean.getOrder_id());
                    shouhouAttachment.setImgurl(allorderBean.getImgurl());
                    shouhouAttachment.setId(allorderBean.getAfter_id());
                    shouhouAttachment.setSub_type(allorderBean.getSub_type());
                    shouhouAttachment.setNote(allorderBean.getNote());

                    IMMessage message = MessageBuilder.createCustomMessage(AccountId, SessionTypeEnum.P2P,
                            shouhouAttachment);
                    BaseAction.sendMessages(message);
                }
                // Runs after either branch sends, so the card stays visible only until its first
                // send.
                view.setVisibility(View.GONE);
            }
        });
        return view;
    }
}
