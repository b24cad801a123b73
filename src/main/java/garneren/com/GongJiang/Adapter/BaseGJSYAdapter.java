/*
 * Binds each GJLBGson.DataBean to a row of include_garneren. The row shows a circular avatar
 * loaded by Glide, the real name, a Star mark and score text, a sex icon, the order count, and the
 * first entry of the comma-separated cname. Tapping view_click calls
 * UIHelper.showArtisanInfoActivity with the entry's uid as a string. The list passed to the
 * constructor is used directly, and its size sets the row count.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import garneren.com.GongJiang.Gson.GJLBGson;
import garneren.com.GongJiang.view.Star;
import garneren.com.R;
import garneren.com.util.UIHelper;

public class BaseGJSYAdapter extends RecyclerView.Adapter<BaseGJSYAdapter.ViewHolder> {
    private List<GJLBGson.DataBean> dataBeans;
    private Context context;
    private String [] temp=null;


    public BaseGJSYAdapter(Context context, List<GJLBGson.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    //第一步：继承RecyclerView.ViewHolder,实现缓冲功能
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_realname_1,tv_score_1,tv_order_num_1,tv_cname_1;
        private ImageView iv_avatar_url_1,iv_sex_1;
        private Star star_1;
        private View view_click;
        public ViewHolder(@NonNull View view) {
            super(view);
            //在构造函数里面实现控件的绑定
            tv_cname_1 = view.findViewById(R.id.tv_cname_1);
            iv_avatar_url_1 = view.findViewById(R.id.iv_avatar_url_1);
            tv_realname_1 = view.findViewById(R.id.tv_realname_1);
            star_1 = view.findViewById(R.id.star_1);
            tv_score_1 = view.findViewById(R.id.tv_score_1);
            iv_sex_1 = view.findViewById(R.id.iv_sex_1);
            tv_order_num_1 = view.findViewById(R.id.tv_order_num_1);
            view_click = view.findViewById(R.id.view_click);
        }

    }

    //第二步，重写onCreateViewHolder()方法，返回包含上面内部类实例对象的ViewHolder
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建视图实例，一般就是用LayoutInflater将我们写好的布局变成一个View实例
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_garneren, parent, false);
        ViewHolder viewHolder=new ViewHolder(view);//将view实例传入内部类，返回一个ViewHolder实例对象对view进行缓冲。
        return viewHolder;
    }

    //第三步，重写onBindViewHolder()方法，对子项数据进行加载和设置,参数表示当前子项的下标
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // Glide ties the request to the constructor's context and replaces any earlier load into
        // the same ImageView, so a recycled row shows this entry's avatar.
        Glide.with(context)
                .load(dataBeans.get(position).getAvatar_url().getUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))//图片加载成圆形
                .into(viewHolder.iv_avatar_url_1);
        viewHolder.tv_realname_1.setText(dataBeans.get(position).getRealname());
        // The same score feeds both the star mark and the text; a score of 4.5 gives a mark of 4.5
        // and the text "4.5分".
        viewHolder.star_1.setMark(Float.valueOf(dataBeans.get(position).getScore()));
        viewHolder.tv_score_1.setText(dataBeans.get(position).getScore()+"分");
        // Only sex id 1 picks newmen; every other id, including unknown ones, gets newwomen.
        if(dataBeans.get(position).getSex().getId()==1){
            viewHolder.iv_sex_1.setImageResource(R.mipmap.newmen);
        }else{
            viewHolder.iv_sex_1.setImageResource(R.mipmap.newwomen);
        }
        // The order count is shown with 单 appended, so 12 orders becomes "12单".
        viewHolder.tv_order_num_1.setText(dataBeans.get(position).getOrder_num()+"单");

        // Only the text before the first comma is shown, so "a,b,c" shows "a", while a cname
        // without commas splits into one element and is shown whole.
        String []ss=dataBeans.get(position).getCname().split(",");
        if(ss!=null){
            viewHolder.tv_cname_1.setText(ss[0]);
        }else{
            viewHolder.tv_cname_1.setText(dataBeans.get(position).getCname());
        }

        Glide.with(context)
                .load(dataBeans.get(position).getAvatar_url().getUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))//图片加载成圆形
                .into(viewHolder.iv_avatar_url_1);
        viewHolder.tv_realname_1.setText(dataBeans.get(position).getRealname());
        viewHolder.star_1.setMark(Float.valueOf(dataBeans.get(position).getScore()));
        viewHolder.tv_score_1.setText(dataBeans.get(position).getScore()+"分");
        if(dataBeans.get(position).getSex().getId()==1){
            viewHolder.iv_sex_1.setImageResource(R.mipmap.newmen);
        }else{
            viewHolder.iv_sex_1.setImageResource(R.mipmap.newwomen);
        }
        viewHolder.tv_order_num_1.setText(dataBeans.get(position).getOrder_num()+"单");

        String []ss1=dataBeans.get(position).getCname().split(",");
        if(ss1!=null){
            viewHolder.tv_cname_1.setText(ss1[0]);
        }else{
            viewHolder.tv_cname_1.setText(dataBeans.get(position).getCname());
        }

        // The listener captures this bind's position and reads the uid from the list at tap time.
        // If rows are inserted or removed without a rebind, the tap can open the wrong entry.
        viewHolder.view_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showArtisanInfoActivity(context,String.valueOf(dataBeans.get(position).getUid()));
            }
        });

    }

    //第四步，重写getItemCount()，返回子项个数
    @Override
    public int getItemCount() {
        return dataBeans.size();
    }
}
