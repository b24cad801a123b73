/*
 * Builds a floating goods card above the chat that previews one product and lets the user send it
 * as a GoodsAttachment P2P message or open its details. getView inflates the layout and fills in
 * the title, the price and an optional door fee from the GoodsChatBean, or hides the whole card
 * when the bean is null. The send button sends the goods and hides the card. Tapping elsewhere on
 * the card opens the goods details screen, or shows a toast when the bean is null.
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

import garneren.com.GongJiang.Gson.GoodsChatBean;
import garneren.com.R;
import garneren.com.Utils.ToastUtil;
import garneren.com.YunXin.extension.GoodsAttachment;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;

public class TopWindowView {

    public static View getView(final Context mContext, final String AccountId, final GoodsChatBean goodsChatBean) {

        // A null parent means the root's layout_ attributes are dropped, so the caller places the
        // returned view.
        View view= LayoutInflater.from(mContext).inflate(R.layout.top_window_layout,null);
        ImageView iv_goods_thumb= (ImageView) view.findViewById(R.id.iv_goods_thumb);
        TextView tv_title=(TextView) view.findViewById(R.id.tv_title);
        TextView tv_price=(TextView) view.findViewById(R.id.tv_price);
        TextView tv_price_door=(TextView) view.findViewById(R.id.tv_price_door);
        View tv_send=view.findViewById(R.id.tv_send);
        if(goodsChatBean!=null){
            view.setVisibility(View.VISIBLE);
            GlideUtils.roundTrans(goodsChatBean.getImage_url(),iv_goods_thumb,2);
            tv_title.setText(goodsChatBean.getTitle());
            tv_price.setText("￥"+goodsChatBean.getPrice());
            // The door-fee line appears only for a fee above zero: a fee of 0 hides it, and a fee
            // of 30 shows it after the price.
            if (Double.valueOf(goodsChatBean.getPrice_door())>0){
                tv_price_door.setVisibility(View.VISIBLE);
                tv_price_door.setText("(上门费"+goodsChatBean.getPrice_door()+"元)");
            }else{
                tv_price_door.setVisibility(View.GONE);
            }
        }else{
            view.setVisibility(View.GONE);
        }

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsAttachment goodsAttachment=new GoodsAttachment();
                goodsAttachment.setGoods_name(goodsChatBean.getTitle());
                goodsAttachment.setImageUrl(goodsChatBean.getImage_url());
                goodsAttachment.setPrice(goodsChatBean.getPrice());
                goodsAttachment.setShop_id(goodsChatBean.getShop_id());
                goodsAttachment.setGoods_id(goodsChatBean.getGoods_id());
                goodsAttachment.setSubtitle(goodsChatBean.getDescribeView());
                IMMessage message = MessageBuilder.createCustomMessage(AccountId, SessionTypeEnum.P2P,
                        goodsAttachment);
                // Hiding the card right after sending keeps it from offering the same goods twice.
                BaseAction.sendMessages(message);
                view.setVisibility(View.GONE);
            }
        });
        // The send button has its own listener and consumes its taps, so this listener fires only
        // for taps elsewhere on the card.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(goodsChatBean!=null){
                    UIHelper.showGoodsDetailsActivity(mContext,goodsChatBean.getShop_id(),goodsChatBean.getGoods_id());
                }else{
                    ToastUtil.showShortToast("商品链接已失效");
                }

            }
        });
        return view;
    }
}
