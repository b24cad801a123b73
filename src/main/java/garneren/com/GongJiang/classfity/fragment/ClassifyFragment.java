/*
 * Shows the category screen: a search header, a cart badge, a menu list and a vertical pager that
 * HomeClassfityHelper fills. The view is inflated, bound and registered on the event bus once,
 * then reused on later onCreateView calls, and it stays registered until onDestroy. Sticky bus
 * events can set the category to jump to (code 32) or update the cart badge (code 43). onResume
 * also refreshes the badge through ShopCartHelper. Taps on the search box and the cart open the
 * search and cart screens.
 */
package garneren.com.GongJiang.classfity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import garneren.com.GongJiang.classfity.util.HomeClassfityHelper;
import garneren.com.GongJiang.myactivitys.BxsSearchActivity;
import garneren.com.GongJiang.shopcart.ShopCartHelper;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.util.UIHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyFragment extends Fragment {

    @BindView(R.id.rv_menu)
    RecyclerView mRvMenu;

    @BindView(R.id.category_viewpager)
    VerticalViewPager mViewpager;

    //搜索view
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @BindView(R.id.rl_search_header)
    LinearLayout ll_search_header;

    private static final String ARGS = "ARGS";

    public static ClassifyFragment newInstance(String str) {
        Bundle args = new Bundle();
        args.putString(ARGS, str);
        ClassifyFragment fragment = new ClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in a field. When the fragment's view is recreated, binding,
        // bus registration and initView therefore run only on the first call, and registration is
        // not repeated.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_classify_layout, null);
            ButterKnife.bind(this, view);
            EventBusUtil.register(this);//EventBus注册
            initView(view);
        }

        return view;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {//这是Fragment显示与否时切屏执行的方法
        super.onHiddenChanged(hidden);
        if (!hidden) {
            EventBusUtil.MessageEvent messageEvent = new EventBusUtil.MessageEvent<Integer>(0, HomeClassfityHelper.getInstance().fromId);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        ShopCartHelper.showCartNum(getActivity(),tv_cart_num);
    }

    public void initView(View v) {
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) ll_search_header.getLayoutParams();
        // Moves the header down by the status bar height so it is not drawn under the status bar.
        ll.topMargin = ImmersionBar.getStatusBarHeight(getActivity());
        ll_search_header.setLayoutParams(ll);

        Log.d("initview", "initview");
        tv_hint.setText("搜索商家、服务...");
        setData();
    }

    /**
     * Category id to jump to, which is -1 until a code-32 event supplies one. setData passes
     * whatever value it holds at that moment.
     */
    private int id = -1;

    public void setData() {
        // Configures the shared helper with the current id and with the advert shown. The helper
        // then fills the menu list and the pager, using the child fragment manager for the pager's
        // pages.
        HomeClassfityHelper.getInstance()
                .setFromId(id)
                .setVisibleAdvert(true)
                .loadClassfity(getActivity(), mRvMenu, mViewpager, getChildFragmentManager());
    }

    @OnClick({R.id.rl_search, R.id.rl_shop_car})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                //跳转 搜索
                StartActivityUtils.startsActivity(getActivity(), BxsSearchActivity.class);
                break;
            case R.id.rl_shop_car:
                UIHelper.showShopCartActivity(getActivity());
                break;
        }
    }


    /**
     * 有消息过来的时候 粘性事件 第一个运行的方法
     *
     * @param messageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(EventBusUtil.MessageEvent messageEvent) {
        // Because the subscription is sticky, the latest posted MessageEvent is also delivered
        // when it was posted before registration. A jump or cart count sent before this screen
        // existed is therefore still applied.
        if (messageEvent != null) {
            receiveEvent(messageEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusUtil.MessageEvent messageEvent) {
    }


    /**
     * 接收消息
     *
     * @param messageEvent
     */
    private void receiveEvent(final EventBusUtil.MessageEvent messageEvent) {
        // Other codes are ignored. getData is cast to Integer, so a handled code with a
        // non-integer payload throws ClassCastException.
        switch (messageEvent.getCode()) {
            case 32: {
                id = (Integer) messageEvent.getData();
                // Only positive ids trigger a jump. For example, data 0 or -1 is stored in id, but
                // the current page stays.
                if(id>0){
                    HomeClassfityHelper.getInstance().fromJump(id);
                }
            }
            break;

            //购物车数量
            case 43: {
                int cartTotal = (int) messageEvent.getData();
                // A total of 3 shows "3" in the badge, while 0 or a negative total hides the badge
                // with GONE.
                if (cartTotal > 0) {
                    tv_cart_num.setText(String.valueOf(cartTotal));
                    tv_cart_num.setVisibility(View.VISIBLE);
                } else {
                    tv_cart_num.setVisibility(View.GONE);
                }
            }
            break;

            case 42:
            {
                int cartAnimationPosition = (int) messageEvent.getData();


            }
            break;
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy matches the one-time registration in onCreateView, since the
        // cached view outlives its own destruction.
        super.onDestroy();
        //反注册EventBus
        EventBusUtil.unregister(this);
    }

}
