/*
 * Supplies ViewPager pages for a list of media paths. Each page holds a zoomable PhotoView and a
 * video player, and only one of them is shown. Without a type list, a file whose name ends in
 * "mp4" is treated as video and its thumbnail is a frame read with MediaMetadataRetriever; with a
 * type list, "2" marks a video and Glide loads its thumbnail. Image pages pass long presses to the
 * listener with the page index, and getItemPosition makes every refresh rebuild all pages.
 */
package garneren.com.GongJiang.UploadPictures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.File;
import java.util.List;

import garneren.com.R;

public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imgList;
    /**
     * Parallel to imgList by index; null switches detection to the file suffix.
     */
    private List<String> mTypeList;

    public ViewPagerAdapter(Context context, List<String> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    public ViewPagerAdapter(Context context, List<String> imgList, List<String> typeList) {
        this.context = context;
        this.imgList = imgList;
        this.mTypeList = typeList;
    }

    //刷新
    public <T> void setNewData(T... data) {
        if (data.length == 1) {
            imgList = (List<String>) data[0];
        } else if (data.length == 2) {
            imgList = (List<String>) data[0];
            mTypeList = (List<String>) data[1];
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return imgList != null && imgList.size() > 0 ? imgList.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as changed, so deleted entries never stay on screen after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getItemView(R.layout.view_pager_img);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.img_iv);
        final JZVideoPlayerStandard video = view.findViewById(R.id.video1);

        //截取最后一个“/”的索引位置加1获得一串字符串。
        File picFile = new File(imgList.get(position));
        String fileName = picFile.getName();
        //截取最后一个“.”号索引位置获得后缀名
        String strSuffix = fileName.substring(fileName.lastIndexOf(".") + 1);

        if (null == mTypeList) {
            if (strSuffix.equals("mp4")) {
                video.setVisibility(View.VISIBLE);
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                // Reads the local path directly and takes the sync frame nearest 1 microsecond as
                // the thumbnail.
                media.setDataSource(imgList.get(position));
                Bitmap bitmap = media.getFrameAtTime(
                        1,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                video.setUp(imgList.get(position), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                video.thumbImageView.setImageBitmap(bitmap);
                // Releases any active players so that building this page leaves no video playing.
                JZVideoPlayer.releaseAllVideos();
            } else {
                video.setVisibility(View.GONE);
                Glide.with(context).load(imgList.get(position)).into(photoView);
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Returning false leaves the long press unconsumed; the listener must be
                        // set before an image page is long-pressed.
                        onItemLongClickListener.OnItemLongClick(position);
                        return false;
                    }
                });
            }
        } else {
            // Types are compared as strings; only "2" is a video, and any other value shows as an
            // image.
            if (mTypeList.get(position).equals("2")) {
                video.setVisibility(View.VISIBLE);
                video.setUp(imgList.get(position), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                // Glide delivers the loaded drawable to a target that sets it as the player's
                // thumbnail instead of putting it in a view.
                Glide.with(context).load(imgList.get(position)).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        video.thumbImageView.setImageDrawable(drawable);
                    }
                });
                JZVideoPlayer.releaseAllVideos();
            } else {
                video.setVisibility(View.GONE);
                Glide.with(context).load(imgList.get(position)).into(photoView);
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        onItemLongClickListener.OnItemLongClick(position);
                        return false;
                    }
                });
            }

        }

        // The inflated view is both added and returned as the page key, which isViewFromObject
        // matches by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    private View getItemView(int id) {
        // Inflating with a null parent means the layout params on the root of the XML are not
        // applied.
        return LayoutInflater.from(context).inflate(id, null, false);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(int position);
    }

    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
