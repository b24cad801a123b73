/*
 * Shows a list of drawable resource ids as images, one per item, using BaseQuickAdapter with the
 * header_imge_item layout. convert sets each id into the row's iv_img view.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.R;

public class HeaderImageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public HeaderImageAdapter(@Nullable List<Integer> data) {
        super(R.layout.header_imge_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // item is a drawable resource id, not a URL, so it is set directly as the image resource.
        helper.setImageResource(R.id.iv_img, item);
    }
}
