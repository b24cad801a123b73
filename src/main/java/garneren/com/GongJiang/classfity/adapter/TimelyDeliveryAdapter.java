/*
 * Fills each category_list_item row from a TimelyDeliveryBean record: name, rounded thumbnail,
 * door time split over two lines, description, price with unit, underlined shop name, distance,
 * rating and sales count. Two flag fields choose what is shown: price_type 2 reveals the
 * price-type label, and is_fast 1 switches the badge between its two icon-and-text variants. The
 * shop name area opens shop info by shop id. The rest of the row opens goods details with both the
 * shop id and the goods id.
 */
package garneren.com.GongJiang.classfity.adapter;

import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.classfity.bean.TimelyDeliveryBean;
import garneren.com.R;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;

public class TimelyDeliveryAdapter extends BaseQuickAdapter<TimelyDeliveryBean.DataBean, BaseViewHolder> {
    String fast_timely;

    public TimelyDeliveryAdapter(String fast_timely) {
        super(R.layout.category_list_item);
        this.fast_timely = fast_timely;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TimelyDeliveryBean.DataBean item) {
        helper.setText(R.id.tv_goods_name, item.getName());
        // The thumb value is used as the full image URL, with no Contacts.PhotoURl prefix.
        GlideUtils.roundTrans(item.getThumb(), (ImageView) helper.getView(R.id.iv_avatar), 1);
        String door_time = item.getDoor_time();

        // Splits door_time before its last two characters onto two lines, e.g. "30分钟" becomes
        // "30分" and "钟"; a null value or one shorter than two characters is shown as it is.
        helper.setText(R.id.tv_door_time, door_time == null || door_time.length() < 2 ? door_time :
                door_time.substring(0, door_time.length() - 2) + "\n" + door_time.substring(door_time.length() - 2, door_time.length()));
        helper.setText(R.id.tv_content, item.getDescription());

        helper.setText(R.id.tv_goods_info, item.getCurrent_price() + item.getUnit());
        helper.setText(R.id.tv_shop_name, item.getShop_name());
        TextView mtv_shop_name = helper.getView(R.id.tv_shop_name);
        // setFlags replaces the paint's whole flag set and drops anti-aliasing, so the next line
        // turns it back on.
        mtv_shop_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mtv_shop_name.getPaint().setAntiAlias(true);
        helper.setText(R.id.tv_sale, item.getDistance());
        // For example, a rate of 98 shows as 好评 98%.
        helper.setText(R.id.tv_rate, "好评 " + item.getGoods_rate() + "%");
        helper.setText(R.id.tv_coupon, "已有" + item.getSales() + "人购买");
        Log.i("getPrice_type", item.getPrice_type() + "=========");
        // Both branches set visibility because rows are recycled; without the else, a reused row
        // would keep the label from an earlier item.
        if (item.getPrice_type() == 2) {
            helper.getView(R.id.tv_price_type).setVisibility(View.VISIBLE);

        } else {
            helper.getView(R.id.tv_price_type).setVisibility(View.GONE);
        }
        helper.setOnClickListener(R.id.ll_shop_name,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showShopInfoActivity(mContext, String.valueOf(item.getShop_id()));

            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods details receive the shop id first and the goods id second, both as
                // strings.
                UIHelper.showGoodsDetailsActivity(mContext, String.valueOf(item.getShop_id()), String.valueOf(item.getId()));
            }
        });
        // Both branches set the background and the text, so a recycled row always matches this
        // item's is_fast value.
        if (item.getIs_fast() == 1) {
            helper.setBackgroundRes(R.id.tv_door_time_up, R.mipmap.jishi_icon);
            helper.setText(R.id.tv_door_time_up, "及时达");

        } else {
            helper.setBackgroundRes(R.id.tv_door_time_up, R.mipmap.shangmen_icon);
            helper.setText(R.id.tv_door_time_up, "最快上门");
        }

    }


}
