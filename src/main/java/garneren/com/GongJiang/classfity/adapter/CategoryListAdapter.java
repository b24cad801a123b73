/*
 * Binds goods rows for a category listing. Each row shows the name, thumbnail, visit time,
 * description, price with unit, shop, distance, rating and sales count. Tapping the shop name
 * opens the shop, and tapping anywhere else opens the goods details for that shop and goods id.
 * The top badge depends on fast_timely from the constructor. When it is non-empty, every row shows
 * the timely badge; otherwise each row's is_fast flag chooses between the two badges.
 */
package garneren.com.GongJiang.classfity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.classfity.bean.CategoryListBean;
import garneren.com.R;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;

public class CategoryListAdapter extends BaseQuickAdapter<CategoryListBean.DataBean, BaseViewHolder> {
    String fast_timely;

    public CategoryListAdapter(String fast_timely) {
        super(R.layout.category_list_item);
        this.fast_timely = fast_timely;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.DataBean item) {
        helper.setText(R.id.tv_goods_name, item.getName());
        // A fixed size suffix is appended to the thumbnail URL before the rounded image is loaded.
        GlideUtils.roundTrans(item.getThumb() + "/Square120", (ImageView) helper.getView(R.id.iv_avatar), 1);
        String door_time = item.getDoor_time();
        // Moves the last two characters onto a second line; for example, "abcd" becomes "ab" and
        // then "cd". Null values and values shorter than two characters are shown unchanged.
        helper.setText(R.id.tv_door_time, door_time == null || door_time.length() < 2 ? door_time :
                door_time.substring(0, door_time.length() - 2) + "\n" + door_time.substring(door_time.length() - 2));
        helper.setText(R.id.tv_content, item.getDescription());
        helper.setText(R.id.tv_goods_info, item.getCurrent_price() + item.getUnit());
        helper.setText(R.id.tv_shop_name, item.getShop_name());
        ((TextView) helper.getView(R.id.tv_shop_name)).getPaint().setAntiAlias(true);
        helper.setText(R.id.tv_sale, item.getDistance());
        helper.setText(R.id.tv_rate, "好评 " + item.getGoods_rate() + "%");
        helper.setText(R.id.tv_coupon, "已有" + item.getSales() + "人购买");

        // The price type marker is shown only for price type 2 and hidden for every other value,
        // which also resets recycled rows.
        if (item.getPrice_type() == 2) {
            helper.getView(R.id.tv_price_type).setVisibility(View.VISIBLE);
        } else
            helper.getView(R.id.tv_price_type).setVisibility(View.GONE);
        helper.setOnClickListener(R.id.ll_shop_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showShopInfoActivity(mContext, item.getShop_id());
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showGoodsDetailsActivity(mContext, item.getShop_id(), item.getId());
            }
        });

        if (TextUtils.isEmpty(fast_timely)) {
            if (item.isIs_fast()) {
                helper.setBackgroundRes(R.id.tv_door_time_up, R.mipmap.jishi_icon);
                helper.setText(R.id.tv_door_time_up, "及时达");
            } else {
                helper.setBackgroundRes(R.id.tv_door_time_up, R.mipmap.shangmen_icon);
                helper.setText(R.id.tv_door_time_up, "最快上门");
            }
        } else {
            helper.setBackgroundRes(R.id.tv_door_time_up, R.mipmap.jishi_icon);
            helper.setText(R.id.tv_door_time_up, "及时达");
        }


    }
}
