/*
 * Banner image loader that loads through Glide with the application context and no transformation
 * and leaves the ImageView's scale type alone. One mipmap resource serves as placeholder, null
 * fallback and error image.
 */
package garneren.com.GongJiang.Loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

import garneren.com.R;


public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = RequestOptions.noTransformation();
        options = options.placeholder(R.mipmap.zhanweitucfx).fallback(R.mipmap.zhanweitucfx).error(R.mipmap.zhanweitucfx);
        Glide.with(context.getApplicationContext()).load(path).apply(options).into(imageView);
    }

}
