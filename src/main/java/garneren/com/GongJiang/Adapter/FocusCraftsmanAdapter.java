/*
 * Lists the accounts the user follows, which can be shops (role "seller"), users ("user") or
 * craftsmen ("artisan"), each with its own row layout and view holder. getItemViewType returns the
 * position itself, so onCreateViewHolder reads the role of the item at that index to pick the
 * layout and the holder, and onBindViewHolder branches on the holder class to fill the row.
 * Tapping a row opens that account's page. Tapping its follow icon goes through
 * OnAttentionClickListener, which asks for confirmation in a dialog and posts an unfollow request.
 * On success it removes the item, and it hides the refresh layout when the list becomes empty.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialog.v2.SelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.FocusCraftsman;
import garneren.com.GongJiang.myactivitys.AuthorCenterDataActivity;
import garneren.com.GongJiang.view.Star;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;

public class FocusCraftsmanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FocusCraftsman.DataBean> dataBeans;
    /**
     * Hidden when the last followed item is removed.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Endpoint for the next unfollow post. It is set in the confirm handler just before the
     * request, and each confirm overwrites it.
     */
    private String url;

    public FocusCraftsmanAdapter(Context context, SmartRefreshLayout refreshLayout, List<FocusCraftsman.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        this.context = context;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null only if the role matches none of the three strings checked below.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // viewType is the item position (see getItemViewType)
        if (dataBeans.get(viewType).getRole().equals("seller")) {
            // A seller row gets the shop layout. A user row gets the user layout. An artisan row
            // gets the craftsman layout.
            view = inflater.inflate(R.layout.item_dianpu_shoucang, viewGroup, false);
            holder = new ViewHolderSeller(view);
        } else if (dataBeans.get(viewType).getRole().equals("user")) {
            view = inflater.inflate(R.layout.item_guanzhuyonghu, viewGroup, false);
            holder = new ViewHolderUser(view);
        } else if (dataBeans.get(viewType).getRole().equals("artisan")) {
            view = inflater.inflate(R.layout.item_focuscraftsman, viewGroup, false);
            holder = new ViewHolderArtisan(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder class was picked from the item's role when the holder was created, so this
        // branch matches the item's role.
        if (viewHolder instanceof ViewHolderSeller) {
            FocusCraftsman.DataBean.SellerBean sellerBean = dataBeans.get(position).getSeller();
            if (sellerBean != null) {
                // The logo value is appended to the Contacts.PhotoURl prefix to form the full
                // image address.
                String img_url = Contacts.PhotoURl + sellerBean.getLogo();
                GlideUtils.roundTrans(img_url, ((ViewHolderSeller) viewHolder).iv_logo, 3);
                ((ViewHolderSeller) viewHolder).tv_shop_name.setText(sellerBean.getShop_name());
                ((ViewHolderSeller) viewHolder).star.setMark(Float.valueOf(sellerBean.getShop_score()));
                ((ViewHolderSeller) viewHolder).tv_score.setText(sellerBean.getShop_score() + "分");
                ((ViewHolderSeller) viewHolder).tv_cname.setText("主营业务：" + sellerBean.getNote());
            }
            ((ViewHolderSeller) viewHolder).iv_isattention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 makes OnAttentionClickListener use the seller endpoint and send sid.
                    OnAttentionClickListener(1, position);
                }
            });
            ((ViewHolderSeller) viewHolder).rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read when the row is tapped, using the position captured when the
                    // row was bound.
                    String sellerId = String.valueOf(dataBeans.get(position).getSeller().getId());
                    UIHelper.showShopInfoActivity(context, sellerId);
                }
            });
        } else if (viewHolder instanceof ViewHolderUser) {
            FocusCraftsman.DataBean.UserBean userBean = dataBeans.get(position).getUser();
            // The avatar is loaded with Glide and cut into a circle.
            RequestBuilder<Drawable> load = Glide.with(context).load(userBean.getAvatar_url().getUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()));
            load.into(((ViewHolderUser) viewHolder).iv_avatar_url);
            ((ViewHolderUser) viewHolder).tv_nickname.setText(userBean.getNickname());
            // TextUtils.isEmpty is true for both null and "", and in either case a placeholder
            // signature is shown.
            if (TextUtils.isEmpty(userBean.getSign())) {
                ((ViewHolderUser) viewHolder).tv_cname.setText("暂时没有签名~");
            } else {
                ((ViewHolderUser) viewHolder).tv_cname.setText(userBean.getSign());
            }
            ((ViewHolderUser) viewHolder).iv_isattention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnAttentionClickListener(2, position);
                }
            });
            ((ViewHolderUser) viewHolder).rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String uid = String.valueOf(dataBeans.get(position).getUser().getId());
                    // The user id is passed to AuthorCenterDataActivity as a string extra named
                    // "uid".
                    Intent in = new Intent(context, AuthorCenterDataActivity.class);
                    in.putExtra("uid", uid);
                    context.startActivity(in);
                }
            });
        } else if (viewHolder instanceof ViewHolderArtisan) {
            FocusCraftsman.DataBean.ArtisanBean artisanBean = dataBeans.get(position).getArtisan();
            if (artisanBean != null) {
                ((ViewHolderArtisan) viewHolder).tv_realname.setText(artisanBean.getRealname());
                ((ViewHolderArtisan) viewHolder).star.setMark(Float.valueOf(artisanBean.getScore()));
                ((ViewHolderArtisan) viewHolder).tv_score.setText(artisanBean.getScore() + "分");
                ((ViewHolderArtisan) viewHolder).tv_cname.setText("江湖手艺：" + artisanBean.getCname());
                Glide.with(context).load(artisanBean.getAvatar_url().getUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(((ViewHolderArtisan) viewHolder).iv_avatar_url);
                // Levels 1, 2 and 3 choose the bronze, silver and gold frame images. Any other
                // level leaves the frame as the layout or an earlier bind set it.
                int level = artisanBean.getLevel();
                if (level == 1) {
                    ((ViewHolderArtisan) viewHolder).iv_avatar_background.setImageResource(R.mipmap.newbronzecraftsman);
                } else if (level == 2) {
                    ((ViewHolderArtisan) viewHolder).iv_avatar_background.setImageResource(R.mipmap.newsilvercraftsman);
                } else if (level == 3) {
                    ((ViewHolderArtisan) viewHolder).iv_avatar_background.setImageResource(R.mipmap.newgoldcraftsman);
                }
            }
            ((ViewHolderArtisan) viewHolder).iv_isattention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 3 makes OnAttentionClickListener use the craftsman endpoint and send
                    // artisan_id.
                    OnAttentionClickListener(3, position);
                }
            });
            ((ViewHolderArtisan) viewHolder).rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String artisanId = String.valueOf(dataBeans.get(position).getArtisan().getId());
                    UIHelper.showArtisanInfoActivity(context, artisanId);
                }
            });
        }
    }

    /**
     * The type argument chooses the endpoint and the parameters: 1 posts status "0" with sid, 2
     * posts status "0" with uid, and 3 posts status "2" with artisan_id. Nothing is sent until the
     * user confirms the dialog.
     */
    private void OnAttentionClickListener(final int type, final int position) {
        SelectDialog.show(context, "温馨提示", "确定要取消关注吗？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> map = new HashMap<>();
                // The item is captured before the request is sent, so the response removes it by
                // identity with indexOf and not by the old position, which may have shifted in the
                // meantime.
                final FocusCraftsman.DataBean item = dataBeans.get(position);
                if (type == 1) {
                    url = Contacts.seller_followUrl;
                    map.put("status", "0");
                    map.put("sid", String.valueOf(dataBeans.get(position).getSeller().getId()));
                } else if (type == 2) {
                    url = Contacts.ZuoZheFollow;
                    map.put("status", "0");
                    map.put("uid", String.valueOf(dataBeans.get(position).getUser().getId()));
                } else if (type == 3) {
                    url = Contacts.artisan_followUrl;
                    map.put("status", "2");
                    map.put("artisan_id", String.valueOf(dataBeans.get(position).getArtisan().getId()));
                }
                OkgoRequest.OkgoPostWay(context, url, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String code, String message) {
                        // This check runs before the removal, so a size of 1 here means the list
                        // is about to become empty.
                        if (dataBeans.size() == 1) {
                            refreshLayout.setVisibility(View.GONE);
                        }
                        removeData(dataBeans.indexOf(item));
                    }

                    @Override
                    public void onFaild(String message) {
                        ToastUtil.showShortToast(message);
                    }
                }, 2);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            // Cancel does nothing. setCanCancel(true) also lets the dialog be dismissed without
            // choosing either button.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).setCanCancel(true);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    //加载更多
    public void add(List<FocusCraftsman.DataBean> connectedBeanList) {
        // New items are appended, and the inserted range starts at the old size, as in the
        // load-more method of the discovery adapter.
        int position = dataBeans.size();
        dataBeans.addAll(position, connectedBeanList);
        notifyItemRangeInserted(position, connectedBeanList.size());
    }


    /**
     * After notifyItemRemoved, the full notifyDataSetChanged rebinds the remaining rows. This
     * makes the click listeners capture the new positions of the items after the removed one.
     */
    public void removeData(int position) {
        dataBeans.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();//重新启动数据，防止数据混乱
    }

    @Override
    public int getItemViewType(int position) {
        // Every branch returns the position, so each row has its own view type, and
        // onCreateViewHolder uses that type as an index into dataBeans. A holder created for type
        // 3 is only reused for position 3.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return position;
        }
    }

    /**
     * Holds the views of the shop row: logo, name, star rating, score, main business and follow
     * icon.
     */
    public class ViewHolderSeller extends RecyclerView.ViewHolder {
        RelativeLayout rl_item;
        ImageView iv_logo;
        TextView tv_shop_name;
        Star star;
        TextView tv_score;
        TextView tv_cname;
        ImageView iv_isattention;

        public ViewHolderSeller(@NonNull View itemView) {
            super(itemView);
            iv_logo = itemView.findViewById(R.id.iv_logo);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            star = itemView.findViewById(R.id.star);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_cname = itemView.findViewById(R.id.tv_cname);
            iv_isattention = itemView.findViewById(R.id.iv_isattention);
            rl_item = itemView.findViewById(R.id.rl_item);
        }
    }

    /**
     * Holds the views of the followed-user row: round avatar, nickname, signature and follow icon.
     */
    public class ViewHolderUser extends RecyclerView.ViewHolder {
        ImageView iv_avatar_url;
        TextView tv_nickname;
        TextView tv_cname;
        ImageView iv_isattention;
        RelativeLayout rl_item;

        public ViewHolderUser(@NonNull View itemView) {
            super(itemView);
            iv_avatar_url = itemView.findViewById(R.id.iv_avatar_url);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_cname = itemView.findViewById(R.id.tv_cname);
            iv_isattention = itemView.findViewById(R.id.iv_isattention);
            rl_item = itemView.findViewById(R.id.rl_item);
        }
    }

    /**
     * Holds the views of the craftsman row: avatar, level frame, real name, star rating, score,
     * craft and follow icon.
     */
    public class ViewHolderArtisan extends RecyclerView.ViewHolder {
        ImageView iv_avatar_url;
        ImageView iv_avatar_background;
        TextView tv_realname;
        Star star;
        TextView tv_score;
        TextView tv_cname;
        ImageView iv_isattention;
        RelativeLayout rl_item;

        public ViewHolderArtisan(@NonNull View itemView) {
            super(itemView);
            tv_realname = itemView.findViewById(R.id.tv_realname);
            star = itemView.findViewById(R.id.star);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_cname = itemView.findViewById(R.id.tv_cname);
            iv_avatar_url = itemView.findViewById(R.id.iv_avatar_url);
            iv_avatar_background = itemView.findViewById(R.id.iv_avatar_background);
            iv_isattention = itemView.findViewById(R.id.iv_isattention);
            rl_item = itemView.findViewById(R.id.rl_item);
        }
    }
}
