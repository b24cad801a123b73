/*
 * Shows a list of images, passed in through the constructor, in a banner that uses
 * GlideImageLoader and a depth-page transition. The list is held only in a field, not in the
 * arguments bundle.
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

//待确认
@SuppressLint("ValidFragment")
public class OrderToConfirmFragment extends Fragment {
    private View v;
    List<String> mlist_pay;
    private Banner banner;
    /**
     * list_pay must not be null, because toString is called on it right away for the log line.
     */
    public OrderToConfirmFragment(List<String> list_pay) {//通过构造器进行传值
        this.mlist_pay=list_pay;
        Log.e("list_play", mlist_pay.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {//进行加载布局
        v=inflater.inflate(R.layout.fragment_to_confirm,container,false);
         banner = (Banner) v.findViewById(R.id.banner);
        // The banner is configured first and start is called last, because start builds the pages
        // from the images, loader and style set before it.
        banner.setImages(mlist_pay)
                .setImageLoader(new GlideImageLoader())
                .setBannerAnimation(Transformer.DepthPage)
                .setBannerStyle(2)
                .start();
        return v;

    }
}
