/*
 * Base for an order detail screen. After initView binds the views, it holds the order's ids and
 * amounts, shows an order progress list, and lays out up to two bottom action buttons plus an
 * overflow list built from a button list. setBottomButton stores that list, and onClick later
 * reads it by position, so each tap resolves against the last list passed in. Each action tap,
 * whether from a button or the overflow dialog, ends in getOnClick. That method hands the button
 * id and the fields set through setArgams to a new ButtonManager. Subclasses supply the layout id
 * and fill the screen in showView.
 */
package garneren.com.GongJiang.order.lib.orderdetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import garneren.com.GongJiang.order.adapter.OrderProgressAdapter;
import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.GongJiang.order.lib.ButtonManager;
import garneren.com.R;
import garneren.com.Utils.DensityUtils;
import garneren.com.Utils.DialogHelper;
import garneren.com.View.ScrollerLinearLayoutManager;

//所有订单详情
public abstract class AllOrderDetails {
    /*
        ###################################
        ############ 底部选择按钮 ###########
        ###################################
     */

    @BindView(R.id.recycler_view_order_progress)
    RecyclerView mOrderProgressRecyclerView;

    @BindView(R.id.tv_bottom_left_button)
    TextView mtv_left;
    @BindView(R.id.tv_bottom_right_button)
    TextView mtv_right;


    @BindView(R.id.ll_left_button)
    RelativeLayout mrl_left_button;
    @BindView(R.id.ll_right_button)
    RelativeLayout mrl_right_button;

    /**
     * Buttons from the last setBottomButton call, in display order. With two or more buttons,
     * index 0 is the left button and index 1 the right one; a single button is shown in the right
     * slot.
     */
    private List<OperationButtonBean.ButtonBean> mbtnList = new ArrayList<>();

    @BindView(R.id.rl_bottom_more)
    RelativeLayout mrl_bottom_more;
    @BindView(R.id.iv_bottom_more)
    ImageView iv_bottom_more;

    /**
     * Texts and ids of buttons past the first two, kept at matching indexes so that a pick at
     * position p in the overflow dialog resolves to moreBtnId[p]. While both arrays are empty, the
     * more icon opens nothing.
     */
    private String[] moreBtn = new String[]{};
    private String[] moreBtnId = new String[]{};


    /*
        ###################################
        ############ 1、需要传的参数         ###########
        ###################################
     */

    public String order_type = "";

    //需要传的订单号
    public String oid;
    public String order_name;
    public String order_money;
    public String service_time;
    public String back_money;

    String phone = "";
    String yx_id = "";
    String shop_id = "";


    @BindView(R.id.ll_aftersale_history)
    protected LinearLayout ll_aftersale_history;

    public Context mContext;

    /*
        ###################################
        ############ 2、需要用到的适配器        ###########
        ###################################
     */
    protected OrderProgressAdapter orderProgressAdapter;


    /**
     * Must run before any other call, since it fills the annotated view fields from the given view
     * and stores the context that clicks and the overflow dialog rely on.
     */
    public void initView(Context context, View view) {
        ButterKnife.bind(this, view);
        this.mContext = context;

        orderProgressAdapter = new OrderProgressAdapter();
        ScrollerLinearLayoutManager layoutManager = new ScrollerLinearLayoutManager(mContext);
        layoutManager.setScrollEnabled(false);
        mOrderProgressRecyclerView.setLayoutManager(layoutManager);
        mOrderProgressRecyclerView.setAdapter(orderProgressAdapter);

    }

    /**
     * 订单细节配置信息
     *
     * @param objects
     */
    public <T> void setConfig(T... objects) {
        // The first argument must be a String, or the cast throws ClassCastException. The stored
        // type picks the contact branch in onClick and is passed to every ButtonManager.
        this.order_type = (String) objects[0];

        Log.d("order_type", order_type);
    }

    public abstract int layoutId();

    public abstract void showView(Object object);


