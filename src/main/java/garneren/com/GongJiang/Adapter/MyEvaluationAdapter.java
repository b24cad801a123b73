/*
 * Lists the user's past evaluations, one row per MyEvaluation.DataBean. Each row shows a rating
 * icon and word from the score, the comment text, a cover image, the seller, the goods, the price,
 * the date and any attachments. The seller is an artisan when artisan_id is non-zero and a shop
 * when only shop_id is non-zero. That same order decides both the row's look and which info screen
 * a tap opens. The context given to the constructor is used for image loading, the attachment list
 * and starting those screens.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.MyEvaluation;
import garneren.com.GongJiang.goods.bean.AnnexBean;
import garneren.com.GongJiang.goods.util.GoodsHelper;
import garneren.com.R;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

public class MyEvaluationAdapter extends RecyclerView.Adapter<MyEvaluationAdapter.ViewHolder> {

    private List<MyEvaluation.DataBean> dataBeans;
    /**
     * Used by Glide, GoodsHelper.loadAnnex and the UIHelper screen launches, so it must stay valid
     * while rows are bound or clicked.
     */
    private Context context;

    public MyEvaluationAdapter(Context context, List<MyEvaluation.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public MyEvaluationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_evaluation, parent, false);
        MyEvaluationAdapter.ViewHolder holder = new MyEvaluationAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyEvaluationAdapter.ViewHolder holder, final int position) {

        // The score splits at 3. For example, 4 gives newgoodevaluate, 3 gives newmiddleevaluate
        // and 2 gives newbadevaluate.
        if (dataBeans.get(position).getScore() > 3) {
            holder.iv_evaluation.setImageResource(R.mipmap.newgoodevaluate);
            holder.tv_evaluation.setText("好评");
        } else if (dataBeans.get(position).getScore() == 3) {
            holder.iv_evaluation.setImageResource(R.mipmap.newmiddleevaluate);
            holder.tv_evaluation.setText("中评");
        } else if (dataBeans.get(position).getScore() < 3) {
            holder.iv_evaluation.setImageResource(R.mipmap.newbadevaluate);
            holder.tv_evaluation.setText("差评");
        }

        holder.tv_content.setText(dataBeans.get(position).getContent());

        // Glide loads the cover URL as given, with no prefix added, unlike the attachment values
        // below.
        Glide.with(context).load(dataBeans.get(position).getCover()).into(holder.iv_cover);

        // artisan_id is checked first, so a row with both ids non-zero is drawn as an artisan.
        // Both cases show shop_name and differ only in icon and text colour.
        if (dataBeans.get(position).getArtisan_id() != 0) {
            holder.iv_artisan_shop.setImageResource(R.mipmap.neworderlistartisanlogo);
            holder.tv_artisan_shop.setText(dataBeans.get(position).getShop_name());
            holder.tv_artisan_shop.setTextColor(Color.parseColor("#F19149"));
        } else if (dataBeans.get(position).getShop_id() != 0) {
            holder.iv_artisan_shop.setImageResource(R.mipmap.neworderlistshoplogo);
            holder.tv_artisan_shop.setText(dataBeans.get(position).getShop_name());
            holder.tv_artisan_shop.setTextColor(Color.parseColor("#448ACA"));
        }

        holder.tv_goods_name.setText(dataBeans.get(position).getGoods_name());
        holder.tv_price.setText(dataBeans.get(position).getPrice() + "元");
        // The creation time is boxed to an Integer and formatted by utils.transForDate2.
        holder.tv_created_at.setText(utils.transForDate2(Integer.valueOf(dataBeans.get(position).getCreated_at())));

        // Each attachment is copied into a new AnnexBean, with its type turned into a string and
        // its value given the Contacts.PhotoURl prefix, so the attachment list gets full
        // addresses.
        if (dataBeans.get(position).getAnnex().size() > 0) {
            List<AnnexBean> list = new ArrayList<>();
            for (int i = 0; i < dataBeans.get(position).getAnnex().size(); i++) {
                AnnexBean annexBean = new AnnexBean();
                annexBean.setType("" + dataBeans.get(position).getAnnex().get(i).getType());
                annexBean.setValue(Contacts.PhotoURl + dataBeans.get(position).getAnnex().get(i).getValue());
                list.add(annexBean);
            }
            // 加载附件列表
            GoodsHelper.getInstance().loadAnnex(context, holder.recyclerview_vedio, 5, 46, 46, 20, 20, 2, list);
        } else {
            // With no attachments the nested list is hidden rather than loaded with an empty list.
            holder.recyclerview_vedio.setVisibility(View.GONE);
        }

        // Uses the same artisan-first order as the display above, so a tap opens the info screen
        // for the seller whose icon is shown. With both ids 0, nothing happens.
        holder.ll_artisan_shop_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataBeans.get(position).getArtisan_id() != 0) {
                    UIHelper.showArtisanInfoActivity(context, String.valueOf(dataBeans.get(position).getArtisan_id()));
                } else if (dataBeans.get(position).getShop_id() != 0) {
                    UIHelper.showShopInfoActivity(context, String.valueOf(dataBeans.get(position).getShop_id()));
                }
            }
        });

        // Only the shop case reacts here: a row with a non-zero artisan_id ignores taps on the
        // goods area.
        holder.ll_goods_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataBeans.get(position).getArtisan_id() == 0 && dataBeans.get(position).getShop_id() != 0){
                    UIHelper.showShopInfoActivity(context, String.valueOf(dataBeans.get(position).getShop_id()));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so it stays in step with add, which changes that same
        // list.
        return dataBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_evaluation;
        ImageView iv_cover;
        TextView tv_evaluation;
        TextView tv_content;
        ImageView iv_artisan_shop;
        TextView tv_artisan_shop;
        TextView tv_goods_name;
        TextView tv_price;
        TextView tv_created_at;
        LinearLayout ll_artisan_shop_name;
        LinearLayout ll_goods_detail;
        RecyclerView recyclerview_vedio;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_evaluation = (ImageView) itemView.findViewById(R.id.iv_evaluation);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tv_evaluation = (TextView) itemView.findViewById(R.id.tv_evaluation);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_artisan_shop = (ImageView) itemView.findViewById(R.id.iv_artisan_shop);
            tv_artisan_shop = (TextView) itemView.findViewById(R.id.tv_artisan_shop);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_created_at = (TextView) itemView.findViewById(R.id.tv_created_at);
            ll_artisan_shop_name = (LinearLayout) itemView.findViewById(R.id.ll_artisan_shop_name);
            ll_goods_detail = (LinearLayout) itemView.findViewById(R.id.ll_goods_detail);
            recyclerview_vedio = (RecyclerView) itemView.findViewById(R.id.recyclerview_vedio);
        }
    }

    /**
     * Appends in place at the old end. For example, 8 items plus 4 new ones notifies an insert of
     * 4 at index 8.
     */
    public void add(List<MyEvaluation.DataBean> list) {
        final int index = dataBeans.size();
        dataBeans.addAll(index, list);
        notifyItemRangeInserted(index, list.size());
    }

}
