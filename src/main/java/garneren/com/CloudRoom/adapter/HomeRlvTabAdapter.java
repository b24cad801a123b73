/*
 * Binds each HomeRlvTabBean to one cell of the horizontal shortcut strip on the cloud home screen.
 * The bean's title goes into the text view and its image, a drawable resource id, into the icon
 * view; BaseQuickAdapter calls convert for each cell as it is bound.
 */
package garneren.com.CloudRoom.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.CloudRoom.bean.HomeRlvTabBean;
import garneren.com.R;

public class HomeRlvTabAdapter extends BaseQuickAdapter<HomeRlvTabBean,BaseViewHolder> {
    private Context context;

    /**
     * Passing null data gives the adapter an empty list.
     */
    public HomeRlvTabAdapter(int layoutResId, @Nullable List<HomeRlvTabBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRlvTabBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        ImageView img_tab = helper.getView(R.id.img_title);
        img_tab.setImageResource(item.getImg());
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
