/*
 * Base for order-detail screens: subclasses supply the layout and fill it in showView, while this
 * class owns the bottom action bar. initView binds the bar's views, and setBottomButton then shows
 * up to two buttons and moves any further ones into a "more" popup. onClick maps a tap to a button
 * id and hands it to a new ButtonManager together with the oid, order_type, after_id and
 * back_money from setConfig and setArgams. setConfig must come before any contact tap, because
 * onClick compares order_type there.
 */
package garneren.com.GongJiang.order.lib.serverdetails;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.order.OrderWork;
import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.GongJiang.order.lib.ButtonManager;
import garneren.com.R;
import garneren.com.Utils.DensityUtils;
import garneren.com.Utils.DialogHelper;

/**
 * 所有订单详情逻辑文件
 */

public abstract class AllServerDetails {

    protected Context mContext;

    protected String order_type;

    protected String oid = "";
    /**
     * Defaults that getOnClick passes on until setArgams supplies real values.
     */
    protected String back_money = "0";
    protected String after_id = "";

    /**
     * The buttons from the last setBottomButton call: index 0 and 1 back the left and right
     * buttons, and later entries feed the popup.
     */
    private List<OperationButtonBean.ButtonBean> mbtnList = new ArrayList<>();

    /**
     * Popup labels, index-aligned with the button ids in moreBtnId.
     */
    private String[] moreBtn = new String[]{};

    private String[] moreBtnId = new String[]{};

    @BindView(R.id.tv_bottom_left_button)
    TextView mtv_left;
    @BindView(R.id.tv_bottom_right_button)
    TextView mtv_right;

    @BindView(R.id.ll_left_button)
    RelativeLayout mrl_left_button;
    @BindView(R.id.ll_right_button)
    RelativeLayout mrl_right_button;
    @BindView(R.id.rl_bottom_more)
    RelativeLayout mrl_bottom_more;
    @BindView(R.id.iv_bottom_more)
    ImageView iv_bottom_more;
    @BindView(R.id.ll_contact_customer)
    LinearLayout ll_contact_customer;
    @BindView(R.id.ll_aftersale_history)
    protected LinearLayout ll_aftersale_history;


    public abstract int layoutId();

    public abstract void showView(Object viewHolder);

    /**
     * Only the first argument is read and cast to String, so a non-String argument throws
     * ClassCastException.
     */
    public <T> void setConfig(T... args) {
        this.order_type = (String) args[0];
    }

    /**
     * Expects at least three String arguments, in the order oid, after_id, back_money; fewer throw
     * ArrayIndexOutOfBoundsException.
     */
    public <T> void setArgams(T... args) {
        this.oid = (String) args[0];
        this.after_id = (String) args[1];
        this.back_money = (String) args[2];
    }

    public void initView(Context mContext, View view) {
        // Binding has to happen before setBottomButton, which writes to the bound views.
        ButterKnife.bind(this, view);
        this.mContext = mContext;
    }

    String phone = "";
    String yx_id = "";

