/*
 * Bottom dialog with two tabs, usable and unusable coupons, each holding a CouponFragment page.
 * onCreateView reads both lists and the current selection from the arguments and sizes the window.
 * initView then builds the pager and the tabs, and initData pushes the tab counts and lists into
 * the pages. A page reports a pick through onSelectItem, which only stores it. The confirm button
 * passes the stored pick, or the original selection, to the listener set through
 * setOnCouponSelectListener, which must be set before confirm is tapped.
 */
package garneren.com.GongJiang.preorder.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.preorder.adapter.OrderCouponFragmentAdapter;
import garneren.com.GongJiang.preorder.bean.PreCouponBean;
import garneren.com.R;
import garneren.com.Utils.DensityUtils;

public class OrderCouponFragment extends DialogFragment {

    /**
     * The number of entries sets the tab count and how many sizes freshTabLayout reads.
     */
    private String[] labArray = new String[]{"可用优惠券","不可用优惠券"};
    @BindView(R.id.coupon_tabs)
    TabLayout tabLayout;
    @BindView(R.id.vp_order_coupon)
    ViewPager mViewPager;
    /**
     * Set only by onSelectItem, so it stays null until a page reports a pick.
     */
    private PreCouponBean couponBean;//通知给上一层
    private PreCouponBean selectCouponBean;//当前选中的对象
    private OrderCouponFragmentAdapter fragmentAdapter;
    /**
     * Index of the selected tab; addTabLayout reads it to bold the starting tab, which is the
     * first because index starts at 0.
     */
    private int index = 0;
    private String selectId;
    private String gid;
    private String num;
    private List<PreCouponBean> available =new ArrayList<>();//可用的优惠券列表
    private List<PreCouponBean> no_available =new ArrayList<>();//不可用优惠券列表
    private CouponFragment avaiFragment;
    private CouponFragment noavaiFragment;


    /**
     * The bundle must carry "visible", "novisible", "select_id" and "selectBean", which
     * onCreateView reads.
     */
    public static OrderCouponFragment newInstance(Bundle bundle){
        OrderCouponFragment orderCouponFragment= new OrderCouponFragment();
        orderCouponFragment.setArguments(bundle);
        return orderCouponFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set in onCreate so it is in place when the dialog is built afterwards.
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.dialog_fragment);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_selecte_coupon, null);
        ButterKnife.bind(this, view);
        Bundle bundle=getArguments();
        // Unchecked casts: the extras must hold lists of PreCouponBean. A missing key gives null,
        // which initData counts as 0.
        available = (List<PreCouponBean>) bundle.getSerializable("visible");//获取可用的
        no_available = (List<PreCouponBean>) bundle.getSerializable("novisible");//获取不可用的
        selectId = bundle.getString("select_id");//当前选中的编号
        selectCouponBean =(PreCouponBean)bundle.getSerializable("selectBean");//当前选中的实体

        // Together with the next line, neither back nor a tap outside closes the dialog, so only
        // the three buttons in onClick dismiss it.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // ColorDrawable(0) is fully transparent, so the window itself draws no background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm=getActivity().getResources().getDisplayMetrics();
        //需要时去掉系统的title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //宽度铺满，高度为屏幕高度减去160dp
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels-DensityUtils.dp2px(160f));
        //设置弹窗位置  Gravity.BOTTOM底部    Gravity.TOP顶部   默认是中心Gravity.CENTER
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        //设置动画
        getDialog().getWindow().setWindowAnimations(R.style.EnterExitAnimation);

        // initView must run before initData, because initData reads the fragmentAdapter that
        // initView creates.
        initView(view);
        initData();
        return view;
    }

    /**
     * 初始化tablayout
     */
    private void initView(View view) {
        // With two pages, a limit of 1 keeps both pages alive while either is shown.
        mViewPager.setOffscreenPageLimit(1);
        fragmentAdapter= new OrderCouponFragmentAdapter(getChildFragmentManager(),labArray,selectId);
        mViewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        // Must follow setupWithViewPager, which creates the tabs that addTabLayout fetches with
        // getTabAt.
        addTabLayout();
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int postion=tab.getPosition();
                index=postion;
                // Relies on addTabLayout having given every tab a custom view that holds tv_title.
                TextView textView=(TextView)tab.getCustomView().findViewById(R.id.tv_title);
                textView.getPaint().setFakeBoldText(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView=(TextView)tab.getCustomView().findViewById(R.id.tv_title);
                textView.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.ll_cancle, R.id.ll_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_cancle:
                dismiss();
                break;
            case R.id.ll_confirm:

                // With no pick made in this dialog but an id passed in, confirm returns the
                // original selectBean. With an empty id and no pick, the listener receives null.
                if (couponBean==null&&!TextUtils.isEmpty(selectId)){
                    couponBean=selectCouponBean;
                }
                // Throws NullPointerException if setOnCouponSelectListener was never called.
                onCouponSelectListener.onSelect(couponBean);//通知代理
                dismiss();
                break;
        }
    }

    /**
     * 为每个标签设置自定义布局
     */
    public void addTabLayout() {
        // Replaces each tab's default look with a custom view holding tv_title, so the bolding and
        // freshTabLayout can reach the label.
        for (int i = 0; i < labArray.length; i++) {
            //标签
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            //新建一个布局
            View two = View.inflate(getActivity(), R.layout.order_coupon_magic_layout, null);
            TextView title = (TextView) two.findViewById(R.id.tv_title);
            title.setText(labArray[i]);
            if(index==i){
                title.getPaint().setFakeBoldText(true);
            } else{
                title.getPaint().setFakeBoldText(false);
            }
            tab.setCustomView(two);
        }
    }

    /**
     * 填充tablaout
     */
    public void freshTabLayout(int[] size){
        // size must have at least labArray.length entries. With 3 usable and 0 unusable coupons,
        // the tabs read "可用优惠券(3)" and "不可用优惠券(0)".
        for (int i=0;i<labArray.length;i++){
            TabLayout.Tab tab =tabLayout.getTabAt(i);
            // Stops at the first missing tab instead of failing on it.
            if (tab==null){
                break;
            }
            View view=tab.getCustomView();
            TextView title=(TextView)view.findViewById(R.id.tv_title);
            title.setText(labArray[i]+"("+size[i]+")");
        }
    }

    private void initData() {
        // A null or empty list counts as 0.
        freshTabLayout(new int[]{available!=null&&available.size()>0?available.size():0,no_available!=null&&no_available.size()>0?no_available.size():0});
        // The casts assume the adapter's two pages are CouponFragments. Their views may not exist
        // yet, which is why freshData holds the list until the adapter is built.
        avaiFragment=(CouponFragment)fragmentAdapter.getFragment(0);
        noavaiFragment=(CouponFragment)fragmentAdapter.getFragment(1);
        avaiFragment.freshData(available);
        noavaiFragment.freshData(no_available);
    }


    /**
     * Called by a CouponFragment page; it only records the pick. Closing or cancelling drops it,
     * and confirm delivers it.
     */
    public void onSelectItem(String selectId,PreCouponBean couponBean){
        this.couponBean=couponBean;
        this.selectId=selectId;
    }

    public interface OnCouponSelectListener {
        void onSelect(PreCouponBean couponBean);
    }

    private OnCouponSelectListener onCouponSelectListener;

    public void setOnCouponSelectListener(OnCouponSelectListener onCouponSelectListener) {
        this.onCouponSelectListener = onCouponSelectListener;
    }

}
