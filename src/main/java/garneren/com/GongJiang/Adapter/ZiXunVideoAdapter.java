/*
 * Binds video items into BaseQuickAdapter rows that show the first cover image, the title, and the
 * click and like counts. Counts above 10,000 are shortened to units of 万 (10,000) or 亿
 * (100,000,000) with one decimal place. add and refresh change the list shared with the base class
 * and then notify.
 */
package garneren.com.GongJiang.Adapter;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.R;

public class ZiXunVideoAdapter extends BaseQuickAdapter<ZiXunGson.DataBean, BaseViewHolder> {
    private Resources resources;

    private List<ZiXunGson.DataBean> data;
    public ZiXunVideoAdapter(int layoutResId, @Nullable List<ZiXunGson.DataBean> data, Resources resources) {
        super(layoutResId, data);
        this.data=data;
        this.resources=resources;
    }

    @Override
    protected void convert(BaseViewHolder holder, ZiXunGson.DataBean dataBean) {
        ImageView img_video_photo = holder.getView(R.id.img_video_photo);
        // Only the first cover is used; an empty cover list loads no image.
        if (dataBean.getCover().size() > 0) {
            Picasso.get().load(dataBean.getCover().get(0)).into(img_video_photo);
        }
        holder.setText(R.id.tv_video_title,dataBean.getTitle());

        // The bounds are strict. 10000 shows "10000次", 15000 becomes 1.5 and shows "1.5万次", and
        // 250000000 becomes 2.5 and shows "2.5亿次".
        Double click_num = ((double)dataBean.getClick_num());
        if (click_num > 10000) {
            if (click_num > 100000000) {
                click_num = click_num / 100000000;
                // The pattern always prints one decimal place and at least one integer digit, so a
                // quotient of 3 prints as "3.0".
                DecimalFormat df = new DecimalFormat("######0.0");
                holder.setText(R.id.click_num,df.format(click_num) + "亿次");
            } else {
                click_num = click_num / 10000;
                DecimalFormat df = new DecimalFormat("######0.0");
                holder.setText(R.id.click_num, df.format(click_num) + "万次");
            }
        } else {
            holder.setText(R.id.click_num, dataBean.getClick_num() + "次");
        }
        // Likes follow the same thresholds as clicks, so 12000 shows "1.2万赞" and 500 shows "500赞".
        Double laud_num = ((double)dataBean.getLaud_num());
        if (laud_num > 10000) {
            if (laud_num > 100000000) {
                laud_num = laud_num / 100000000;
                DecimalFormat df = new DecimalFormat("######0.0");
                holder.setText(R.id.laud_num,df.format(laud_num) + "亿赞");
            } else {
                laud_num = laud_num / 10000;
                DecimalFormat df = new DecimalFormat("######0.0");
                holder.setText(R.id.laud_num, df.format(laud_num) + "万赞");
            }
        } else {
            holder.setText(R.id.laud_num, dataBean.getLaud_num() + "赞");
        }
    }
    //往底部添加数据的方法
    public void add(List<ZiXunGson.DataBean> list) {
        // With 30 items, adding 10 announces positions 30 to 39 as inserted.
        int size = data.size();
        data.addAll(size, list);
        notifyItemRangeInserted(size, list.size());
    }

    //刷新数据的方法
    public void refresh(List<ZiXunGson.DataBean> list) {
        // The list is emptied and refilled in place, so the base class keeps its reference to the
        // same list.
        data.removeAll(data);
        data.addAll(list);
        notifyDataSetChanged();
    }
}
