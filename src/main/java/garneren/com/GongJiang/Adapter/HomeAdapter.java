/*
 * Binds the home page's floor list: each row shows a floor's name, a three-column grid of its
 * goods through LouCengAdapter, an optional advert banner and an optional autoplaying article
 * video. The adapter keeps the caller's list rather than a copy, so callers change that list and
 * then call upDataAdapter to rebind every row. Goods taps open the goods details screen. A tap on
 * the article area opens SocialInformationActivity with the article repacked as a one-item
 * ZiXunGson list. The "more" area reports the floor id to the listener set through
 * setOnMoreClickLinstener.
 */
package garneren.com.GongJiang.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.youth.banner.Banner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.AdvertBean;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.GongJiang.myactivitys.SocialInformationActivity;
import garneren.com.GouMaiFuWu.Adapter.LouCengAdapter;
import garneren.com.GouMaiFuWu.Gson.LouCengGson;
import garneren.com.R;
import garneren.com.Utils.SpaceItemDecoration;
import garneren.com.View.ScrollerGridLayoutManager;
import garneren.com.View.home.JzViewOutlineProvider;
import garneren.com.View.home.JzvdStdVolumeAfterFullscreen;
import garneren.com.util.AdvertHelper;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;

/**
 * 首页楼层适配器
 */

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    /**
     * Context used to build each row's inner grid and banner, load images and start the detail
     * screens.
     */
    Context context;
    /**
     * The caller's list, held by reference; every bind and every click reads rows from it by
     * index.
     */
    List<LouCengGson.DataBean> dataBeans;
    //点击更多返回id进行关联
    private OnMoreClickLinstener onMoreClickLinstener;

    public HomeAdapter(Context context, List<LouCengGson.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every floor uses the same row layout and the view type argument is ignored;
        // onBindViewHolder switches the sections on and off for each row.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.include_jiadianqingxi, viewGroup, false);
        return new ViewHolder(inflate);
    }

    /**
     * Suppresses the API-level lint check for the outline clipping calls on the video player
     * below.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.tv_title.setText(dataBeans.get(position).getName());
        // A new three-column grid manager is built on each bind, with scrolling turned off and
        // focus refused, so the goods grid sits inside the outer list.
        ScrollerGridLayoutManager scrollerGridLayoutManager = new ScrollerGridLayoutManager(context, 3);
        scrollerGridLayoutManager.setScrollEnabled(false);
        viewHolder.recyclerView_second.setLayoutManager(scrollerGridLayoutManager);
        viewHolder.recyclerView_second.setFocusable(false);
        // The spacing decoration is added once, when the holder is created.
        final LouCengAdapter louCengAdapter = new LouCengAdapter(context, dataBeans.get(position).getGoods(), viewHolder.recyclerView_second);
        viewHolder.recyclerView_second.setAdapter(louCengAdapter);
        // The banner section is shown only when the floor has at least one advert; otherwise it is
        // hidden so a recycled row does not keep an earlier floor's banner.
        if (dataBeans.get(position).getAds().size() > 0) {
            viewHolder.ll_banner.setVisibility(View.VISIBLE);
            List<AdvertBean.DataBean> dataBeanList = new ArrayList<>();
            // Each floor advert is copied field by field, including its type and file, into an
            // AdvertBean.DataBean, the element type AdvertHelper.multipleViewFloor takes.
            for (int i = 0; i < dataBeans.get(position).getAds().size(); i++) {
                AdvertBean.DataBean dataBean = new AdvertBean.DataBean();
                dataBean.setId(dataBeans.get(position).getAds().get(i).getId());
                dataBean.setFid(dataBeans.get(position).getAds().get(i).getFid());
                dataBean.setUrl(dataBeans.get(position).getAds().get(i).getUrl());
                AdvertBean.TypeBean typeBea = new AdvertBean.TypeBean();
                typeBea.setId(dataBeans.get(position).getAds().get(i).getType().getId());
                typeBea.setName(dataBeans.get(position).getAds().get(i).getType().getName());
                dataBean.setType(typeBea);
                AdvertBean.FileBean fileBean = new AdvertBean.FileBean();
                fileBean.setKey(dataBeans.get(position).getAds().get(i).getFile().getKey());
                fileBean.setUrl(dataBeans.get(position).getAds().get(i).getFile().getUrl());
                dataBean.setFile(fileBean);
                dataBeanList.add(dataBean);
            }
            // Hands the converted list, the banner view and the fixed 3.75 argument to
            // AdvertHelper to fill this floor's banner.
            AdvertHelper.getInstance().multipleViewFloor(context, viewHolder.banner, 3.75, dataBeanList);
        }else {
            viewHolder.ll_banner.setVisibility(View.GONE);
        }

        // The video section appears only when the floor has an article, which must carry at least
        // one cover and one file, since the first of each is read without a size check.
        if (dataBeans.get(position).getArticle() != null) {
            viewHolder.tv_article_title.setText(dataBeans.get(position).getArticle().getTitle());
            viewHolder.rl_video.setVisibility(View.VISIBLE);
            // Sizes the player through GlideUtils with 1.775, then loads the first cover into its
            // thumbnail.
            GlideUtils.multipleView(context, viewHolder.jz_video, 1.775);
            GlideUtils.multipleView(context, dataBeans.get(position).getArticle().getCover().get(0), viewHolder.jz_video.thumbImageView, 3);
            // The playable address is the first file's key appended to Contacts.PhotoURl, passed
            // with an empty title.
            viewHolder.jz_video.setUp(Contacts.PhotoURl + dataBeans.get(position).getArticle().getFiles().get(0).getKey(), 0, "");
            // Releases any player the library has already started, so the earlier one stops before
            // this row's player starts below.
            JZVideoPlayerStandard.releaseAllVideos();
            // Clips the player to the outline from JzViewOutlineProvider; both outline calls need
            // API 21, hence the lint suppression on this method.
            viewHolder.jz_video.setOutlineProvider(new JzViewOutlineProvider(12));
            viewHolder.jz_video.setClipToOutline(true);
            viewHolder.jz_video.startVideo();
        }else {
            viewHolder.rl_video.setVisibility(View.GONE);
        }
        // Goods taps arrive with an index into this floor's goods list; the shop id and goods id
        // at that index go as strings to the goods details screen, and long clicks do nothing.
        louCengAdapter.setOnItemClickListener(new LouCengAdapter.OnItemClickListener() {
            @Override
            public void onClick(int integer) {
                UIHelper.showGoodsDetailsActivity(context,
                        String.valueOf(dataBeans.get(position).getGoods().get(integer).getShop_id()),
                        String.valueOf(dataBeans.get(position).getGoods().get(integer).getId()));
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        // The click handlers capture the position as bound and read dataBeans at that index when
        // tapped.
        viewHolder.ll_more_jhxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClickLinstener.onClick(dataBeans.get(position).getId());
            }
        });

        viewHolder.rl_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Repacks the floor's article into the ZiXunGson shape sent in the bundle; the
                // loop runs once, so the list holds exactly one entry.
                LouCengGson.DataBean.ArticleBean data = dataBeans.get(position).getArticle();
                List<ZiXunGson.DataBean> lists = new ArrayList<>();
                for (int i = 0; i < 1; i++) {
                    ZiXunGson.DataBean zX = new ZiXunGson.DataBean();
                    zX.setCover(data.getCover());
                    ZiXunGson.DataBean.FileTypeBean fileType2 = new ZiXunGson.DataBean.FileTypeBean();
                    // The entry is always marked with file type 2 and the name set here, whatever
                    // files the article holds.
                    fileType2.setId(2);
                    fileType2.setName("视频");
                    zX.setId(data.getId());
                    zX.setFile_type(fileType2);
                    zX.setTitle(data.getTitle());
                    zX.setAuthor(data.getAuthor());
                    zX.setAvatar_url(data.getAvatar_url());
                    zX.setComment_num(data.getComment_num());
                    zX.setCollect_status(data.getCollect_status());
                    zX.setFollow_status(data.getFollow_status());
                    List<ZiXunGson.DataBean.FilesBean> filess = new ArrayList<>();
                    // Only each file's key is carried over; the other file fields stay unset.
                    for (int i1 = 0; i1 < data.getFiles().size(); i1++) {
                        //文章里面的图片和视频
                        ZiXunGson.DataBean.FilesBean zFiles = new ZiXunGson.DataBean.FilesBean();
                        zFiles.setKey(data.getFiles().get(i1).getKey());
                        filess.add(zFiles);
                    }
                    zX.setFiles(filess);

                    lists.add(zX);
                }
                Intent intent = new Intent(context, SocialInformationActivity.class);
                // The target activity receives the extra more_news set to "4" alongside the
                // bundle.
                intent.putExtra("more_news", "4");
                Bundle bundle = new Bundle();
                // The cast holds because lists is an ArrayList; the bundle stores it under the key
                // zixun.
                bundle.putSerializable("zixun", (Serializable) lists);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Rebinds every row after the caller has changed the shared list in place, since the adapter
     * has no way to take a new list.
     */
    public void upDataAdapter() {
        notifyDataSetChanged();
    }


    /**
     * 楼层点击更多的监听事件
     */
    public interface OnMoreClickLinstener {
        /**
         * Receives the id of the floor whose "more" area was tapped.
         */
        void onClick(int id);
    }

    public void setOnMoreClickLinstener(HomeAdapter.OnMoreClickLinstener onMoreClickLinstener) {
        this.onMoreClickLinstener = onMoreClickLinstener;
    }

    /**
     * Looks up every section of the floor layout once per inflated row; onBindViewHolder only
     * fills and toggles them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_article_title;
        RecyclerView recyclerView_second;
        Banner banner;
        LinearLayout ll_banner, ll_more_jhxq;
        JzvdStdVolumeAfterFullscreen jz_video;
        RelativeLayout rl_video, rl_onclick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            recyclerView_second = (RecyclerView) itemView.findViewById(R.id.recyclerView_second);
            recyclerView_second.addItemDecoration(new SpaceItemDecoration(10, 0));
            banner = (Banner) itemView.findViewById(R.id.banner);
            ll_banner = (LinearLayout) itemView.findViewById(R.id.ll_banner);
            ll_more_jhxq = (LinearLayout) itemView.findViewById(R.id.ll_more_jhxq);
            jz_video = (JzvdStdVolumeAfterFullscreen) itemView.findViewById(R.id.jz_video);
            rl_video = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            rl_onclick = (RelativeLayout) itemView.findViewById(R.id.rl_onclick);
            tv_article_title = (TextView) itemView.findViewById(R.id.tv_article_title);
        }
    }
}
