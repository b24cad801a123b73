/*
 * Banner image loader that stretches each image to fill its ImageView and loads it through Glide
 * with the application context. The same mipmap resource is shown while the image loads, when the
 * source is null and when loading fails.
 */
package garneren.com.GongJiang.Loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

import garneren.com.R;


public class GlideImageAdvertLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.morenbanner);
        requestOptions.fallback(R.mipmap.morenbanner);
        requestOptions.error(R.mipmap.morenbanner);
        Glide.with(context.getApplicationContext()).load(path).apply(requestOptions).into(imageView);

    }
}
