/*
 * Shows a list of images, passed in through the constructor, in a banner that uses
 * GlideImageLoader and a depth-page transition. The list is kept only in a field, so it exists
 * only while this same instance exists.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

import garneren.com.GongJiang.Loader.GlideImageLoader;
import garneren.com.R;

//待技能评价
@SuppressLint("ValidFragment")
public class OrderToEvaluateFragment extends Fragment {
    private View v;
    private Banner banner;
    List<String> mlist_image;
    /**
     * list_image must not be null, because toString is called on it at once for the log line.
     */
    public OrderToEvaluateFragment(List<String> list_image) {//通过构造器进行传值
        this.mlist_image=list_image;
        Log.e("mlist_image", mlist_image.toString());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {//进行加载布局
        v=inflater.inflate(R.layout.fragment_order_to_evaluate,container,false);

         banner =v.findViewById(R.id.banner);
        // The settings are chained and start comes last. start builds the banner pages from the
        // images and loader given before it.
        banner.setImages(mlist_image)
                .setImageLoader(new GlideImageLoader())
                .setBannerAnimation(Transformer.DepthPage)
                .setBannerStyle(2)
                .start();
        return v;
    }
}