    public String getYx_id() {
        return yx_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setYx_id(String yx_id) {
        this.yx_id = yx_id;
    }

    @OnClick({R.id.ll_left_button, R.id.ll_right_button, R.id.rl_bottom_more, R.id.ll_contact_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_button:
                getOnClick(mbtnList.get(0).getBtn_id());
                break;
            case R.id.ll_right_button:
                // With a single button only the right slot is shown, so it carries index 0; with
                // two or more buttons it carries index 1.
                if (mbtnList.size() == 1) {
                    getOnClick(mbtnList.get(0).getBtn_id());
                } else {
                    getOnClick(mbtnList.get(1).getBtn_id());
                }
                break;
            case R.id.ll_contact_customer:
                // Artisan orders contact the customer by oid; the other types contact the shop
                // through getShop_id, which stays empty unless setShop_id has been called.
                if (order_type.equals("order_artisan")) {
                    // 联系客户
                    OrderWork.contactCustom(mContext, order_type, oid, oid, getYx_id());
                } else {
                    // 联系商家
                    OrderWork.contactCustom(mContext, order_type, getShop_id(), 1, oid, getYx_id());
                }
                break;
            case R.id.rl_bottom_more:
                if (moreBtn.length > 0) {
                    // Worked height: with 3 popup entries, 50 + 35 × 3 = 155 dp, converted to
                    // pixels and passed negated as the vertical offset from mrl_bottom_more.
                    int hh = DensityUtils.dp2px(50 + 35 * moreBtn.length);
                    DialogHelper.getListDialog(mContext, moreBtn, mrl_bottom_more,
                            0, -hh, new DialogHelper.ListDialogItemClick() {
                                @Override
                                public void onItemClick(int position) {
                                    //这里处理所有按钮
                                    getOnClick(moreBtnId[position]);
                                }
                            });
                }
                break;
        }
    }

    public void getOnClick(String btn) {

        // A ButtonManager is built for each tap, so it always receives the current oid, after_id
        // and back_money; the three empty strings are passed as given.
        ButtonManager buttonManager = new ButtonManager(mContext, oid, order_type, after_id, "", "", "", back_money);
        buttonManager.onClick(btn);

    }

    /**
     * 设置底部按钮
     */
    public void setBottomButton(List<OperationButtonBean.ButtonBean> mBtnList, int is_bxs) {

        mbtnList = mBtnList;
        // The popup arrays are cleared first, so entries from an earlier list don't survive when
        // the new list has two buttons or fewer.
        moreBtn = new String[]{};
        moreBtnId = new String[]{};

        // An is_bxs of 0 shows the contact row, and any other value hides it.
        if(is_bxs == 0){
            ll_contact_customer.setVisibility(View.VISIBLE);
        }
        else{
            ll_contact_customer.setVisibility(View.GONE);
        }
        // With no buttons, both bar slots are hidden and the more arrays stay empty, so tapping
        // more opens nothing.
        if (mBtnList == null || mBtnList.size() <= 0) {
            mrl_left_button.setVisibility(View.GONE);
            mrl_right_button.setVisibility(View.GONE);
            iv_bottom_more.setImageResource(R.mipmap.newbxstabmore);
            return;
        }

        if (mBtnList.size() == 1) {
            mrl_left_button.setVisibility(View.GONE);
            mrl_right_button.setVisibility(View.VISIBLE);
            iv_bottom_more.setImageResource(R.mipmap.newbxstabmore);
            OperationButtonBean.ButtonBean r = mBtnList.get(0);
            mtv_right.setText(r.getText());

        } else if (mBtnList.size() == 2) {

            mrl_left_button.setVisibility(View.VISIBLE);
            mrl_right_button.setVisibility(View.VISIBLE);
            iv_bottom_more.setImageResource(R.mipmap.newbxstabmore);
            OperationButtonBean.ButtonBean r = mBtnList.get(0);
            mtv_left.setText(r.getText());
            OperationButtonBean.ButtonBean r1 = mBtnList.get(1);
            mtv_right.setText(r1.getText());
        } else if (mBtnList.size() > 2) {
            mrl_left_button.setVisibility(View.VISIBLE);
            mrl_right_button.setVisibility(View.VISIBLE);
            iv_bottom_more.setImageResource(R.mipmap.icon_more_point);
            OperationButtonBean.ButtonBean r = mBtnList.get(0);
            mtv_left.setText(r.getText());
            OperationButtonBean.ButtonBean r1 = mBtnList.get(1);
            mtv_right.setText(r1.getText());

            // Worked example: with 5 buttons, indices 0 and 1 go to the bar and indices 2 to 4
            // fill slots 0 to 2 of arrays sized 3.
            moreBtn = new String[mBtnList.size() - 2];
            moreBtnId = new String[mBtnList.size() - 2];

            for (int i = 0; i < mBtnList.size(); i++) {
                if (i >= 2) {
                    moreBtn[i - 2] = mBtnList.get(i).getText();
                    moreBtnId[i - 2] = mBtnList.get(i).getBtn_id();
                }
            }
        }
    }


    String shop_id = "";

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
