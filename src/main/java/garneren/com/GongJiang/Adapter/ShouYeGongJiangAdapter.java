/*
 * Fills each published demand row with its title, commission price, scheduled time and cover
 * image. It also shows a sign-up badge that depends on the token and member_id fixed at
 * construction: the badge is hidden when there is no token or when the viewer published the item.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.GongJiang.Gson.NewXuQiuGson;
import garneren.com.R;
import garneren.com.util.utils;

public class ShouYeGongJiangAdapter extends BaseQuickAdapter<NewXuQiuGson.DataBean,BaseViewHolder>
{
    private String token,member_id;
    public ShouYeGongJiangAdapter(int layoutResId, @Nullable List<NewXuQiuGson.DataBean> data,String token,String member_id) {
        super(layoutResId, data);
        this.token = token;
        this.member_id = member_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewXuQiuGson.DataBean item) {
        ImageView img_xuqiu_photo = helper.getView(R.id.img_xuqiu_photo);
        helper.setText(R.id.tv_xuqiu_title, item.getTitle());   //标题
        helper.setText(R.id.tv_jianghuxuqiu_yongjin, item.getPrice());  //投标工姜佣金
        // getScheduled_time must hold an integer string, or Integer.valueOf throws.
        helper.setText(R.id.tv_xuqiu_time, utils.transForDate2(Integer.valueOf(item.getScheduled_time())));   //预约时间
        TextView tv_xuqiu_baoming = helper.getView(R.id.xuqiu_baoming);

        // A null or empty token hides the badge.
        if (token == null || token.length()<=0){
            tv_xuqiu_baoming.setVisibility(View.GONE);
        }else {
            //用户是发布者可查看，其他用户是否可以报名
            if (Integer.valueOf(member_id) == item.getUid()) {
                tv_xuqiu_baoming.setVisibility(View.GONE);
            } else {
                tv_xuqiu_baoming.setVisibility(View.VISIBLE);
                // Status 1 shows a gray "already signed up" badge and 2 an active sign-up badge;
                // other values set neither text nor background.
                if (item.getEnroll_status() == 1) {
                    tv_xuqiu_baoming.setBackgroundResource(R.drawable.button_zhuce_gray);
                    tv_xuqiu_baoming.setText("已报名");
                } else if (item.getEnroll_status() == 2) {
                    tv_xuqiu_baoming.setBackgroundResource(R.drawable.button_stytle_color);
                    tv_xuqiu_baoming.setText("报名");
                }
            }
        }

        //封面
        if (item.getCover().length() > 0){
            Picasso.get().load(item.getCover()).into(img_xuqiu_photo);   //封面
        }else {
            img_xuqiu_photo.setImageResource(R.mipmap.zhanweituzfx);
        }
    }
}
