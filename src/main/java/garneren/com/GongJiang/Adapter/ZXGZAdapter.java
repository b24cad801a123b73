/*
 * Feeds a RecyclerView from the data list inside one ZiXunGson response, showing each entry as one
 * of several card layouts. getItemViewType picks a layout resource id from the entry's file type,
 * cover count and ad type; onCreateViewHolder inflates that id and maps it to a holder class;
 * onBindViewHolder fills the holder by its class and wires its clicks. Taps on row controls go to
 * public listener fields that the host must set before the user can tap them, while a tap on the
 * whole row opens a screen or web page chosen by file type and ad type. add, refresh and
 * removeData change the response's own data list in place, so the caller's ZiXunGson object sees
 * the same rows the adapter shows.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import garneren.com.GongJiang.ZXActivity.FaWuActivity;
import garneren.com.GongJiang.ZXActivity.ZiXunVideoActivity;
import garneren.com.GongJiang.myactivitys.MyRegistrationDetailActivity;
import garneren.com.R;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.util.AdvertHelper;
import garneren.com.util.CircleTransform;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

public class ZXGZAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Response whose getData() list is the single row source: every position in this adapter is an
     * index into it, and the list-changing methods edit it directly.
     */
    private ZiXunGson guanzhu;
    /**
     * Activity passed to the constructor; used to inflate rows, load ad images, read the token and
     * start activities.
     */
    private Context mcontext;

    public ZXGZAdapter(FragmentActivity mMessageActivity, ZiXunGson response) {
        this.mcontext = mMessageActivity;
        this.guanzhu = response;
    }


    //视频头像
    public interface OnItemShiPinTouXiangListenter {
        /**
         * Called with the bound position when the author avatar on a video row is tapped.
         */
        void onItemShiPinTouXiang(int position);
    }

    public OnItemShiPinTouXiangListenter onItemShiPinTouXiangListenter;

    /**
     * Must be called before a video row's avatar can be tapped, since the click handler calls this
     * field without a check.
     */
    public void setOnItemShiPinTouXiangListenter(OnItemShiPinTouXiangListenter onItemShiPinTouXiangListenter) {
        this.onItemShiPinTouXiangListenter = onItemShiPinTouXiangListenter;
    }

    //视频收藏
    public interface OnItemShiPinShouCangListenter {
        /**
         * Receives the tapped row's position plus that row's collect label and icon, so the
         * callback can restyle them without a rebind.
         */
        void OnItemShiPinShouCang(int position, TextView textView, ImageView imageView);
    }

    public OnItemShiPinShouCangListenter onItemShiPinShouCangListenter;

    public void setOnItemShiPinShouCangListenter(OnItemShiPinShouCangListenter onItemShiPinShouCangListenter) {
        this.onItemShiPinShouCangListenter = onItemShiPinShouCangListenter;
    }

    //视频分享
    public interface OnItemShiPinShareListenter {
        /**
         * Called with the bound position when the share area of a video row is tapped.
         */
        void OnItemShiPinShare(int position);
    }

    public OnItemShiPinShareListenter onItemShiPinShareListenter;

    public void setOnItemShiPinShareListenter(OnItemShiPinShareListenter onItemShiPinShareListenter) {
        this.onItemShiPinShareListenter = onItemShiPinShareListenter;
    }

    //视频关注
    public interface OnItemShiPinFollowListenter {
        /**
         * Receives the row's follow label so the callback can change its text and background after
         * a follow change.
         */
        void OnItemShiPinFollow(int position, TextView tv_is_follow);
    }

    public OnItemShiPinFollowListenter onItemShiPinFollowListenter;

    public void setOnItemShiPinFollowListenter(OnItemShiPinFollowListenter onItemShiPinFollowListenter) {
        this.onItemShiPinFollowListenter = onItemShiPinFollowListenter;
    }


    //更多  举报
    public interface OnItemPopWindowListenter {
        /**
         * type is the tapped row's file type id, where 1 marks an article and 2 a video, as in
         * getItemViewType.
         */
        void OnItemPopWindowListenter(int position, View view, int type);
    }

    public OnItemPopWindowListenter onItemPopWindowListenter;

    /**
     * Needed for every card type except ViewHolderThree, because each of the other cards wires its
     * more button to this field.
     */
    public void setOnItemPopWindowListenter(OnItemPopWindowListenter onItemPopWindowListenter) {
        this.onItemPopWindowListenter = onItemPopWindowListenter;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(mcontext);
        // viewType is the row's layout id (see getItemViewType).
        View view = from.inflate(viewType, parent, false);
        // Layout ids map one to one to holders; item_dan_buju takes ViewHolderFour,
        // item_zixun_qita ViewHolderThree, item_yule_two ViewHolderSix and item_zixun_yule
        // ViewHolderOne.
        if (viewType == R.layout.item_dan_buju) {
            return new ViewHolderFour(view);
        } else if (viewType == R.layout.item_zixun_qita) {
            return new ViewHolderThree(view);
        } else if (viewType == R.layout.item_yule_two) {
            return new ViewHolderSix(view);
        } else if (viewType == R.layout.item_zixun_yule) {
            return new ViewHolderOne(view);
        }
        // Any other id, which from getItemViewType means item_zixunguanzhu_rcv_three for videos,
        // gets ViewHolderTwo.
        return new ViewHolderTwo(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // Cover list read once up front for the size checks below; the holder class, not this
        // list, picks the branch.
        List<String> cover = guanzhu.getData().get(position).getCover();
        if (viewHolder instanceof ViewHolderOne) {
            String title1 = utils.unicodeToString(guanzhu.getData().get(position).getTitle());
            ((ViewHolderOne) viewHolder).tv_zixun_yule_title.setText(title1);
            ((ViewHolderOne) viewHolder).source.setText(guanzhu.getData().get(position).getSource());
            ((ViewHolderOne) viewHolder).create_time.setText(guanzhu.getData().get(position).getCreate_time());
            // getItemViewType gives this layout only when there are more than two covers; only
            // indexes 0 to 2 are loaded, so five covers fill the three photos from the first three
            // URLs.
            if (cover.size() > 2) {
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(0)).into(((ViewHolderOne) viewHolder).img_zixun_photo1);
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(1)).into(((ViewHolderOne) viewHolder).img_zixun_photo2);
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(2)).into(((ViewHolderOne) viewHolder).img_zixun_photo3);
            } else if (cover.size() == 2) {
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(0)).into(((ViewHolderOne) viewHolder).img_zixun_photo1);
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(1)).into(((ViewHolderOne) viewHolder).img_zixun_photo2);
            } else if (cover.size() == 1) {
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(0)).into(((ViewHolderOne) viewHolder).img_zixun_photo1);
            } else if (cover.size() == 0) {
                ((ViewHolderOne) viewHolder).img_zixun_photo1.setImageResource(R.mipmap.ic_zanwutupian);
                ((ViewHolderOne) viewHolder).img_zixun_photo2.setImageResource(R.mipmap.ic_zanwutupian);
                ((ViewHolderOne) viewHolder).img_zixun_photo3.setImageResource(R.mipmap.ic_zanwutupian);
            }

            ((ViewHolderOne) viewHolder).img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the row's file type id as the type argument, the same for every card
                    // that has a more button.
                    onItemPopWindowListenter.OnItemPopWindowListenter(position, view, guanzhu.getData().get(position).getFile_type().getId());

                }
            });
        } else if (viewHolder instanceof ViewHolderTwo) {
            Log.e("status_id", String.valueOf(guanzhu.getData().get(position).getFollow_status()));

            // Status 1 shows the followed style and 2 the follow button; any other value sets
            // nothing, so the recycled view keeps the label of the row it last showed.
            if (guanzhu.getData().get(position).getFollow_status() == 1) {
                //已关注
                ((ViewHolderTwo) viewHolder).tv_is_follow.setBackgroundResource(R.mipmap.guanzhuhbg);
                ((ViewHolderTwo) viewHolder).tv_is_follow.setText("已关注");
            } else if (guanzhu.getData().get(position).getFollow_status() == 2) {
                //未关注
                ((ViewHolderTwo) viewHolder).tv_is_follow.setBackgroundResource(R.mipmap.guanzhulbg);
                ((ViewHolderTwo) viewHolder).tv_is_follow.setText("+ 关注");
            }
            // Status 1 shows the red collected style and 2 the grey collect style; other values
            // likewise leave the recycled label and icon as they were.
            if (guanzhu.getData().get(position).getCollect_status() == 1) {
                //已收藏
                ((ViewHolderTwo) viewHolder).tv_shoucang.setText("已收藏");
                ((ViewHolderTwo) viewHolder).tv_shoucang.setTextColor(Color.parseColor("#ff3b3b"));
                ((ViewHolderTwo) viewHolder).ic_shoucang.setImageResource(R.mipmap.fb_hshoucang);
            } else if (guanzhu.getData().get(position).getCollect_status() == 2) {
                //未收藏
                ((ViewHolderTwo) viewHolder).tv_shoucang.setText("收藏");
                ((ViewHolderTwo) viewHolder).tv_shoucang.setTextColor(Color.parseColor("#707070"));
                ((ViewHolderTwo) viewHolder).ic_shoucang.setImageResource(R.mipmap.fb_shoucang);
            }
            // The video URL is the key of the first entry in files, appended to Contacts.PhotoURl.
            // A video with no cover shows the no-image placeholder as its thumbnail.
            if (guanzhu.getData().get(position).getCover().size() > 0) {
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(0))
                        .into(((ViewHolderTwo) viewHolder).zixun_video.thumbImageView);
            } else {
                ((ViewHolderTwo) viewHolder).zixun_video.thumbImageView.setImageResource(R.mipmap.ic_zanwutupian);
            }
            ((ViewHolderTwo) viewHolder).zixun_video.setUp(Contacts.PhotoURl + guanzhu.getData().get(position).getFiles().get(0).getKey(), 0,
                    guanzhu.getData().get(position).getTitle());
            // Runs on every video-row bind, releasing whatever video the player library holds at
            // that moment.
            JZVideoPlayerStandard.releaseAllVideos();


            ((ViewHolderTwo) viewHolder).tv_namne.setText(guanzhu.getData().get(position).getAuthor());
            // An empty avatar URL loads the local placeholder instead, and it goes through the
            // same CircleTransform so both cases look alike.
            if (guanzhu.getData().get(position).getAvatar_url().length() > 0) {
                Picasso.get().load(guanzhu.getData().get(position).getAvatar_url())
                        .transform(new CircleTransform()).into(((ViewHolderTwo) viewHolder).iv_zuozhetouxiang);
            } else {
                Picasso.get().load(R.mipmap.zhanweituzfx)
                        .transform(new CircleTransform()).into(((ViewHolderTwo) viewHolder).iv_zuozhetouxiang);
            }
            ((ViewHolderTwo) viewHolder).tv_zixun_shipin_pinglun.setText(String.valueOf(guanzhu.getData().get(position).getComment_num()));

            ((ViewHolderTwo) viewHolder).iv_zuozhetouxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position here is the one captured at bind time, not read again at click
                    // time.
                    onItemShiPinTouXiangListenter.onItemShiPinTouXiang(position);

                }
            });

            ((ViewHolderTwo) viewHolder).ll_shoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands over this holder's own label and icon, not views looked up again.
                    onItemShiPinShouCangListenter.OnItemShiPinShouCang(position, ((ViewHolderTwo) viewHolder).tv_shoucang, ((ViewHolderTwo) viewHolder).ic_shoucang);

                }
            });
            ((ViewHolderTwo) viewHolder).ll_fenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemShiPinShareListenter.OnItemShiPinShare(position);

                }
            });
            ((ViewHolderTwo) viewHolder).tv_is_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The follow callback gets the same label that was styled from follow status
                    // above.
                    onItemShiPinFollowListenter.OnItemShiPinFollow(position, ((ViewHolderTwo) viewHolder).tv_is_follow);

                }
            });

            ((ViewHolderTwo) viewHolder).img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemPopWindowListenter.OnItemPopWindowListenter(position, view, guanzhu.getData().get(position).getFile_type().getId());

                }
            });


        } else if (viewHolder instanceof ViewHolderThree) {
            ((ViewHolderThree) viewHolder).tv_title.setText(guanzhu.getData().get(position).getTitle());
            ((ViewHolderThree) viewHolder).tv_name.setText(guanzhu.getData().get(position).getSource());

            // This card is also the fallback layout, used for articles with no cover or with one
            // cover and a nonzero ad type, so an empty cover list is possible here and gets the
            // local image.
            if (guanzhu.getData().get(position).getCover().size() > 0) {
                // AdvertHelper loads the first cover URL into iv_img with the fixed argument 1.95.
                AdvertHelper.getInstance().
                        imageSingleAnalyse(mcontext, guanzhu.getData().get(position).getCover().get(0),
                                ((ViewHolderThree) viewHolder).iv_img, 1.95);
            } else {
                Picasso.get().load(R.mipmap.jianghusc)
                        .into(((ViewHolderThree) viewHolder).iv_img);
            }

        } else if (viewHolder instanceof ViewHolderFour) {
            ((ViewHolderFour) viewHolder).tv_title.setText(guanzhu.getData().get(position).getTitle());

            ((ViewHolderFour) viewHolder).tv_source.setText(guanzhu.getData().get(position).getAuthor());
            // get(0) cannot run past the end here, because getItemViewType chooses item_dan_buju
            // only when the cover list has exactly one entry.
            Picasso.get().load(guanzhu.getData().get(position).getCover().get(0)).into(((ViewHolderFour) viewHolder).iv_image_1);
            ((ViewHolderFour) viewHolder).tv_create_time.setText(guanzhu.getData().get(position).getUpdate_time() + " 发布");

            ((ViewHolderFour) viewHolder).img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemPopWindowListenter.OnItemPopWindowListenter(position, view, guanzhu.getData().get(position).getFile_type().getId());

                }
            });


        } else if (viewHolder instanceof ViewHolderSix) {
            // Title decoded with unicodeToString, as for ViewHolderOne; ViewHolderThree and
            // ViewHolderFour show the raw title.
            String title = utils.unicodeToString(guanzhu.getData().get(position).getTitle());
            ((ViewHolderSix) viewHolder).tv_zixun_yule_title.setText(title);
            ((ViewHolderSix) viewHolder).source.setText(guanzhu.getData().get(position).getSource());
            ((ViewHolderSix) viewHolder).create_time.setText(guanzhu.getData().get(position).getCreate_time());
            // getItemViewType gives this layout only for exactly two covers, so both photos are
            // loaded from indexes 0 and 1.
            if (cover.size() == 2) {
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(0)).into(((ViewHolderSix) viewHolder).img_zixun_photo1);
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(1)).into(((ViewHolderSix) viewHolder).img_zixun_photo2);
            } else if (cover.size() == 1) {
                Picasso.get().load(guanzhu.getData().get(position).getCover().get(0)).into(((ViewHolderSix) viewHolder).img_zixun_photo1);
            } else if (cover.size() == 0) {
                ((ViewHolderSix) viewHolder).img_zixun_photo1.setImageResource(R.mipmap.ic_zanwutupian);
                ((ViewHolderSix) viewHolder).img_zixun_photo2.setImageResource(R.mipmap.ic_zanwutupian);
            }
            ((ViewHolderSix) viewHolder).img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemPopWindowListenter.OnItemPopWindowListenter(position, view, guanzhu.getData().get(position).getFile_type().getId());

                }
            });

        }

        // Set on every row whatever its holder, so a tap outside the row's own controls opens the
        // target chosen below.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // File type 1 dispatches on ad type 0, 10, 20, 30, 40 or 50; any other ad type,
                // and any file type other than 1 or 2, makes the tap do nothing.
                if (guanzhu.getData().get(position).getFile_type().getId() == 1) {

                    if (guanzhu.getData().get(position).getAd_type().getId() == 0) {
                        //文章
                        Intent intent = new Intent();
                        // The article id goes in as getId returns it, while the video branch
                        // converts it to a String, so each target screen must read the type its
                        // branch sends.
                        intent.putExtra("id", guanzhu.getData().get(position).getId());
                        // Token is read at tap time, so a login change after binding is reflected.
                        intent.putExtra("token", RequestPermissionsUtil.getToken(mcontext));
                        intent.putExtra("avatar_url", guanzhu.getData().get(position).getAvatar_url());
                        // uid is sent as a String.
                        intent.putExtra("uid", String.valueOf(guanzhu.getData().get(position).getUid()));
                        // An article with no cover passes no image URL.
                        intent.putExtra("image_url", guanzhu.getData().get(position).getCover().isEmpty() ? null : guanzhu.getData().get(position).getCover().get(0));
                        intent.setClass(mcontext, FaWuActivity.class);
                        mcontext.startActivity(intent);
                    } else if (guanzhu.getData().get(position).getAd_type().getId() == 10) {
                        //打开网页
                        UIHelper.showWebView(mcontext, guanzhu.getData().get(position).getTitle(), guanzhu.getData().get(position).getAd_url());

                    } else if (guanzhu.getData().get(position).getAd_type().getId() == 20) {
                        //活动报名
                        Intent intent = new Intent(mcontext, MyRegistrationDetailActivity.class);
                        // Registration, goods, shop and artisan targets all take ad_fid converted
                        // to a String, not the row id.
                        intent.putExtra("id", String.valueOf(guanzhu.getData().get(position).getAd_fid()));
                        mcontext.startActivity(intent);
                    } else if (guanzhu.getData().get(position).getAd_type().getId() == 30) {
                        //商品
                        UIHelper.showGoodsDetailsActivity(mcontext, String.valueOf(guanzhu.getData().get(position).getAd_fid()));

                    } else if (guanzhu.getData().get(position).getAd_type().getId() == 40) {
                        //商家
                        UIHelper.showShopInfoActivity(mcontext, String.valueOf(guanzhu.getData().get(position).getAd_fid()));

                    } else if (guanzhu.getData().get(position).getAd_type().getId() == 50) {
                        //匠人
                        UIHelper.showArtisanInfoActivity(mcontext, String.valueOf(guanzhu.getData().get(position).getAd_fid()));

                    }


                } else if (guanzhu.getData().get(position).getFile_type().getId() == 2) {
                    Intent intent = new Intent();
                    // For videos the id is sent as a String.
                    intent.putExtra("id", String.valueOf(guanzhu.getData().get(position).getId()));
                    // A video with no cover passes no cover URL.
                    intent.putExtra("cover_url", guanzhu.getData().get(position).getCover().isEmpty() ? null : guanzhu.getData().get(position).getCover().get(0));
                    intent.putExtra("avatar_url", guanzhu.getData().get(position).getAvatar_url());
                    intent.setClass(mcontext, ZiXunVideoActivity.class);
                    mcontext.startActivity(intent);


                }


            }
        });


    }

    /**
     * Removes from the shared list first so getItemCount already matches when the notifications
     * run; a position outside the list throws from the list before any notification.
     */
    public void removeData(int position) {
        guanzhu.getData().remove(position);
        notifyItemRemoved(position);
        // Rebinding every row refreshes the positions captured by click listeners; removing row 3
        // of 10 makes the former row 4 rebind as 3, so its taps read the right entry.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Count comes straight from the shared list, so changes made to it outside the adapter
        // show only after a notify call.
        return guanzhu.getData().size();
    }


    /**
     * Appends after the current end; with 10 rows and a list of 5, entries land at 10 to 14 and
     * notifyItemRangeInserted(10, 5) animates only those.
     */
    public void add(List<ZiXunGson.DataBean> list) {
        int index = guanzhu.getData().size();
        guanzhu.getData().addAll(index, list);
        notifyItemRangeInserted(index, list.size());

    }

    public void refresh(List<ZiXunGson.DataBean> list) {

        // Removing the list from itself empties it while keeping the same list object, which the
        // response still holds.
        guanzhu.getData().removeAll(guanzhu.getData());
        guanzhu.getData().addAll(list);
        // A full change notice is used because old and new rows share no positions that could be
        // reported item by item.
        notifyDataSetChanged();
    }

    /**
     * The view type is the layout id of the row's own item. A file type of 1 is an article and
     * picks its layout by cover count and ad type; a file type of 2 is a video.
     */
    @Override
    public int getItemViewType(int position) {
        // Entry is read at this position, so this must stay in step with onBindViewHolder, which
        // reads the same index.
        ZiXunGson.DataBean data = guanzhu.getData().get(position);
        // Rows that match no layout below fall back to the plain card.
        int type = R.layout.item_zixun_qita;
        // File type 1 picks by cover count; zero covers keep the plain card set above.
        if (data.getFile_type().getId() == 1) {
            //文章一
            if (data.getCover().size() == 1) {
                // One cover with ad type 0 gives the single-image card; one cover with ad type 10
                // gives the plain card, so ads with one image use ViewHolderThree.
                type = data.getAd_type().getId() == 0 ? R.layout.item_dan_buju : R.layout.item_zixun_qita;
            } else if (data.getCover().size() == 2) {
                type = R.layout.item_yule_two;
            } else if (data.getCover().size() > 2) {
                // Three or more covers, e.g. four, give the three-photo card, which shows only the
                // first three.
                type = R.layout.item_zixun_yule;
            }
        } else if (data.getFile_type().getId() == 2) {
            //视频二
            type = R.layout.item_zixunguanzhu_rcv_three;
        }

        // The returned id is inflated directly by onCreateViewHolder, so it must be a real layout
        // resource.
        return type;
    }


    /**
     * Holder for the three-photo article card, with title, source, time and a more button.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {

        TextView tv_zixun_yule_title, source, create_time;
        /**
         * img_more opens the popup through onItemPopWindowListenter for this card.
         */
        ImageView img_zixun_photo1, img_zixun_photo2, img_zixun_photo3, img_more;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            tv_zixun_yule_title = itemView.findViewById(R.id.tv_zixun_yule_title);
            source = itemView.findViewById(R.id.source);
            create_time = itemView.findViewById(R.id.create_time);
            img_zixun_photo1 = itemView.findViewById(R.id.img_zixun_photo1);
            img_zixun_photo2 = itemView.findViewById(R.id.img_zixun_photo2);
            img_zixun_photo3 = itemView.findViewById(R.id.img_zixun_photo3);
            img_more = itemView.findViewById(R.id.img_more);
        }
    }


    /**
     * Holder for video rows: a player whose thumbnail shows the first cover, author line, comment
     * count, collect, share and follow controls.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {

        ImageView iv_zuozhetouxiang, ic_shoucang, img_more;
        JZVideoPlayerStandard zixun_video;
        TextView tv_namne, tv_zixun_shipin_pinglun, tv_shoucang, tv_is_follow;
        /**
         * The two LinearLayouts are the tap areas for share and collect; their label and icon
         * views are the ones handed to the collect callback.
         */
        LinearLayout ll_fenxiang, ll_shoucang;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            zixun_video = itemView.findViewById(R.id.zixun_video);
            tv_namne = itemView.findViewById(R.id.tv_namne);
            iv_zuozhetouxiang = itemView.findViewById(R.id.iv_zuozhetouxiang);
            tv_zixun_shipin_pinglun = itemView.findViewById(R.id.tv_zixun_shipin_pinglun);
            ll_fenxiang = itemView.findViewById(R.id.ll_fenxiang);
            ll_shoucang = itemView.findViewById(R.id.ll_shoucang);
            ic_shoucang = itemView.findViewById(R.id.ic_shoucang);
            tv_shoucang = itemView.findViewById(R.id.tv_shoucang);
            tv_is_follow = itemView.findViewById(R.id.tv_is_follow);
            img_more = itemView.findViewById(R.id.img_more);
        }

    }

    /**
     * Holder for the plain card used as the fallback layout, with title, source and one image.
     */
    public class ViewHolderThree extends RecyclerView.ViewHolder {

        ImageView iv_img;
        TextView tv_name, tv_time, tv_title;

        public ViewHolderThree(@NonNull View itemView) {

            super(itemView);

            iv_img = itemView.findViewById(R.id.iv_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holder for the single-image article card with ad type 0.
     */
    public class ViewHolderFour extends RecyclerView.ViewHolder {


        private TextView tv_title, tv_source, tv_create_time;
        ImageView iv_image_1,  img_more;

        public ViewHolderFour(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_source = itemView.findViewById(R.id.tv_source);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            // The field iv_image_1 is looked up from the view id iv_image.
            iv_image_1 = itemView.findViewById(R.id.iv_image);
            img_more = itemView.findViewById(R.id.img_more);

        }
    }

    /**
     * Holds views for a card with avatar, cover image, title, author, time, click, comment, like
     * and collect counts and like and collect areas, each looked up by id from the row.
     */
    public class ViewHolderFive extends RecyclerView.ViewHolder {
        ImageView iv_avatar, iv_cover_img, iv_is_collect, iv_is_laud;
        TextView tv_author, tv_update_time, tv_click_num, tv_titles;
        TextView tv_comment_num;
        TextView tv_laud_num;
        TextView tv_collect_num;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_shoucang;

        public ViewHolderFive(@NonNull View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_author = itemView.findViewById(R.id.tv_author);
            tv_update_time = itemView.findViewById(R.id.tv_update_time);
            tv_click_num = itemView.findViewById(R.id.tv_click_num);
            iv_cover_img = itemView.findViewById(R.id.iv_cover_img);
            tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
            tv_laud_num = itemView.findViewById(R.id.tv_laud_num);
            tv_titles = itemView.findViewById(R.id.tv_titles);
            ll_shoucang = itemView.findViewById(R.id.ll_shoucang);
            iv_is_collect = itemView.findViewById(R.id.iv_is_collect);
            tv_collect_num = itemView.findViewById(R.id.tv_collect_num);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            iv_is_laud = itemView.findViewById(R.id.iv_is_laud);
            tv_laud_num = itemView.findViewById(R.id.tv_laud_num);
        }
    }


    /**
     * Holder for the two-photo article card, laid out like ViewHolderOne but with two image slots.
     */
    public class ViewHolderSix extends RecyclerView.ViewHolder {

        TextView tv_zixun_yule_title, source, create_time;
        ImageView img_zixun_photo1, img_zixun_photo2, img_more;

        public ViewHolderSix(@NonNull View itemView) {
            super(itemView);

            tv_zixun_yule_title = itemView.findViewById(R.id.tv_zixun_yule_title);
            source = itemView.findViewById(R.id.source);
            create_time = itemView.findViewById(R.id.create_time);
            img_zixun_photo1 = itemView.findViewById(R.id.img_zixun_photo1);
            img_zixun_photo2 = itemView.findViewById(R.id.img_zixun_photo2);
            img_more = itemView.findViewById(R.id.img_more);
        }
    }
}
