/*
 * Shows the comments on a news item as BaseQuickAdapter rows with nickname, time, text and a
 * circular avatar. A comment with a non-zero pid is a reply and its text names the user it
 * answers. The adapter keeps the same list it gives the base class, and add and refresh change
 * that list in place before notifying.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.GongJiang.Gson.ZiXunDetailGson;
import garneren.com.R;
import garneren.com.util.CircleTransform;

public class ZiXunDetailAdapter extends BaseQuickAdapter<ZiXunDetailGson.DataBean, BaseViewHolder> {

    private List<ZiXunDetailGson.DataBean> data;


    public ZiXunDetailAdapter(int layoutResId, @Nullable List<ZiXunDetailGson.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, ZiXunDetailGson.DataBean dataBean) {
        holder.setText(R.id.tv_zixun_title, dataBean.getNickname());
        holder.setText(R.id.tv_zixun_time, dataBean.getCreate_time());
        // For example, pid 12, reply nickname "A" and content "ok" give "回复// A  ok". A pid of 0
        // shows the content alone.
        if (dataBean.getPid() != 0) {
            holder.setText(R.id.tv_zixun_wenti, "回复// " + dataBean.getReply_nickname() + "  " + dataBean.getContent());
        } else {
            holder.setText(R.id.tv_zixun_wenti, dataBean.getContent());
        }
        ImageView touxiang = holder.getView(R.id.img_zixun_touxiang);
        // A comment without an avatar URL loads no avatar.
        if (!TextUtils.isEmpty(dataBean.getAvatar_url())) {
            Picasso.get().load(dataBean.getAvatar_url()).transform(new CircleTransform()).into(touxiang);//头像
        }
    }

    //往底部添加数据的方法
    public void add(List<ZiXunDetailGson.DataBean> list) {
        // New comments go after the last index, and only that range is announced, so rows already
        // on screen are not rebound.
        int size = data.size();
        data.addAll(size, list);
        notifyItemRangeInserted(size, list.size());
    }

    //刷新数据的方法
    public void refresh(List<ZiXunDetailGson.DataBean> list) {
        // The list is emptied and refilled in place, then every row is redrawn.
        data.removeAll(data);
        data.addAll(list);
        notifyDataSetChanged();
    }


}
