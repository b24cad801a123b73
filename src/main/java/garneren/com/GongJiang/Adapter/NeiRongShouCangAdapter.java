/*
 * Shows a list of content items from one ZiXunGson response in a RecyclerView, using one of four
 * row layouts per item: a video row, or article rows with one, two, or several cover images.
 * getItemViewType returns the position itself. onCreateViewHolder uses that value to look up the
 * item and inflate a layout by its file type and cover count. onBindViewHolder then fills the row
 * according to the holder's class. Each row sends avatar, share, follow and like taps to separate
 * listener interfaces that the host screen sets; follow and like also pass the views that need
 * redrawing. add and refresh change the data list held in guanzhu and then notify the
 * RecyclerView.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.R;
import garneren.com.util.CircleTransform;
import garneren.com.util.utils;

/**
 * Keeps the response as a reference and calls guanzhu.getData() again in every method, so each
 * call works on whatever the list holds at that moment.
 */
public class NeiRongShouCangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to get the LayoutInflater in onCreateViewHolder.
     */
    private Context mcontext;
    /**
     * Source for getItemCount, both view-holder methods, add and refresh; each of them goes
     * through getData() on this object.
     */
    private ZiXunGson guanzhu;

    /**
     * The activity is stored as a plain Context. The response must already hold a data list,
     * because getItemCount reads its size directly.
     */
    public NeiRongShouCangAdapter(FragmentActivity context, ZiXunGson response) {
        this.mcontext = context;
        this.guanzhu = response;
    }

    //条目点击
    public interface OnItemClickListener {
        /**
         * Receives the adapter position captured when the row was bound.
         */
        void onClick(int position);
        /**
         * Called on a long press of the whole row. It fires before the ordinary click that
         * follows, as explained where the long-click handler is attached.
         */
        void onLongClick(int position);
    }
    /**
     * Checked once per bind in onBindViewHolder: rows get whole-row handlers only if this listener
     * is set when they are bound.
     */
    public OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }
    //头像点击
    public interface OnItemShiPinTouXiangListenter {
        /**
         * Receives the bound position when the avatar image is tapped in any of the four layouts.
         */
        void onItemShiPinTouXiang(int position);
    }
    /**
     * Every layout's avatar tap calls this field directly, so it has to be set before rows can be
     * tapped.
     */
    public OnItemShiPinTouXiangListenter onItemShiPinTouXiangListenter;
    public void setOnItemShiPinTouXiangListenter(OnItemShiPinTouXiangListenter shiPinTouXiangListenter){
        this.onItemShiPinTouXiangListenter=shiPinTouXiangListenter;
    }
    //分享按钮
    public interface OnItemShiPinShareListenter {
        /**
         * Receives the bound position when a row's ll_share area is tapped.
         */
        void OnItemShiPinShare(int position);
    }
    /**
     * Every layout's share tap calls this field directly, so it has to be set before rows can be
     * tapped.
     */
    public OnItemShiPinShareListenter onItemShiPinShareListenter;
    public void setOnItemShiPinShareListenter(OnItemShiPinShareListenter shiPinShareListenter){
        this.onItemShiPinShareListenter=shiPinShareListenter;
    }
    //关注按钮
    public interface OnItemShiPinFollowListenter {
        /**
         * Also receives the row's follow TextView, so the handler can change its text and
         * background in place instead of waiting for a rebind.
         */
        void OnItemShiPinFollow(int position, TextView follow);
    }
    /**
     * Every layout's follow tap calls this field directly, so it has to be set before rows can be
     * tapped.
     */
    public OnItemShiPinFollowListenter onItemShiPinFollowListenter;
    public void setOnItemShiPinFollowListenter(OnItemShiPinFollowListenter shiPinFollowListenter){
        this.onItemShiPinFollowListenter=shiPinFollowListenter;
    }
    //点赞
    public interface OnItemShiPinLaudListenter {
        /**
         * Receives the like count TextView and the like icon so the handler can restyle them the
         * way onBindViewHolder does for laud status 1 (#ff3b3b with fbd_hdianzan) and 2 (#707070
         * with fbd_dianzan).
         */
        void OnItemShiPinLaudListenter(int position, TextView laud, ImageView ivlaud);
    }
    /**
     * Every layout's like tap calls this field directly, so it has to be set before rows can be
     * tapped.
     */
    public OnItemShiPinLaudListenter onItemShiPinLaudListenter;
    public void setOnItemShiPinLaudListenter(OnItemShiPinLaudListenter shiPinLaudListenter){
        this.onItemShiPinLaudListenter=shiPinLaudListenter;
    }

    //三张图以上的资讯
    public class ViewHolderOne extends RecyclerView.ViewHolder {
        TextView tv_zixun_yule_title;
        TextView source;
        TextView create_time;
        ImageView img_zixun_photo1;
        ImageView img_zixun_photo2;
        /**
         * The three image slots take the first three covers in order; any covers after the third
         * are not shown.
         */
        ImageView img_zixun_photo3;
        ImageView iv_zuozhetouxiang;
        TextView tv_update_time;
        TextView tv_title;
        TextView tv_comment_num;
        TextView tv_laud_num;
        ImageView iv_laud;
        /**
         * ll_share and ll_laud are the tap targets. The like icon and count inside ll_laud are
         * updated through iv_laud and tv_laud_num.
         */
        private LinearLayout ll_share;
        TextView tv_is_follow;
        private LinearLayout ll_laud;

        /**
         * Looks up each child view once, so onBindViewHolder can set them on every bind without
         * searching the view tree again.
         */
        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            tv_zixun_yule_title = itemView.findViewById(R.id.tv_zixun_yule_title);
            source = itemView.findViewById(R.id.source);
            create_time = itemView.findViewById(R.id.create_time);
            img_zixun_photo1 = itemView.findViewById(R.id.img_zixun_photo1);
            img_zixun_photo2 = itemView.findViewById(R.id.img_zixun_photo2);
            img_zixun_photo3 = itemView.findViewById(R.id.img_zixun_photo3);
            iv_zuozhetouxiang = itemView.findViewById(R.id.iv_zuozhetouxiang);
            tv_update_time = itemView.findViewById(R.id.tv_update_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
            tv_laud_num = itemView.findViewById(R.id.tv_laud_num);
            iv_laud = itemView.findViewById(R.id.iv_laud);
            ll_share = itemView.findViewById(R.id.ll_share);
            tv_is_follow = itemView.findViewById(R.id.tv_is_follow);
            ll_laud = itemView.findViewById(R.id.ll_laud);


        }



    }

    //视频的相关资讯
    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        /**
         * The player's thumbImageView shows the item's first cover, and setUp gives it the URL of
         * the item's first file.
         */
        JZVideoPlayerStandard zixun_video;
        TextView tv_namne;
        ImageView iv_zuozhetouxiang;
        TextView tv_zixun_shipin_pinglun;
        LinearLayout ll_share;
        LinearLayout ll_laud;
        ImageView iv_laud;
        TextView tv_laud_num;
        TextView tv_is_follow;
        TextView tv_update_time;
        TextView tv_title;
        TextView tv_comment_num;


        /**
         * Inflated from item_neirong_zixunguanzhu_rcv_three for items whose file type id is 2.
         */
        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);

            zixun_video = itemView.findViewById(R.id.zixun_video);
            tv_namne = itemView.findViewById(R.id.tv_namne);
            iv_zuozhetouxiang = itemView.findViewById(R.id.iv_zuozhetouxiang);
            tv_zixun_shipin_pinglun = itemView.findViewById(R.id.tv_zixun_shipin_pinglun);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_laud = itemView.findViewById(R.id.ll_laud);
            iv_laud = itemView.findViewById(R.id.iv_laud);
            tv_laud_num = itemView.findViewById(R.id.tv_laud_num);
            tv_is_follow = itemView.findViewById(R.id.tv_is_follow);
            tv_update_time = itemView.findViewById(R.id.tv_update_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
        }


    }


    //单张图的资讯布局
    public class ViewHolderFour extends RecyclerView.ViewHolder {
        /**
         * These fields are private, but onBindViewHolder can still read them because it belongs to
         * the enclosing class.
         */
        private TextView tv_title;
        private TextView tv_source;
        private TextView tv_create_time;
        private ImageView iv_image_1;
        private ImageView iv_zuozhetouxiang;
        private TextView tv_namne;
        private TextView tv_update_time;
        private TextView tv_is_follow;
        private TextView tv_comment_num;
        private ImageView iv_laud;
        private TextView tv_laud_num;
        private LinearLayout ll_share;
        private LinearLayout ll_laud;


        /**
         * Inflated from item_neirong_danbuju when the item has exactly one cover. That is why
         * onBindViewHolder reads cover 0 here without checking the list size.
         */
        public ViewHolderFour(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_source = itemView.findViewById(R.id.tv_source);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            // The field iv_image_1 is bound to the view whose id is iv_image.
            iv_image_1 = itemView.findViewById(R.id.iv_image);
            iv_zuozhetouxiang = itemView.findViewById(R.id.iv_zuozhetouxiang);
            tv_namne = itemView.findViewById(R.id.tv_namne);
            tv_update_time = itemView.findViewById(R.id.tv_update_time);
            tv_is_follow = itemView.findViewById(R.id.tv_is_follow);
            tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
            iv_laud = itemView.findViewById(R.id.iv_laud);
            tv_laud_num = itemView.findViewById(R.id.tv_laud_num);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_laud = itemView.findViewById(R.id.ll_laud);

        }


    }




    //两张图的资讯
    public class ViewHolderSix extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView source;
        TextView create_time;
        ImageView img_zixun_photo1;
        ImageView img_zixun_photo2;
        TextView tv_comment_num;
        ImageView iv_zuozhetouxiang;
        TextView tv_namne;
        TextView tv_is_follow;
        TextView tv_update_time;
        TextView tv_laud_num;
        ImageView iv_laud;
        LinearLayout ll_share;
        LinearLayout ll_laud;

        /**
         * Inflated from item_neirong_yule_two for file type 1 items that have exactly two covers.
         */
        public ViewHolderSix(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            source = itemView.findViewById(R.id.source);
            create_time = itemView.findViewById(R.id.create_time);
            img_zixun_photo1 = itemView.findViewById(R.id.img_zixun_photo1);
            img_zixun_photo2 = itemView.findViewById(R.id.img_zixun_photo2);
            tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
            iv_zuozhetouxiang = itemView.findViewById(R.id.iv_zuozhetouxiang);
            tv_namne = itemView.findViewById(R.id.tv_namne);
            tv_is_follow = itemView.findViewById(R.id.tv_is_follow);
            tv_update_time = itemView.findViewById(R.id.tv_update_time);
            tv_laud_num = itemView.findViewById(R.id.tv_laud_num);
            iv_laud = itemView.findViewById(R.id.iv_laud);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_laud = itemView.findViewById(R.id.ll_laud);


        }
    }

    /**
     * Each position has its own view type, so RecyclerView's pool can reuse a holder only for that
     * same position. As a result, this runs at least once for every position that comes into view.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because RecyclerView attaches each row to the
        // parent itself.
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        // The view type is a data index, so this reads the item this holder will show. When
        // file_type id is 1, the cover count picks the layout: one cover gives ViewHolderFour, two
        // give ViewHolderSix, more than two or none give ViewHolderOne. When file_type id is 2, the
        // video layout is used; any other file type gets ViewHolderOne.
        if (guanzhu.getData().get(viewType).getFile_type().getId() == 1) {
            if (guanzhu.getData().get(viewType).getCover().size() == 1) {
                View inflate = inflater.inflate(R.layout.item_neirong_danbuju, parent, false);
                return new ViewHolderFour(inflate);

            } else if (guanzhu.getData().get(viewType).getCover().size() == 2) {
                View inflate = inflater.inflate(R.layout.item_neirong_yule_two, parent, false);
                return new ViewHolderSix(inflate);

            } else if (guanzhu.getData().get(viewType).getCover().size() > 2) {
                View inflate = inflater.inflate(R.layout.item_neirong_zixun_yule, parent, false);
                return new ViewHolderOne(inflate);

            }
        } else if (guanzhu.getData().get(viewType).getFile_type().getId() == 2) {
            View inflate = inflater.inflate(R.layout.item_neirong_zixunguanzhu_rcv_three, parent, false);
            return new ViewHolderTwo(inflate);
        } else {
            return new ViewHolderOne(inflater.inflate(R.layout.item_neirong_zixun_yule, parent, false));
        }
        // Reached only from the file type 1 branch when none of the cover-count tests matched,
        // which means the cover list is empty; every other path has already returned.
        return new ViewHolderOne(inflater.inflate(R.layout.item_neirong_zixun_yule, parent, false));
    }

    /**
     * Chooses how to fill the row by the holder's runtime class, not by viewType, and then
     * attaches the whole-row click handlers shared by all layouts. position is final so the
     * anonymous listeners can capture it; they report the position as it was at bind time.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // This cover list is used by the several-image and two-image branches; the video and
        // single-cover branches call getCover() again.
        List<String> list = guanzhu.getData().get(position).getCover();
        if (holder instanceof ViewHolderOne) {
            ((ViewHolderOne) holder).tv_update_time.setText(guanzhu.getData().get(position).getUpdate_time());
            ((ViewHolderOne) holder).tv_title.setText(guanzhu.getData().get(position).getTitle());
            ((ViewHolderOne) holder).source.setText(guanzhu.getData().get(position).getSource());
            ((ViewHolderOne) holder).create_time.setText(guanzhu.getData().get(position).getCreate_time());
            ((ViewHolderOne) holder).tv_comment_num.setText(String.valueOf(guanzhu.getData().get(position).getComment_num()));

            // Follow status 1 shows "已关注" on the guanzhuhbg background and 2 shows "+ 关注" on
            // guanzhulbg; any other value leaves the label and background as they were. The other
            // layouts use the same mapping.
            if (guanzhu.getData().get(position).getFollow_status() == 1){
                ((ViewHolderOne) holder).tv_is_follow.setBackgroundResource(R.mipmap.guanzhuhbg);
                ((ViewHolderOne) holder).tv_is_follow.setText("已关注");
            }else if (guanzhu.getData().get(position).getFollow_status() == 2){
                ((ViewHolderOne) holder).tv_is_follow.setBackgroundResource(R.mipmap.guanzhulbg);
                ((ViewHolderOne) holder).tv_is_follow.setText("+ 关注");
            }

            // The like count is written only inside these two branches, so a laud status other
            // than 1 or 2 leaves the count, colour and icon unchanged. For example, status 1 with
            // laud_num 12 shows "12" in #ff3b3b next to fbd_hdianzan.
            if (guanzhu.getData().get(position).getLaud_status() == 1){
                ((ViewHolderOne) holder).tv_laud_num.setText(String.valueOf(guanzhu.getData().get(position).getLaud_num()));
                ((ViewHolderOne) holder).tv_laud_num.setTextColor(Color.parseColor("#ff3b3b"));
                ((ViewHolderOne) holder).iv_laud.setImageResource(R.drawable.fbd_hdianzan);
            }else if (guanzhu.getData().get(position).getLaud_status() == 2){
                ((ViewHolderOne) holder).tv_laud_num.setText(String.valueOf(guanzhu.getData().get(position).getLaud_num()));
                ((ViewHolderOne) holder).tv_laud_num.setTextColor(Color.parseColor("#707070"));
                ((ViewHolderOne) holder).iv_laud.setImageResource(R.drawable.fbd_dianzan);
            }

            // An empty avatar URL falls back to the round placeholder image.
            if (guanzhu.getData().get(position).getAvatar_url().length() > 0) {
                // Picasso loads the image asynchronously and applies CircleTransform before
                // placing the bitmap, so the avatar is round once it appears.
                Picasso.get().load(guanzhu.getData().get(position).getAvatar_url())
                        .transform(new CircleTransform())
                        .into(((ViewHolderOne) holder).iv_zuozhetouxiang);
            } else {
                Picasso.get().load(R.mipmap.zhanweituzfx).
                        transform(new CircleTransform())
                        .into(((ViewHolderOne) holder).iv_zuozhetouxiang);
            }
            // With five covers, only entries 0 to 2 are loaded. With one or two covers, only the
            // leading slots are loaded and the remaining slots keep the image they already had.
            if (list.size() > 2) {
                //有3张以上图片
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(0)).into(((ViewHolderOne) holder).img_zixun_photo1);
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(1)).into(((ViewHolderOne) holder).img_zixun_photo2);
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(2)).into(((ViewHolderOne) holder).img_zixun_photo3);
            } else if (list.size() == 2) {
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(0)).into(((ViewHolderOne) holder).img_zixun_photo1);
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(1)).into(((ViewHolderOne) holder).img_zixun_photo2);
            } else if (list.size() == 1) {
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(0)).into(((ViewHolderOne) holder).img_zixun_photo1);
            } else if (list.size() == 0) {
                ((ViewHolderOne) holder).img_zixun_photo1.setImageResource(R.mipmap.ic_zanwutupian);
                ((ViewHolderOne) holder).img_zixun_photo2.setImageResource(R.mipmap.ic_zanwutupian);
                ((ViewHolderOne) holder).img_zixun_photo3.setImageResource(R.mipmap.ic_zanwutupian);
            }

            //头像被点击
            ((ViewHolderOne) holder).iv_zuozhetouxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position captured at bind time; the host decides what an avatar
                    // tap opens.
                    onItemShiPinTouXiangListenter.onItemShiPinTouXiang(position);
                }
            });
            //分享被点击
            ((ViewHolderOne) holder).ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemShiPinShareListenter.OnItemShiPinShare(position);
                }
            });
            //关注
            ((ViewHolderOne) holder).tv_is_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this row's follow label so the host can redraw just that view after
                    // the follow state changes.
                    onItemShiPinFollowListenter.OnItemShiPinFollow(position,((ViewHolderOne) holder).tv_is_follow);
                }
            });
            //点赞
            ((ViewHolderOne) holder).ll_laud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this row's like count and icon so the host can update them to the new
                    // laud state without rebinding the row.
                    onItemShiPinLaudListenter.OnItemShiPinLaudListenter(position,((ViewHolderOne) holder).tv_laud_num,
                            ((ViewHolderOne) holder).iv_laud);
                }
            });

        } else if (holder instanceof ViewHolderTwo) {

            if (guanzhu.getData().get(position).getFollow_status() == 1){
                ((ViewHolderTwo) holder).tv_is_follow.setBackgroundResource(R.mipmap.guanzhuhbg);
                ((ViewHolderTwo) holder).tv_is_follow.setText("已关注");

            } else if (guanzhu.getData().get(position).getFollow_status() == 2){
                ((ViewHolderTwo) holder).tv_is_follow.setBackgroundResource(R.mipmap.guanzhulbg);
                ((ViewHolderTwo) holder).tv_is_follow.setText("+ 关注");

            }
            ((ViewHolderTwo) holder).tv_comment_num.
                    setText(String.valueOf(guanzhu.getData().get(position).getComment_num()));

            if (guanzhu.getData().get(position).getLaud_status() == 1){
                ((ViewHolderTwo) holder).tv_laud_num.setText(String.valueOf(guanzhu.getData().get(position).getLaud_num()));
                ((ViewHolderTwo) holder).tv_laud_num.setTextColor(Color.parseColor("#ff3b3b"));
                ((ViewHolderTwo) holder).iv_laud.setImageResource(R.drawable.fbd_hdianzan);
            }else if (guanzhu.getData().get(position).getLaud_status() == 2){
                ((ViewHolderTwo) holder).tv_laud_num.setText(String.valueOf(guanzhu.getData().get(position).getLaud_num()));
                ((ViewHolderTwo) holder).tv_laud_num.setTextColor(Color.parseColor("#707070"));
                ((ViewHolderTwo) holder).iv_laud.setImageResource(R.drawable.fbd_dianzan);
            }

            // If there are no covers, the player gets no thumbnail and no setUp call. If there are
            // covers, the URL is Contacts.PhotoURl followed by the key of getFiles().get(0), so a
            // file entry is needed too; 0 and the item title are the other setUp arguments.
            if (guanzhu.getData().get(position).getCover().size() > 0) {
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(0)).
                        into(((ViewHolderTwo) holder).zixun_video.thumbImageView);
                ((ViewHolderTwo) holder).zixun_video.setUp(Contacts.PhotoURl + guanzhu.getData().get(position).getFiles().get(0).getKey(),
                        0,
                        guanzhu.getData().get(position).getTitle());
            }
            // Runs on every bind of a video row, so scrolling a video row into view releases
            // whatever video the JZVideo library is currently playing, even in a different row.
            JZVideoPlayerStandard.releaseAllVideos();
            ((ViewHolderTwo) holder).tv_namne.setText(guanzhu.getData().get(position).getAuthor());
            if (guanzhu.getData().get(position).getAvatar_url().length() > 0) {
                Picasso.get().load(guanzhu.getData().get(position).getAvatar_url())
                        .transform(new CircleTransform())
                        .into(((ViewHolderTwo) holder).iv_zuozhetouxiang);
            }
            ((ViewHolderTwo) holder).tv_update_time.setText(guanzhu.getData().get(position).getUpdate_time());
            ((ViewHolderTwo) holder).tv_title.setText(guanzhu.getData().get(position).getTitle());

            // This load runs after the avatar load above and targets the same ImageView. Its result
            // is the one that stays. An empty URL shows the round placeholder instead.
            if (guanzhu.getData().get(position).getAvatar_url().length() > 0) {
                Picasso.get().load(guanzhu.getData().get(position).getAvatar_url()).transform(new CircleTransform())
                        .into(((ViewHolderTwo) holder).iv_zuozhetouxiang);
            } else {
                Picasso.get().load(R.mipmap.zhanweituzfx).
                        transform(new CircleTransform())
                        .into(((ViewHolderTwo) holder).iv_zuozhetouxiang);
            }
            ((ViewHolderTwo) holder).tv_comment_num.setText(String.valueOf(guanzhu.getData().get(position).getComment_num()));

            //头像被点击
            ((ViewHolderTwo) holder).iv_zuozhetouxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same avatar callback as the other layouts, with this row's bound position.
                    onItemShiPinTouXiangListenter.onItemShiPinTouXiang(position);
                }
            });
            //分享被点击
            ((ViewHolderTwo) holder).ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemShiPinShareListenter.OnItemShiPinShare(position);
                }
            });


            //关注
            ((ViewHolderTwo) holder).tv_is_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the video row's follow label, the same way the article layouts do.
                    onItemShiPinFollowListenter.OnItemShiPinFollow(position,((ViewHolderTwo) holder).tv_is_follow);
                }
            });
            //点赞
            ((ViewHolderTwo) holder).ll_laud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemShiPinLaudListenter.OnItemShiPinLaudListenter(position,((ViewHolderTwo) holder).tv_laud_num,

                            ((ViewHolderTwo) holder).iv_laud);
                }
            });


        } else if (holder instanceof ViewHolderFour) {
            ((ViewHolderFour) holder).tv_title.setText(guanzhu.getData().get(position).getTitle());
            ((ViewHolderFour) holder).tv_source.setText(guanzhu.getData().get(position).getAuthor());
            // The source field above shows the author, not getSource(). Cover 0 exists because
            // this layout is chosen only for items with exactly one cover.
            Picasso.get().load(guanzhu.getData().get(position).getCover().get(0)).into(((ViewHolderFour) holder).iv_image_1);
            ((ViewHolderFour) holder).tv_create_time.setText(guanzhu.getData().get(position).getUpdate_time() + " 发布");
            ((ViewHolderFour) holder).tv_namne.setText(guanzhu.getData().get(position).getAuthor());
            ((ViewHolderFour) holder).tv_update_time.setText(guanzhu.getData().get(position).getUpdate_time());
            // Both time labels in this layout come from update_time; the create-time label adds "
            // 发布" after it.
            if (guanzhu.getData().get(position).getAvatar_url().length() > 0) {
                Picasso.get().load(guanzhu.getData().get(position).getAvatar_url()).transform(new CircleTransform())
                        .into(((ViewHolderFour) holder).iv_zuozhetouxiang);
            } else {
                Picasso.get().load(R.mipmap.zhanweituzfx).
                        transform(new CircleTransform())
                        .into(((ViewHolderFour) holder).iv_zuozhetouxiang);
            }

            if (guanzhu.getData().get(position).getFollow_status() == 1){
                ((ViewHolderFour) holder).tv_is_follow.setBackgroundResource(R.mipmap.guanzhuhbg);
                ((ViewHolderFour) holder).tv_is_follow.setText("已关注");

            } else if (guanzhu.getData().get(position).getFollow_status() == 2){
                ((ViewHolderFour) holder).tv_is_follow.setBackgroundResource(R.mipmap.guanzhulbg);
                ((ViewHolderFour) holder).tv_is_follow.setText("+ 关注");

            }
            ((ViewHolderFour) holder).tv_comment_num.setText(String.valueOf(guanzhu.getData().get(position).getComment_num()));

            if (guanzhu.getData().get(position).getLaud_status() == 1){
                ((ViewHolderFour) holder).tv_laud_num.setText(String.valueOf(guanzhu.getData().get(position).getLaud_num()));
                ((ViewHolderFour) holder).tv_laud_num.setTextColor(Color.parseColor("#ff3b3b"));
                ((ViewHolderFour) holder).iv_laud.setImageResource(R.drawable.fbd_hdianzan);
            }else if (guanzhu.getData().get(position).getLaud_status() == 2){
                ((ViewHolderFour) holder).tv_laud_num.setText(String.valueOf(guanzhu.getData().get(position).getLaud_num()));
                ((ViewHolderFour) holder).tv_laud_num.setTextColor(Color.parseColor("#707070"));
                ((ViewHolderFour) holder).iv_laud.setImageResource(R.drawable.fbd_dianzan);
            }

            //头像被点击
            ((ViewHolderFour) holder).iv_zuozhetouxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same avatar callback as the other layouts, with this row's bound position.
                    onItemShiPinTouXiangListenter.onItemShiPinTouXiang(position);
                }
            });
            //分享被点击
            ((ViewHolderFour) holder).ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemShiPinShareListenter.OnItemShiPinShare(position);
                }
            });
            //关注
            ((ViewHolderFour) holder).tv_is_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemShiPinFollowListenter.OnItemShiPinFollow(position,((ViewHolderFour) holder).tv_is_follow);
                }
            });
            //点赞
            ((ViewHolderFour) holder).ll_laud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this row's like count and icon so the host can restyle them in place.
                    onItemShiPinLaudListenter.OnItemShiPinLaudListenter(position,((ViewHolderFour) holder).tv_laud_num,
                            ((ViewHolderFour) holder).iv_laud);
                }
            });
        } else if (holder instanceof ViewHolderSix) {
            // The avatar is cropped to a circle; an empty URL shows the round placeholder instead.
            if (guanzhu.getData().get(position).getAvatar_url().length() > 0) {
                Picasso.get().load(guanzhu.getData().get(position).getAvatar_url()).transform(new CircleTransform()).into(((ViewHolderSix) holder).iv_zuozhetouxiang);
            } else {
                Picasso.get().load(R.mipmap.zhanweituzfx).transform(new CircleTransform()).into(((ViewHolderSix) holder).iv_zuozhetouxiang);
            }
            ((ViewHolderSix) holder).tv_update_time.setText(guanzhu.getData().get(position).getUpdate_time());

            // Only this layout passes the title through utils.unicodeToString before showing it;
            // the other three layouts show getTitle() unchanged.
            String s = utils.unicodeToString(guanzhu.getData().get(position).getTitle());

            ((ViewHolderSix) holder).tv_title.setText(s);
            ((ViewHolderSix) holder).source.setText(guanzhu.getData().get(position).getSource());
            ((ViewHolderSix) holder).create_time.setText(guanzhu.getData().get(position).getCreate_time());

            // Fills covers the same way as the several-image layout, but with at most two slots.
            // The one-cover and zero-cover branches cover lists shorter than this layout was
            // chosen for.
            if (list.size() == 2) {
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(0)).into(((ViewHolderSix) holder).img_zixun_photo1);
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(1)).into(((ViewHolderSix) holder).img_zixun_photo2);

            } else if (list.size() == 1) {
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(0)).into(((ViewHolderSix) holder).img_zixun_photo1);
            } else if (list.size() == 0) {
                ((ViewHolderSix) holder).img_zixun_photo1.setImageResource(R.mipmap.ic_zanwutupian);
                ((ViewHolderSix) holder).img_zixun_photo2.setImageResource(R.mipmap.ic_zanwutupian);
            }
            ((ViewHolderSix) holder).tv_comment_num.setText(String.valueOf(guanzhu.getData().get(position).getComment_num()));

            if (guanzhu.getData().get(position).getLaud_status() == 1){
                ((ViewHolderSix) holder).tv_laud_num.setText(String.valueOf(guanzhu.getData().get(position).getLaud_num()));
                ((ViewHolderSix) holder).tv_laud_num.setTextColor(Color.parseColor("#ff3b3b"));
                ((ViewHolderSix) holder).iv_laud.setImageResource(R.drawable.fbd_hdianzan);
            }else if (guanzhu.getData().get(position).getLaud_status() == 2){
                ((ViewHolderSix) holder).tv_laud_num.setText(String.valueOf(guanzhu.getData().get(position).getLaud_num()));
                ((ViewHolderSix) holder).tv_laud_num.setTextColor(Color.parseColor("#707070"));
                ((ViewHolderSix) holder).iv_laud.setImageResource(R.drawable.fbd_dianzan);
            }

            if (guanzhu.getData().get(position).getFollow_status() == 1){
                ((ViewHolderSix) holder).tv_is_follow.setBackgroundResource(R.mipmap.guanzhuhbg);
                ((ViewHolderSix) holder).tv_is_follow.setText("已关注");

            } else if (guanzhu.getData().get(position).getFollow_status() == 2){
                ((ViewHolderSix) holder).tv_is_follow.setBackgroundResource(R.mipmap.guanzhulbg);
                ((ViewHolderSix) holder).tv_is_follow.setText("+ 关注");

            }


            //头像被点击
            ((ViewHolderSix) holder).iv_zuozhetouxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemShiPinTouXiangListenter.onItemShiPinTouXiang(position);
                }
            });
            //分享被点击
            ((ViewHolderSix) holder).ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemShiPinShareListenter.OnItemShiPinShare(position);
                }
            });
            //关注
            ((ViewHolderSix) holder).tv_is_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the two-image row's follow label, the same way the other layouts do.
                    onItemShiPinFollowListenter.OnItemShiPinFollow(position,((ViewHolderSix) holder).tv_is_follow);
                }
            });
            //点赞
            ((ViewHolderSix) holder).ll_laud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemShiPinLaudListenter.OnItemShiPinLaudListenter(position,((ViewHolderSix) holder).tv_laud_num,
                            ((ViewHolderSix) holder).iv_laud);
                }
            });

        }

        // Whole-row handlers are attached only if a listener exists when the row is bound. Once
        // attached, they read mOnItemClickListener when tapped, so replacing the listener later
        // affects rows that already have handlers.
        if (mOnItemClickListener !=null){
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
                    // Returning false leaves the long press unconsumed, so Android also performs
                    // the ordinary click when the finger lifts; onClick runs right after
                    // onLongClick.
                    return false;
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Reads the current size of the data list, which add and refresh change before they
        // notify.
        return guanzhu.getData().size();
    }

    public void add(List<ZiXunGson.DataBean> list){
        // The old size is the index of the first new item. With 10 items and a list of 3, the data
        // grows to 13 and positions 10 to 12 are reported as inserted; an empty list reports a
        // range of zero.
        int size = guanzhu.getData().size();
        guanzhu.getData().addAll(size,list);
        notifyItemRangeInserted(size, list.size());
    }

    public void refresh(List<ZiXunGson.DataBean> list){
        // Calling removeAll with the list itself as the argument removes every element, so the
        // same list object is empty before the new items are added.
        guanzhu.getData().removeAll(guanzhu.getData());
        guanzhu.getData().addAll(list);
        // Sends a full change notification because the count, the items and, since view types
        // follow positions, the layouts may all be different now.
        notifyDataSetChanged();
    }

    //以位置作为类型，onCreateViewHolder 据此取对应条目
    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 return themselves, just like every other position. Every position is
        // therefore its own view type, and the value onCreateViewHolder receives is a valid data
        // index.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        }
        return position;
    }

}
