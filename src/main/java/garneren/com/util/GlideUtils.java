/*
 * Loads images into views with Glide using one shared placeholder drawable, and sizes views to a
 * fixed width-to-height ratio. The multipleView overloads register a one-shot pre-draw listener,
 * because a view's width is only known after layout. On the first pre-draw each one removes the
 * listener, reads the width and sets the layout height to width / scale. The ImageView overloads
 * also start the Glide load at that moment, while the LinearLayout and video player overloads only
 * resize.
 */
package garneren.com.util;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import garneren.com.R;

public class GlideUtils {

    /**
     * Shows the url untransformed, using the same mipmap while loading, when url is null and when
     * the load fails.
     */
    public static void defaultLoad(String url,ImageView target){
            RequestOptions requestOptions1 = RequestOptions.noTransformation();
            requestOptions1 = requestOptions1.placeholder(R.mipmap.zhanweituzfx).fallback(R.mipmap.zhanweituzfx).error(R.mipmap.zhanweituzfx);
            Glide.with(target.getContext()).load(url).apply(requestOptions1).into(target);
    }

    /**
     * Works like defaultLoad but passes the loaded bitmap through a GlideRoundTransform built with
     * roundNum.
     */
    public static void roundTrans(String url,ImageView target,int roundNum){
        RequestOptions requestOptions3 = RequestOptions.bitmapTransform(new GlideRoundTransform(target.getContext(),roundNum));
        requestOptions3.placeholder(R.mipmap.zhanweituzfx).fallback(R.mipmap.zhanweituzfx).error(R.mipmap.zhanweituzfx);
        Glide.with(target.getContext()).load(url).apply(requestOptions3).into(target);
    }

    /**
     * Example: a view laid out 1080 px wide with scale 2.0 gets a height of 540 px. A scale of 0
     * or less leaves the height untouched but still loads the image.
     */
    public static void multipleView(Context context, String url, ImageView imageView, double scale){

        imageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        Glide.with(context).load(url).into(imageView);
                        // Removing the listener keeps the load and the resize to a single run;
                        // otherwise setLayoutParams would trigger another layout and pre-draw, and
                        // the work would repeat.
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        int width = imageView.getWidth();
                        if (scale>0){
                            //width:height = scale;1;
                            Log.d("scale",scale+"");
                            // The cast truncates: 1080 / 1.5 gives exactly 720, but 1000 / 3.0 =
                            // 333.33 becomes 333.
                            int height = (int) (width / scale);
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.height = height;
                            imageView.setLayoutParams(params);
                            Log.d("banner-view","widht:"+imageView.getWidth()+"--height:"+height);
                        }
                        // Returning true lets this frame draw; the new height applies on the
                        // following layout pass.
                        return true;
                    }
                });
    }

    /**
     * Identical to the String overload except that url is an Android resource id handed to Glide.
     */
    public static void multipleView(Context context, int url, ImageView imageView, double scale){

        imageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        Glide.with(context).load(url).into(imageView);
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        int width = imageView.getWidth();
                        if (scale>0){
                            //width:height = scale;1;
                            Log.d("scale",scale+"");
                            int height = (int) (width / scale);
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.height = height;
                            imageView.setLayoutParams(params);
                            Log.d("banner-view","widht:"+imageView.getWidth()+"--height:"+height);
                        }
                        return true;
                    }
                });
    }

    /**
     * Resizes a LinearLayout to the ratio without loading anything; the parameter named url is the
     * layout itself.
     */
    public static void multipleView(Context context, LinearLayout url, double scale){

        url.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        url.getViewTreeObserver().removeOnPreDrawListener(this);
                        int width = url.getWidth();
                        if (scale>0){
                            //width:height = scale;1;
                            Log.d("scale",scale+"");
                            int height = (int) (width / scale);
                            ViewGroup.LayoutParams params = url.getLayoutParams();
                            params.height = height;
                            url.setLayoutParams(params);
                            Log.d("banner-view","widht:"+url.getWidth()+"--height:"+height);
                        }
                        return true;
                    }
                });
    }
    /**
     * Gives the video player a height of width / scale, so 720 px wide at scale 16/9 becomes 405
     * px tall.
     */
    public static void multipleView(Context context, JZVideoPlayerStandard jz_video, double scale){

        jz_video.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        jz_video.getViewTreeObserver().removeOnPreDrawListener(this);
                        int width = jz_video.getWidth();
                        if (scale>0){
                            //width:height = scale;1;
                            Log.d("scale",scale+"");
                            int height = (int) (width / scale);
                            ViewGroup.LayoutParams params = jz_video.getLayoutParams();
                            params.height = height;
                            jz_video.setLayoutParams(params);
                            Log.d("banner-view","widht:"+jz_video.getWidth()+"--height:"+height);
                        }
                        return true;
                    }
                });
    }


}
