/*
 * Renders a row of order operation buttons, each either as a background image with its text
 * cleared or as a text button styled by its position. Text-style buttons use the three resource
 * ids stored by setTextColor, so that call supplies the colors and backgrounds; until then those
 * fields hold 0. A tap on any button passes that button's id string to the listener registered
 * through setOnItemClickListener.
 */
package garneren.com.GongJiang.order.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.R;

/**
 * @function:订单操作按钮适配器
 */
public class ButtonAdapter extends BaseQuickAdapter<OperationButtonBean.ButtonBean, BaseViewHolder> {

    /**
     * textcolor is a color resource id, resolved through getResources().getColor; bg_null and
     * bg_line are drawable resource ids used as backgrounds.
     */
    private int textcolor;
    private int bg_null;
    private int bg_line;

    public ButtonAdapter() {
        super(R.layout.button_textview);

    }

    /**
     * Only stores the ids, which convert reads on each later bind; rows already on screen keep
     * their old look until they are rebound.
     */
    public void setTextColor(int textcolor,
                             int bg_null,
                             int bg_line
    ) {
        this.textcolor = textcolor;
        this.bg_null = bg_null;
        this.bg_line = bg_line;

    }

    @Override
    protected void convert(final BaseViewHolder holder, final OperationButtonBean.ButtonBean buttonBean) {
        TextView textView = holder.getView(R.id.tv_text);
        textView.setText(buttonBean.getText());
        // The layout position decides the alternating style in the text branch below.
        int i = holder.getLayoutPosition();
        // A positive btn_bg is used as a drawable resource, and the text is cleared so only that
        // image shows.
        if (buttonBean.getBtn_bg() > 0) {
            textView.setBackgroundResource(buttonBean.getBtn_bg());
            textView.setText("");
        }
        else {


            // With two or more buttons, even positions get the custom color with bg_line and odd
            // positions get white text on bg_null; for three buttons, positions 0 and 2 are lined
            // and 1 is filled. A lone button takes the white, bg_null style.
            if (mData.size() > 1) {

                if (i % 2 == 0) {


                    textView.setTextColor(mContext.getResources().getColor(this.textcolor));
                    textView.setBackgroundResource(this.bg_line);
                }
                else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    textView.setBackgroundResource(this.bg_null);

                }

            }
            else {
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setBackgroundResource(this.bg_null);
            }


        }

        // The listener is set on every bind and captures this row's bean, so it reports the id of
        // the button now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(buttonBean.getBtn_id());
            }
        });
    }

    /**
     * Item整体点击事件
     */
    private ButtonAdapter.OnItemClickListener onItemClickListener;


    /**
     * 添加Item点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(ButtonAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * type receives the tapped button's btn_id.
     */
    public interface OnItemClickListener {
        void onItemClick(String type);
    }

}
