/*
 * Shows order progress as a vertical timeline, one entry per row with its formatted time and
 * content text. Each {n} placeholder in the content is replaced by the name of extras entry n when
 * that entry has type "1"; the name is underlined, and tapping it opens staff info for the stored
 * order_id and that entry's data. Placeholders with no matching entry, or with other types, stay
 * as plain text. The connector lines above and below each row are shown or hidden by the row's
 * place in the list.
 */
package garneren.com.GongJiang.order.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import garneren.com.GongJiang.order.OrderWork;
import garneren.com.GongJiang.order.bean.OrderProgressBean;
import garneren.com.R;
import garneren.com.util.utils;

public class OrderProgressAdapter extends BaseQuickAdapter<OrderProgressBean, BaseViewHolder> {

    private String order_id = "";

    public OrderProgressAdapter() {
        super(R.layout.artisan_layout_orderdetail_foot_item);
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderProgressBean orderProgressBean) {
        // created_at is turned into display text by utils.transForDate2.
        holder.setText(R.id.tv_time,utils.transForDate2(orderProgressBean.getCreated_at()));
        LinearLayout llView = (LinearLayout)holder.getView(R.id.ll_progress_content);
        TextView tvView = (TextView)holder.getView(R.id.tv_content);
        // LinkMovementMethod is what lets the ClickableSpan added below respond to taps.
        tvView.setMovementMethod(LinkMovementMethod.getInstance());
        String contentTxt = orderProgressBean.getContent();

        // 收集内容中 {n} 占位符的序号
        String regEx = "\\{(.*?)\\}";
        Pattern pt = Pattern.compile(regEx);
        Matcher mc = pt.matcher(contentTxt);
        List<String> tagList = new ArrayList<>();
        // The lazy match keeps neighbouring placeholders apart; "{0} to {1}" gives tagList ["0",
        // "1"].
        while (mc.find()){
            tagList.add(mc.group().trim().replace("{","").replace("}",""));
        }
        // contentTxt mirrors the builder's text so offsets found with indexOf match positions in
        // the builder.
        contentTxt = "" + orderProgressBean.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(""+orderProgressBean.getContent());
        final List<OrderProgressBean.ExtrasBean> extrasBeanList = orderProgressBean.getExtras();
        Log.d("list==",tagList.toString());
        for (int i = 0;i < tagList.size();i++){
            // The number picks the extras entry by index; if the list is null or too short, the
            // placeholder is left untouched.
            int number = Integer.parseInt(tagList.get(i));
            if(extrasBeanList != null && extrasBeanList.size() > number){
                final OrderProgressBean.ExtrasBean extrasBean = extrasBeanList.get(number);
                if(extrasBean.getType().equals("1")){
                    String linkTxt = extrasBean.getName();
                    SpannableString text = new SpannableString(linkTxt);
                    // The underline and the click span both cover the whole name.
                    text.setSpan(new UnderlineSpan(), 0, text.length(),0);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            OrderWork.showStaffInfo(mContext,order_id,extrasBean.getData());
                        }
                    };
                    text.setSpan(clickableSpan,0,text.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Finds the first occurrence of the tag in the current text. After the
                    // replace, contentTxt is rebuilt because later offsets shift: in "{0} and
                    // {1}", putting "AB" in place of {0} gives "AB and {1}", which moves {1} from
                    // index 8 to 7.
                    String tagTxt = "{" + number + "}";
                    int start = contentTxt.indexOf(tagTxt);
                    spannableStringBuilder.replace(start,start+tagTxt.length(),text);

                    contentTxt = "" + spannableStringBuilder.toString();
                }else if(extrasBean.getType().equals("2")){

                }else if(extrasBean.getType().equals("3")){

                }
            }
        }
        tvView.setText(spannableStringBuilder);
        // The connector lines hide above the first item, below the last, and on both sides of a
        // single item. Middle rows show both lines.
        if(mData.size() == 1){
            holder.getView(R.id.line_top).setVisibility(View.INVISIBLE);
            holder.getView(R.id.line_bottom).setVisibility(View.INVISIBLE);
        }else if(holder.getLayoutPosition() == 0){
            holder.getView(R.id.line_top).setVisibility(View.INVISIBLE);
            holder.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
        }else if(holder.getLayoutPosition() == mData.size() - 1){
            holder.getView(R.id.line_top).setVisibility(View.VISIBLE);
            holder.getView(R.id.line_bottom).setVisibility(View.INVISIBLE);
        }else{
            holder.getView(R.id.line_top).setVisibility(View.VISIBLE);
            holder.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
        }
    }
}