    @OnClick({R.id.ll_contact_customer, R.id.ll_left_button, R.id.ll_right_button, R.id.rl_bottom_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_contact_customer://联系客服
                // For the artisan type, the order id fills both id arguments. Other types pass the
                // shop id and the value 1 instead; every type also passes the order id and the id
                // from setYx_id.
                if (order_type.equals("order_artisan")) {//工匠频道
                    OrderWork.contactCustom(mContext, order_type, oid, oid, getYx_id());
                } else {
                    OrderWork.contactCustom(mContext, order_type, getShop_id(), 1, oid, getYx_id());
                }
                break;
            case R.id.ll_left_button:
                String left_button_tag = mbtnList.get(0).getBtn_id();
                getOnClick(left_button_tag);
                break;
            case R.id.ll_right_button:
                // With one button, only the right slot is visible and it shows item 0, so a right
                // tap must read index 0 rather than 1.
                String right_button_tag = "";
                if (mbtnList.size() == 1) {
                    right_button_tag = mbtnList.get(0).getBtn_id();
                } else {
                    right_button_tag = mbtnList.get(1).getBtn_id();
                }
                getOnClick(right_button_tag);
                break;
            case R.id.rl_bottom_more://点击更多
                if (moreBtn.length > 0) {
                    // The dialog is raised above the more icon by its estimated height: 50 dp plus
                    // 35 dp per entry. Three overflow entries give 50 + 105 = 155 dp, which is
                    // converted to pixels and passed as a negative y offset.
                    int height = DensityUtils.dp2px(50 + moreBtn.length * 35);
                    DialogHelper.getListDialog(mContext, moreBtn, mrl_bottom_more,
                            0, -height,
                            new DialogHelper.ListDialogItemClick() {
                                @Override
                                public void onItemClick(int position) {
                                    getOnClick(moreBtnId[position]);
                                }
                            });
                }
                break;
        }
    }


    /**
     * A new ButtonManager is built on each tap from the current field values, so setArgams must
     * have run first or null fields are passed on.
     */
    public void getOnClick(String btn_tag) {
        new ButtonManager(mContext, oid, order_type, "", order_name, order_money, service_time, back_money)
                .onClick(btn_tag);
    }

    /*
     ###################################
     ############ 3、底部按钮设置 ###########
     ###################################
     */

    /**
     * 设置底部按钮
     *
     * @param setArgs
     */
    public void setBottomButton(List<OperationButtonBean.ButtonBean> setArgs) {
        mbtnList = setArgs;
        moreBtn = new String[]{};
        moreBtnId = new String[]{};

        if (mbtnList != null && mbtnList.size() > 0) {
            // The overflow lists are reset above, so only the branch for more than two buttons
            // fills them.
            if (mbtnList.size() == 1) {

                mrl_left_button.setVisibility(View.GONE);
                mrl_right_button.setVisibility(View.VISIBLE);
                iv_bottom_more.setImageResource(R.mipmap.newbxstabmore);
                OperationButtonBean.ButtonBean buttonBean = mbtnList.get(0);
                mtv_right.setText(buttonBean.getText());
            } else if (mbtnList.size() == 2) {
                mrl_left_button.setVisibility(View.VISIBLE);
                mrl_right_button.setVisibility(View.VISIBLE);
                iv_bottom_more.setImageResource(R.mipmap.newbxstabmore);
                OperationButtonBean.ButtonBean ll_left_button = mbtnList.get(0);
                mtv_left.setText(ll_left_button.getText());
                OperationButtonBean.ButtonBean ll_right_button = mbtnList.get(1);
                mtv_right.setText(ll_right_button.getText());
            } else if (mbtnList.size() > 2) {
                mrl_left_button.setVisibility(View.VISIBLE);
                mrl_right_button.setVisibility(View.VISIBLE);
                iv_bottom_more.setImageResource(R.mipmap.icon_more_point);

                OperationButtonBean.ButtonBean left_button = mbtnList.get(0);
                mtv_left.setText(left_button.getText());
                OperationButtonBean.ButtonBean right_button = mbtnList.get(1);
                mtv_right.setText(right_button.getText());
                // The overflow size is the count past the first two. For five buttons, the arrays
                // get three slots, and items 2, 3 and 4 land at 0, 1 and 2.
                moreBtn = new String[mbtnList.size() - 2];
                moreBtnId = new String[mbtnList.size() - 2];
                for (int i = 0; i < mbtnList.size(); i++) {
                    if (i >= 2) {
                        moreBtn[i - 2] = mbtnList.get(i).getText();
                        moreBtnId[i - 2] = mbtnList.get(i).getBtn_id();
                    }
                }
            }
        } else {//隐藏所有按钮
            // A null or empty list hides both action slots and restores the plain more icon. The
            // overflow arrays stay empty from the reset, so tapping more does nothing.
            mrl_left_button.setVisibility(View.GONE);
            mrl_right_button.setVisibility(View.GONE);
            iv_bottom_more.setImageResource(R.mipmap.newbxstabmore);
        }
    }


    /**
     * Expects at least five Strings in this order: oid, order_name, order_money, service_time and
     * back_money. Fewer arguments throw ArrayIndexOutOfBoundsException, and non-String values
     * throw ClassCastException.
     */
    public <T> void setArgams(T... objects) {
        oid = (String) objects[0];
        order_name = (String) objects[1];
        order_money = (String) objects[2];
        service_time = (String) objects[3];
        back_money = (String) objects[4];
    }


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


    /**
     * Read by the non-artisan contact branch in onClick; it stays empty until setShop_id is
     * called.
     */
    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
