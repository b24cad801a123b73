/*
 * Builds the messages tab: a header pushed below the status bar, buttons for system messages,
 * customer service and the shopping cart, and an embedded message fragment. The root view is
 * cached so the setup in onCreateView, including the EventBus registration, runs once per instance
 * and is undone in onDestroy. onResume shows the embedded messages only when a login token exists
 * and refreshes the cart badge, while sticky EventBus events with code 43 update that badge as the
 * cart changes.
 */
package garneren.com.GongJiang.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;

import garneren.com.GongJiang.Activity.MessageActivity;
import garneren.com.GongJiang.shopcart.ShopCartHelper;
import garneren.com.R;
import garneren.com.Utils.DialogHelper;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.YunXin.YxFragmentHelper;
import garneren.com.util.UIHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class FaXianFragment extends Fragment implements View.OnClickListener {

    private View inflate;
    private RelativeLayout rl_shop_car;
    private RelativeLayout rl_im_header;
    private LinearLayout im_message_fragment;
    private TextView tv_cart_num;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached root on later calls keeps the EventBus registration and the child
        // fragment from being added twice.
        if (inflate == null){

            // A static setting, so it sets the iOS style for every dialog from this library
            // created afterwards, not only this screen's.
            DialogSettings.type=DialogSettings.TYPE_IOS;

            inflate = inflater.inflate(R.layout.fragment_fa_xian, container, false);

            // Because the subscriber is sticky, registering delivers the last posted sticky event
            // straight away.
            EventBusUtil.register(this);

            initView(inflate);
        }

        return inflate;
    }

    private void initView(View inflate) {

        rl_im_header = inflate.findViewById(R.id.rl_im_header);
        // The cast requires the header's parent to be a LinearLayout; the top margin equals the
        // status bar height so the header sits below it.
        LinearLayout.LayoutParams mLayoutParamsMt = (LinearLayout.LayoutParams) rl_im_header.getLayoutParams();
        mLayoutParamsMt.topMargin = ImmersionBar.getStatusBarHeight(getActivity());
        rl_im_header.setLayoutParams(mLayoutParamsMt);

        inflate.findViewById(R.id.ll_system_message).setOnClickListener(this);
        inflate.findViewById(R.id.rl_kefu).setOnClickListener(this);
        im_message_fragment = inflate.findViewById(R.id.im_message_fragment);
        rl_shop_car = inflate.findViewById(R.id.rl_shop_car);
        rl_shop_car.setOnClickListener(this);
        tv_cart_num = inflate.findViewById(R.id.tv_cart_num);


        // Places the message fragment into the im_message_fragment container, which onResume later
        // shows or hides.
        YxFragmentHelper.addMessageFragment(getActivity(),R.id.im_message_fragment);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume so a login or logout elsewhere shows on return; a null or empty
        // token hides the messages.
        String token = RequestPermissionsUtil.getToken(getActivity());
        if (TextUtils.isEmpty(token)){
            im_message_fragment.setVisibility(View.GONE);
        }else{
            im_message_fragment.setVisibility(View.VISIBLE);
        }

        // Refreshes the badge on every return, in addition to the event updates below.
        ShopCartHelper.showCartNum(getActivity(), tv_cart_num);
    }

    /**
     * Stores param in the arguments bundle under the key "ARGS".
     */
    public static Fragment newInstance(String param) {

        Bundle args = new Bundle();

        args.putString("ARGS", param);

        FaXianFragment fragment = new FaXianFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_system_message:
                UIHelper.AllLocalCheck(getActivity(), MessageActivity.class);
                break;
            case R.id.rl_shop_car:
                UIHelper.showShopCartActivity(getActivity());
                break;
            case R.id.rl_kefu:
                DialogHelper.getCustomerServiceDialog(getActivity());
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusUtil.MessageEvent messageEvent) {
        if (messageEvent != null) {
            switch (messageEvent.getCode()) {
                case 43:
                    // The payload must be a boxed Integer for this cast; 3 shows "3", while 0 or
                    // any negative count hides the badge.
                    int num = (int) messageEvent.getData();
                    if (num > 0) {
                        tv_cart_num.setText(String.valueOf(num));
                        tv_cart_num.setVisibility(View.VISIBLE);
                    } else {
                        tv_cart_num.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration made when the root was first inflated.
        EventBusUtil.unregister(this);
    }
}
