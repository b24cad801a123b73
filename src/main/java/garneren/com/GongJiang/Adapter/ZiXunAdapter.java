/*
 * Binds each news item into a BaseQuickAdapter row that shows the author, time, title, comment
 * count and a circular avatar. The adapter keeps its own reference to the list it hands to the
 * base class, so add and refresh change the list the base class displays and then notify it. add
 * and refresh therefore need a non-null list from the constructor.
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
import garneren.com.util.CircleTransform;

public class ZiXunAdapter extends BaseQuickAdapter<ZiXunGson.DataBean, BaseViewHolder> {

    private List<ZiXunGson.DataBean> data;


    public ZiXunAdapter(int layoutResId, @Nullable List<ZiXunGson.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, ZiXunGson.DataBean dataBean) {
        holder.setText(R.id.tv_zixun_title, dataBean.getAuthor());
        holder.setText(R.id.tv_zixun_time, dataBean.getCreate_time());
        holder.setText(R.id.tv_zixun_wenti, dataBean.getTitle());
        ImageView touxiang = holder.getView(R.id.img_zixun_touxiang);
        // Appending an empty string turns the numeric count into text for setText.
        holder.setText(R.id.tv_pinglunshuliang, dataBean.getComment_num()+"");
        // The avatar loads only for a non-null, non-empty URL; otherwise the image view keeps what
        // it already shows.
        if (dataBean.getAvatar_url() != null&&dataBean.getAvatar_url().length() > 0) {
            Picasso.get().load(dataBean.getAvatar_url()).transform(new CircleTransform()).into(touxiang);//头像
        }
    }

    //往底部添加数据的方法
    public void add(List<ZiXunGson.DataBean> list) {
        // With 20 items, adding 10 appends them at the end and announces positions 20 to 29 as
        // inserted.
        int size = data.size();
        data.addAll(size, list);
        notifyItemRangeInserted(size, list.size());
    }

    //刷新数据的方法
    public void refresh(List<ZiXunGson.DataBean> list) {
        // Passing the list to its own removeAll empties it in place, so the base class still holds
        // the same list object when it is refilled.
        data.removeAll(data);
        data.addAll(list);
        notifyDataSetChanged();
    }


}
