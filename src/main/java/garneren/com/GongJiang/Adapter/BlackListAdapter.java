/*
 * Lists BlackListBean.DataBean entries with a circular avatar, nickname and sign, and puts fixed
 * placeholder text in place of an empty nickname or sign. The tv_unshield button posts fid, status
 * 2 and relation user to Contacts.article_shield through OkgoRequest. On success, that entry is
 * removed from the list and the server's message is shown. add appends a further page of entries,
 * and removeData drops one row and refreshes the list.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.BlackListBean;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.util.CircleTransform;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.ViewHolder> {
    private List<BlackListBean.DataBean> dataBeans;
    private Context context;
    public BlackListAdapter(Context context, List<BlackListBean.DataBean> dataBeans) {
        super();
        this.context = context;
        this.dataBeans = dataBeans;
    }

    //第一步：继承RecyclerView.ViewHolder,实现缓冲功能
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_avatar;
        TextView tv_title,tv_content,tv_unshield;

        public ViewHolder(@NonNull View view) {
            super(view);
            img_avatar = view.findViewById(R.id.img_avatar);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content=view.findViewById(R.id.tv_content);
            tv_unshield=view.findViewById(R.id.tv_unshield);
        }

    }

    //第二步，重写onCreateViewHolder()方法，返回包含上面内部类实例对象的ViewHolder
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建视图实例，一般就是用LayoutInflater将我们写好的布局变成一个View实例
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blacklist_rlv, parent, false);
        ViewHolder viewHolder=new ViewHolder(view);//将view实例传入内部类，返回一个ViewHolder实例对象对view进行缓冲。
        return viewHolder;
    }

    //第三步，重写onBindViewHolder()方法，对子项数据进行加载和设置,参数表示当前子项的下标
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        Picasso.get()
                .load(dataBeans.get(position).getUser().getAvatar_url().getUrl())
                .transform(new CircleTransform())
                .into(viewHolder.img_avatar);

        // TextUtils.isEmpty treats null and "" alike, so a missing nickname also gets the
        // placeholder.
        if(!TextUtils.isEmpty(dataBeans.get(position).getUser().getNickname())){
            viewHolder.tv_title.setText(dataBeans.get(position).getUser().getNickname());
        }else{
            viewHolder.tv_title.setText("暂时没有名称");
        }

         if(!TextUtils.isEmpty(dataBeans.get(position).getUser().getSign())){
             viewHolder.tv_content.setText(dataBeans.get(position).getUser().getSign());
         }else{
            viewHolder.tv_content.setText("暂时还没有签名哦");
         }

        viewHolder.tv_unshield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry itself is captured so its current index can be looked up again when
                // the reply arrives. Other rows removed in the meantime may have shifted it, and
                // the captured position could by then point at a different entry.
                final BlackListBean.DataBean item = dataBeans.get(position);
                Map<String, String> map = new HashMap<String, String>();
                // The fid is turned into text by string concatenation, while status and relation
                // are fixed values for this request.
                map.put("fid", dataBeans.get(position).getFid()+"");
                map.put("status", "2");
                map.put("relation", "user");
                OkgoRequest.OkgoPostWay(context, Contacts.article_shield, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        removeData(dataBeans.indexOf(item));
                        ToastUtils.showShortToast(context, msg);
                    }

                }, 0);
            }
        });

    }


    /**
     * For example, 20 rows plus a list of 10 puts the new ones at 20 to 29 and announces just that
     * range.
     */
    public void add(List<BlackListBean.DataBean> list) {
        int preSize = dataBeans.size();
        dataBeans.addAll(preSize, list);
        notifyItemRangeInserted(preSize, list.size());
    }

    /**
     * The entry is removed from the backing list before the removal is announced, so getItemCount
     * already gives the new size. The full refresh afterwards rebinds every row, which gives each
     * unshield listener its shifted position.
     */
    public void removeData(int position){
        dataBeans.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    //第四步，重写getItemCount()，返回子项个数
    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

}
