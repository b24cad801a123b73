/*
 * Renders a list of strings as history rows through BaseQuickAdapter. Each row shows its string in
 * tv_history and registers tv_delete as a child click target. A row tap goes to this class's own
 * string listener when it is set, otherwise to the base adapter's item click listener with the
 * row's position.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.R;

public class SouSuoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public OnItemClickListener onItemClickListener;

    public SouSuoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String s) {
        helper.setText(R.id.tv_history,s);
        // Delete taps go to the base adapter's child click listener, separate from the row handler
        // below.
        helper.addOnClickListener(R.id.tv_delete);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(s);
                } else if (getOnItemClickListener() != null) {
                    // getLayoutPosition gives the row's position at tap time, not at bind time.
                    getOnItemClickListener().onItemClick(SouSuoAdapter.this, view, helper.getLayoutPosition());
                }
            }
        });
    }

    public interface OnItemClickListener{
        void onClick(String str);
    }
    public void setOnItemClickLinstener(OnItemClickListener onItemClickLinstener){
        onItemClickListener = onItemClickLinstener;
    }
}
