/*
 * Binds discovery articles to a BaseQuickAdapter row: the author, the title, the creation time and
 * up to two cover images, with a placeholder image where a cover is missing. The list given to the
 * constructor is kept in data1 and also handed to the base adapter. add appends to that list and
 * refresh replaces its contents, each followed by the matching change notification.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.R;

public class FaXianAdapter extends BaseQuickAdapter<ZiXunGson.DataBean, BaseViewHolder> {
    /**
     * Same list object passed to super, so add and refresh change the shown rows by editing it in
     * place.
     */
    private List<ZiXunGson.DataBean> data1;

    public FaXianAdapter(int layoutResId, @Nullable List<ZiXunGson.DataBean> data) {
        super(layoutResId, data);
        this.data1 = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZiXunGson.DataBean item) {
        // A null or empty author writes "" so that a reused row does not keep the previous item's
        // name. The title check below works the same way.
        if (item.getAuthor() != null && item.getAuthor().length() > 0){
            helper.setText(R.id.tv_faxian_name, item.getAuthor());
        }else {
            helper.setText(R.id.tv_faxian_name,"");
        }

        if (item.getTitle() != null && item.getTitle().length() > 0){
            helper.setText(R.id.tv_faxian_title1, item.getTitle());
        }else {
            helper.setText(R.id.tv_faxian_title1,"");
        }

        // Unlike the author and the title, an empty time leaves whatever text the view already
        // has.
        if (item.getCreate_time() != null && item.getCreate_time().length() > 0){
            helper.setText(R.id.tv_faxian_time, item.getCreate_time());
        }
        ImageView imageView1 = helper.getView(R.id.img_faxian_photo1);
        ImageView imageView2 = helper.getView(R.id.img_faxian_photo2);
        List<String> cover = item.getCover();
        // Two or more covers load the first two and ignore the rest. One cover loads it into the
        // first image and a placeholder into the second. None puts the placeholder in both.
        if (cover.size() > 1) {
            Picasso.get().load(cover.get(0)).into(imageView1);
            Picasso.get().load(cover.get(1)).into(imageView2);
        } else if (cover.size() == 1) {
            Picasso.get().load(cover.get(0)).into(imageView1);
            imageView2.setImageResource(R.mipmap.ic_zanwutupian);
        } else {
            imageView1.setImageResource(R.mipmap.ic_zanwutupian);
            imageView2.setImageResource(R.mipmap.ic_zanwutupian);
        }
    }

    //加载更多
    public void add(List<ZiXunGson.DataBean> connectedBeanList) {
        // New items go at the end, so the inserted range starts at the old size. For example, with
        // 10 rows, adding 5 notifies positions 10 to 14.
        int position = data1.size();
        data1.addAll(position, connectedBeanList);
        notifyItemRangeInserted(position, connectedBeanList.size());
    }

    //刷新
    public void refresh(List<ZiXunGson.DataBean> connectedBeanList) {
        //刷新前先移除所有数据
        data1.removeAll(data1);
        // Items are copied into the existing list after clearing it, so data1 stays the same list
        // object and notifyDataSetChanged redraws everything.
        data1.addAll(connectedBeanList);
        notifyDataSetChanged();
    }
}
