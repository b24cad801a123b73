/*
 * Lists the people who signed up for a user's demand, with a checkbox per row so that one of them
 * can be chosen. Each index of the list has an entry in a position-to-Boolean map, which holds the
 * checkbox state. setDataList and add keep that map in step with the list, and singleSelect and
 * the checkbox click keep exactly one position true once a box has been tapped. Rows also show the
 * avatar, level frame, name, sex icon, star rating, price, order count and a foldable note. A tap
 * on the avatar opens the artisan info screen.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GongJiang.Gson.MyNeedDemandSignUp;
import garneren.com.GongJiang.view.Star;
import garneren.com.R;
import garneren.com.Utils.QFolderTextView;
import garneren.com.util.CircleTransform;
import garneren.com.util.UIHelper;

public class MyNeedDemandSignUpAdapter extends RecyclerView.Adapter<MyNeedDemandSignUpAdapter.ViewHolder> {

    Context context;
    /**
     * Stays null until setDataList is called, and getItemCount reads its size, so setDataList must
     * run before the RecyclerView asks for items.
     */
    List<MyNeedDemandSignUp.DataBean> dataBeans;
    /**
     * Keys are list positions and values are checkbox states. onBindViewHolder unboxes
     * map.get(position), so every bound position needs an entry.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();

    public MyNeedDemandSignUpAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list by reference and marks each index unchecked, so a fresh list starts with no
     * selection.
     */
    public void setDataList(List<MyNeedDemandSignUp.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        for (int i = 0; i < dataBeans.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every entry and then sets only the given position. For example, selecting 2 after 0
     * leaves {0=false, 1=false, 2=true}, followed by a full redraw.
     */
    public void singleSelect(int position) {
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            entry.setValue(false);
        }
        map.put(position, true);
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, not a copy, so callers can find the true entry to learn which signup
     * is selected.
     */
    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    @NonNull
    @Override
    public MyNeedDemandSignUpAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myneeddemandsignup, parent, false);
        MyNeedDemandSignUpAdapter.ViewHolder holder = new MyNeedDemandSignUpAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyNeedDemandSignUpAdapter.ViewHolder holder, final int position) {

        // The avatar is loaded through Picasso with CircleTransform only when the URL is
        // non-empty. Otherwise no load is started.
        if (!TextUtils.isEmpty(dataBeans.get(position).getAvatar_url().getUrl())) {
            Picasso.get().load(dataBeans.get(position).getAvatar_url().getUrl()).transform(new CircleTransform()).into(holder.iv_avatar_url);
        }

        // Levels 1, 2 and 3 pick the bronze, silver and gold craftsman frames. Other levels set no
        // frame.
        if (dataBeans.get(position).getLevel() == 1) {
            holder.iv_avatar_background.setImageResource(R.mipmap.newbronzecraftsman);
        } else if (dataBeans.get(position).getLevel() == 2) {
            holder.iv_avatar_background.setImageResource(R.mipmap.newsilvercraftsman);
        } else if (dataBeans.get(position).getLevel() == 3) {
            holder.iv_avatar_background.setImageResource(R.mipmap.newgoldcraftsman);
        }

        holder.tv_realname.setText(dataBeans.get(position).getRealname());

        if (dataBeans.get(position).getSex().getId() == 0) {
            holder.iv_sex.setVisibility(View.GONE);
        } else if (dataBeans.get(position).getSex().getId() == 1) {
            holder.iv_sex.setVisibility(View.VISIBLE);
            holder.iv_sex.setImageResource(R.mipmap.newmen);
        } else if (dataBeans.get(position).getSex().getId() == 2) {
            holder.iv_sex.setVisibility(View.VISIBLE);
            holder.iv_sex.setImageResource(R.mipmap.newwomen);
        }

        // The score is parsed as a float for the star widget, which is disabled and unfocusable so
        // it only displays the value.
        holder.star.setMark(Float.valueOf(dataBeans.get(position).getScore()));
        holder.star.setEnabled(false);
        holder.star.setFocusable(false);
        holder.tv_score.setText(dataBeans.get(position).getScore() + "分");
        holder.tv_price.setText(dataBeans.get(position).getPrice());
        holder.tv_order_num.setText(String.valueOf(dataBeans.get(position).getOrder_num()) + "单");
        // The note is folded to one line, with an ellipsis and an expand label in a set colour.
        holder.tv_note.setText("留言：" + dataBeans.get(position).getNote(), null);
        holder.tv_note.setForbidFold(false);
        holder.tv_note.setFoldLine(1);
        holder.tv_note.setEllipsize("...");
        holder.tv_note.setUnfoldText("展开");
        holder.tv_note.setFoldColor(Color.parseColor("#FE5B4C"));

        holder.cb_is_default.setChecked(map.get(position));

        holder.cb_is_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle is followed by singleSelect(position), which sets this position true
                // whatever the toggle did. Tapping a checked box therefore leaves it checked, and
                // tapping another box moves the selection.
                map.put(position, !map.get(position));
                notifyDataSetChanged();
                singleSelect(position);
            }
        });

        holder.iv_avatar_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The uid of this signup is passed as the artisan id for the info screen.
                UIHelper.showArtisanInfoActivity(context, String.valueOf(dataBeans.get(position).getUid()));
            }
        });

        holder.view_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_avatar_background, iv_avatar_url, iv_sex;
        TextView tv_realname, tv_score, tv_price, tv_order_num;
        Star star;
        CheckBox cb_is_default;
        QFolderTextView tv_note;
        View view_click;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_avatar_background = itemView.findViewById(R.id.iv_avatar_background);
            iv_avatar_url = itemView.findViewById(R.id.iv_avatar_url);
            tv_realname = itemView.findViewById(R.id.tv_realname);
            iv_sex = itemView.findViewById(R.id.iv_sex);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_order_num = itemView.findViewById(R.id.tv_order_num);
            star = itemView.findViewById(R.id.star);
            cb_is_default = itemView.findViewById(R.id.cb_is_default);
            tv_note = itemView.findViewById(R.id.tv_folder_1);
            view_click = itemView.findViewById(R.id.view_click);
        }
    }

    /**
     * Appends in place and adds a false entry for each new index. For example, 6 items plus 3 new
     * ones gives entries 6, 7 and 8, then an insert of 3 at index 6.
     */
    public void add(List<MyNeedDemandSignUp.DataBean> list) {
        final int index = dataBeans.size();
        dataBeans.addAll(index, list);
        for (int i = index; i < dataBeans.size(); i++) {
            map.put(i, false);
        }
        notifyItemRangeInserted(index, list.size());
    }

}
