/*
 * Shows a single-choice list of text options with a check icon on each row. selectId holds the
 * layout position of the chosen row, or -1 when none is chosen. A tap toggles that row, redraws
 * every row and reports the chosen text, or an empty string after a deselect, together with the
 * position.
 */
package garneren.com.GongJiang.order.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.R;

public class CancelSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means no row is selected; other values are compared with layout positions.
     */
    private int selectId = -1;

    public CancelSelectAdapter(List<String> datas) {
        super(R.layout.cancel_select_item, datas);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        helper.setText(R.id.tv_text, item);
        // The icon is taken from selectId on every bind, which is how the row that was checked
        // before loses its check after a refresh.
        if(selectId == helper.getLayoutPosition()){
            helper.setImageResource(R.id.iv_select,R.mipmap.ck_select);
        }else{
            helper.setImageResource(R.id.iv_select,R.mipmap.ck_normal);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = item;
                // Tapping the selected row clears the choice and reports ""; tapping another row
                // makes it the only choice. If row 0 is checked and row 2 is tapped, selectId
                // becomes 2 and row 0 is redrawn unchecked.
                if(selectId == helper.getLayoutPosition()){
                    helper.setImageResource(R.id.iv_select,R.mipmap.ck_normal);
                    selectId = -1;
                    content = "";
                }else{
                    helper.setImageResource(R.id.iv_select,R.mipmap.ck_select);
                    selectId = helper.getLayoutPosition();
                }
                // A full refresh is needed because the previously checked row must be redrawn as
                // well.
                notifyDataSetChanged();
                onItemClickListener.onItemClick(content,helper.getLayoutPosition());
            }
        });
    }

    /**
     * Item整体点击事件
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String content,int position);
    }

    /**
     * 添加Item点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
