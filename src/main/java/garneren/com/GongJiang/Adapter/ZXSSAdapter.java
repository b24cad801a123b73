/*
 * Shows news search results from the list held inside sousuo, choosing a layout per item by its
 * file type: type id 2 gets the video layout, every other type gets the article layout with up to
 * three cover images. getItemViewType returns the position itself, so onCreateViewHolder can use
 * viewType as an index into the data, and each position becomes its own view type. add and refresh
 * change that same list in place and then notify the RecyclerView, which keeps the data and the
 * notifications in step. An optional listener, read at bind time, receives the bound position on
 * click and long click.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bm.library.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.R;

public class ZXSSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    /**
     * Every read goes through sousuo.getData(), so the list it returns is the adapter's only data
     * source, and add and refresh change it in place.
     */
    private ZiXunGson sousuo;
    private Resources resources;
    private Context mcontext;

    public ZXSSAdapter(ZiXunGson sousuo, FragmentActivity mcontext, Resources resources) {
        this.mcontext = mcontext;
        this.sousuo = sousuo;
        this.resources = resources;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflate = LayoutInflater.from(mcontext);
        // viewType is the item's position (see getItemViewType). File type 2 is a video; any other
        // type gets the article layout.
        if (sousuo.getData().get(viewType).getFile_type().getId() != 2){
            view = inflate.inflate(R.layout.item_zixun_yule, parent, false);
            holder = new ViewHolderOne(view);
        }else if (sousuo.getData().get(viewType).getFile_type().getId() == 2){
            view = inflate.inflate(R.layout.item_zixunguanzhu_rcv_three, parent, false);
            holder = new ViewHolderTwo(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The item's cover URL list is read for every item, but only the article holder uses it.
        List<String> mlist = sousuo.getData().get(position).getCover();
        if (holder instanceof ViewHolderOne){
            ((ViewHolderOne) holder).tv_zixun_yule_title.setText(sousuo.getData().get(position).getTitle());
             ((ViewHolderOne)holder).source.setText(sousuo.getData().get(position).getSource());
             ((ViewHolderOne)holder).create_time.setText(sousuo.getData().get(position).getCreate_time());
            // Slots are filled by count. Three or more URLs fill all three slots and ignore the
            // rest, so 5 URLs load indexes 0 to 2. Two URLs fill photo1 and photo2, and one fills
            // photo1; the slots left over are not touched. An empty list puts the placeholder
            // image in all three slots.
            if (mlist.size()>2){
                Picasso.get().load(mlist.get(0)).into(((ViewHolderOne)holder).img_zixun_photo1);
                Picasso.get().load(mlist.get(1)).into(((ViewHolderOne)holder).img_zixun_photo2);
                Picasso.get().load(mlist.get(2)).into(((ViewHolderOne)holder).img_zixun_photo3);
            }else if (mlist.size() == 2){
                Picasso.get().load(mlist.get(0)).into(((ViewHolderOne)holder).img_zixun_photo1);
                Picasso.get().load(mlist.get(1)).into(((ViewHolderOne)holder).img_zixun_photo2);
            }else if (mlist.size() == 1){
                Picasso.get().load(mlist.get(0)).into(((ViewHolderOne)holder).img_zixun_photo1);
            }else if (mlist.size() == 0){
                ((ViewHolderOne)holder).img_zixun_photo1.setImageResource(R.mipmap.zhanweituzfx);
                ((ViewHolderOne)holder).img_zixun_photo2.setImageResource(R.mipmap.zhanweituzfx);
                ((ViewHolderOne)holder).img_zixun_photo3.setImageResource(R.mipmap.zhanweituzfx);
            }
        }else if (holder instanceof ViewHolderTwo){
        }
        // The listener is checked at bind time, so it must be set before items are bound to take
        // effect on them.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning false leaves the long press unconsumed, so the framework can still
                    // deliver the ordinary click when the finger lifts.
                    return false;
                }
            });
        }
    }

    /**
     * Both callbacks receive the position captured when the row was bound.
     */
    static
    public interface OnItemClickListener {
        void onClick(int pos);

        void onLongClick(int pos);
    }

    @Override
    public int getItemCount() {
        return sousuo.getData().size();
    }

    /**
     * Holds the article layout's text and image views, looked up once per holder.
     */
    class ViewHolderOne extends RecyclerView.ViewHolder {
        TextView tv_zixun_yule_title,source,create_time,click_num;
        com.bm.library.PhotoView img_zixun_photo1,img_zixun_photo2,img_zixun_photo3;
        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
             tv_zixun_yule_title= itemView.findViewById(R.id.tv_zixun_yule_title);
             source= itemView.findViewById(R.id.source);
            create_time= itemView.findViewById(R.id.create_time);
            click_num= itemView.findViewById(R.id.click_num);
             img_zixun_photo1 = itemView.findViewById(R.id.img_zixun_photo1);
             img_zixun_photo2 = itemView.findViewById(R.id.img_zixun_photo2);
             img_zixun_photo3 = itemView.findViewById(R.id.img_zixun_photo3);
        }
    }
    /**
     * Holds the views of the video layout.
     */
    class ViewHolderTwo extends RecyclerView.ViewHolder {
        JZVideoPlayerStandard zixun_video;
        TextView tv_zixun_shipin_pinglun,tv_zixun_shipin_dianzan;
        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
             zixun_video = itemView.findViewById(R.id.zixun_video);
             tv_zixun_shipin_pinglun = itemView.findViewById(R.id.tv_zixun_shipin_pinglun);
             tv_zixun_shipin_dianzan = itemView.findViewById(R.id.tv_zixun_shipin_dianzan);
        }
    }

    //往底部添加数据的方法
    public void add(List<ZiXunGson.DataBean> list) {
        // The append starts at the old size, so with 10 items, adding 5 announces positions 10 to
        // 14 as inserted. Because the view type equals the position, each new position also gets a
        // new type.
        int size = sousuo.getData().size();
        sousuo.getData().addAll(size, list);
        notifyItemRangeInserted(size, list.size());
    }

    //刷新数据的方法
    public void refresh(List<ZiXunGson.DataBean> list) {
        sousuo.getData().removeAll(sousuo.getData());
        sousuo.getData().addAll(list);
        // A full refresh is announced because every position, and so every view type, may now hold
        // a different item.
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // The type equals the position.
        if (position==0){
            return 0;
        }else if (position==1) {
            return 1;
        }else{
            return position;
        }
    }
}
