package garneren.com.GongJiang.plot.ImageWatcher;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/** Up to nine review thumbnails in a three-column grid; a tap hands the tapped view, all thumbnails and the full-size list to the callback. */
public class MessagePicturesLayout extends GridLayout {

    public interface Callback {
        void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList);
    }

    private static final int MAX = 9;
    private Callback callback;

    public MessagePicturesLayout(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void set(List<Uri> thumbList, final List<Uri> dataList) {
        removeAllViews();
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        final SparseArray<ImageView> group = new SparseArray<>();
        for (int i = 0; i < Math.min(thumbList.size(), MAX); i++) {
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(gap, gap, gap, gap);
            addView(image, params);
            Picasso.get().load(thumbList.get(i)).into(image);
            group.put(i, image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onThumbPictureClick(image, group, dataList);
                    }
                }
            });
        }
        setVisibility(thumbList.isEmpty() ? GONE : VISIBLE);
    }
}
