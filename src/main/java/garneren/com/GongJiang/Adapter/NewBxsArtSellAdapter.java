/*
 * Binds a mixed list of artisans and shops into BaseQuickAdapter rows from item_bxsartsell.
 * convert first looks up every child view of the row into shared fields through getView, then
 * styles the row by role. Artisans get a round avatar with a level frame and a sex icon, while
 * shops get a plain logo, an entity-type badge and a fallback intro. Name, order count, distance
 * and score are filled for both, and a click on the row opens the artisan or shop info screen,
 * chosen by role.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.GongJiang.Gson.BxsArtSellGson;
import garneren.com.GongJiang.view.Star;
import garneren.com.R;
import garneren.com.util.UIHelper;

public class NewBxsArtSellAdapter extends BaseQuickAdapter<BxsArtSellGson.DataBean, BaseViewHolder> {
    /**
     * These fields hold the views of the row being bound; getView overwrites them on each convert
     * call, so they are only valid during that call.
     */
    private TextView tv_realname;
    private ImageView iv_avatar_url;
    private ImageView iv_avatar_background;
    private ImageView iv_sex;
    private ImageView iv_enterprise;
    private TextView tv_order_num;
    private TextView tv_distance;
    private TextView tv_score;
    private Star star;
    private TextView tv_cname;
    private RelativeLayout rl_avatar_url;
    private ImageView iv_shop_url, iv_newbxsshoplogo;
    private TextView tv_relation;
    private RelativeLayout rl_click;
    private Context context;

    public NewBxsArtSellAdapter(Context context, List<BxsArtSellGson.DataBean> mList) {
        super(R.layout.item_bxsartsell, mList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BxsArtSellGson.DataBean item) {
        // Must run first so the fields below point at this row's views rather than at the
        // previously bound row.
        getView(helper);
        // Roles other than "artisan" and "shop" skip both branches, leaving the visibility and
        // texts of the recycled row; a null role throws.
        if (item.getRole().equals("artisan")) {
            rl_avatar_url.setVisibility(View.VISIBLE);
            iv_shop_url.setVisibility(View.GONE);
            iv_newbxsshoplogo.setVisibility(View.GONE);
            iv_sex.setVisibility(View.VISIBLE);
            iv_enterprise.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getLogo())) {
                Glide.with(context).load(item.getLogo()).apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .priority(Priority.LOW)).into(iv_avatar_url);
            } else {
                // Clearing cancels any pending load and keeps a recycled row from showing another
                // row's avatar.
                Glide.with(context).clear(iv_avatar_url);
            }
            // Levels 1 to 3 pick the frame; any other level keeps the frame image the view already
            // had.
            if (item.getLevel() == 1) {
                iv_avatar_background.setImageResource(R.mipmap.newbronzecraftsman);
            } else if (item.getLevel() == 2) {
                iv_avatar_background.setImageResource(R.mipmap.newsilvercraftsman);
            } else if (item.getLevel() == 3) {
                iv_avatar_background.setImageResource(R.mipmap.newgoldcraftsman);
            }
            tv_cname.setText("江湖手艺：" + item.getShop_intro());
            tv_relation.setText("联系TA");
            // Sex id 0 hides the icon that was just made visible; 1 and 2 pick the newmen or
            // newwomen icon.
            if (item.getSex().getId() == 0) {
                iv_sex.setVisibility(View.GONE);
            } else if (item.getSex().getId() == 1) {
                iv_sex.setImageResource(R.mipmap.newmen);
            } else if (item.getSex().getId() == 2) {
                iv_sex.setImageResource(R.mipmap.newwomen);
            }
        } else if (item.getRole().equals("shop")) {
            rl_avatar_url.setVisibility(View.GONE);
            iv_shop_url.setVisibility(View.VISIBLE);
            iv_newbxsshoplogo.setVisibility(View.VISIBLE);
            iv_sex.setVisibility(View.GONE);
            iv_enterprise.setVisibility(View.VISIBLE);
            // body_type 1 and 2 select one of two enterprise badges; other values keep the
            // previous image.
            if (item.getBody_type() == 1) {
                iv_enterprise.setImageResource(R.mipmap.newenterprisepers);
            } else if (item.getBody_type() == 2) {
                iv_enterprise.setImageResource(R.mipmap.newenterpriseper);
            }
            if (!TextUtils.isEmpty(item.getLogo())) {
                Glide.with(context).load(item.getLogo()).apply(new RequestOptions().priority(Priority.LOW)).into(iv_shop_url);
            } else {
                Glide.with(context).clear(iv_shop_url);
            }
            // An empty shop intro gets a "暂时还没有简介哦" (no introduction yet) text instead of a bare
            // label.
            if (TextUtils.isEmpty(item.getShop_intro())) {
                tv_cname.setText("商家简介：暂时还没有简介哦");
            } else {
                tv_cname.setText("商家简介：" + item.getShop_intro());
            }

            tv_relation.setText("查看店铺");
        }

        // The fields from here on are set for every role.
        tv_realname.setText(item.getShop_name());
        tv_order_num.setText("接单数量： " + String.valueOf(item.getOrder_num()) + "单");
        tv_distance.setText("距离我" + item.getDistance());
        // The score is converted with Float.valueOf for the star widget and also shown as text
        // with a "分" (points) suffix.
        star.setMark(Float.valueOf(item.getShop_score()));
        tv_score.setText(item.getShop_score() + "分");
        // A new listener is set on each bind; it reads the role again at click time to choose the
        // info screen and passes the id as a string.
        rl_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getRole().equals("artisan")) {
                    UIHelper.showArtisanInfoActivity(context, String.valueOf(item.getId()));
                } else if (item.getRole().equals("shop")) {
                    UIHelper.showShopInfoActivity(context, String.valueOf(item.getId()));
                }

            }
        });
    }

    /**
     * Appends to the list held by BaseQuickAdapter and announces every new row.
     */
    public void add(List<BxsArtSellGson.DataBean> mList) {
        // Works on the adapter's own data list; with 20 existing rows and 10 new ones, positions
        // 20 to 29 are announced.
        int startPosition = getData().size();
        getData().addAll(startPosition, mList);
        notifyItemRangeInserted(startPosition, mList.size());
    }

    /**
     * Looks up each child view through the holder and stores it in the shared fields; convert
     * depends on this before touching any of them.
     */
    public void getView(BaseViewHolder helper) {
        tv_realname = (TextView) helper.getView(R.id.tv_realname);
        iv_avatar_url = (ImageView) helper.getView(R.id.iv_avatar_url);
        iv_avatar_background = (ImageView) helper.getView(R.id.iv_avatar_background);

        iv_sex = (ImageView) helper.getView(R.id.iv_sex);
        iv_enterprise = (ImageView) helper.getView(R.id.iv_enterprise);
        tv_order_num = (TextView) helper.getView(R.id.tv_order_num);
        tv_distance = (TextView) helper.getView(R.id.tv_distance);
        tv_score = (TextView) helper.getView(R.id.tv_score);
        star = (Star) helper.getView(R.id.star);
        tv_cname = (TextView) helper.getView(R.id.tv_cname);

        rl_avatar_url = (RelativeLayout) helper.getView(R.id.rl_avatar_url);
        iv_shop_url = (ImageView) helper.getView(R.id.iv_shop_url);
        tv_relation = (TextView) helper.getView(R.id.tv_relation);
        iv_newbxsshoplogo = (ImageView) helper.getView(R.id.iv_newbxsshoplogo);
        rl_click = (RelativeLayout) helper.getView(R.id.rl_click);
    }
}
