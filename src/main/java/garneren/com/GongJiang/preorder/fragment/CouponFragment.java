/*
 * One page of the coupon dialog: it lists either usable or unusable coupons and forwards a tap on
 * a coupon to the OrderCouponFragment that hosts it. The arguments are read in onCreateView and
 * the adapter is built in initView. The parent pushes lists through freshData, which may run
 * before the view exists, so the handler applies the list later. It must be a child of
 * OrderCouponFragment, because selections are passed up with a cast of getParentFragment().
 */
package garneren.com.GongJiang.preorder.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.preorder.adapter.SelectCouponAdapter;
import garneren.com.GongJiang.preorder.bean.PreCouponBean;
import garneren.com.R;
import garneren.com.View.EmptyView;

public class CouponFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private SelectCouponAdapter selectCouponAdapter;
    private String selectId = "";
    private String lab_str = "";
    private int position =0;
    /**
     * Starts as an empty list, so initView always has a non-null list to hand the adapter when
     * freshData has not run yet.
     */
    private List<PreCouponBean> couponList = new ArrayList<>();

    /**
     * @param selectId 选中
     */
    public static CouponFragment newInstance(String lab_str, int position, String selectId) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lab_str", lab_str);
        bundle.putString("select_id", selectId);
        bundle.putInt("position",position);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, null);
        ButterKnife.bind(this, view);
        // getArguments() is only filled when the fragment comes from newInstance.
        selectId = getArguments().getString("select_id");
        lab_str = getArguments().getString("lab_str");
        position= getArguments().getInt("position");
        initView();
        return view;
    }

    private void initView() {
        selectCouponAdapter = new SelectCouponAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty-state text puts "暂无" in front of the page label, so a label of "可用优惠券" gives
        // "暂无可用优惠券".
        selectCouponAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无" + lab_str, R.mipmap.img_empty_coupon));
        selectCouponAdapter.setSelectId(selectId,position);
        selectCouponAdapter.setNewData(couponList);
        mRecyclerView.setAdapter(selectCouponAdapter);

        selectCouponAdapter.setOnCouponSelectListener(new SelectCouponAdapter.OnCouponSelectListener() {
            @Override
            public void onSelect(String selectId, PreCouponBean couponBean) {
                // Redraws every row, so rows that were drawn before this pick are refreshed too.
                selectCouponAdapter.notifyDataSetChanged();
                ((OrderCouponFragment)getParentFragment()).onSelectItem(selectId,couponBean);
            }
        });
    }

    /**
     * Can be called before onCreateView has built the adapter, so the list is stored and applied
     * 200 ms later on the handler. If the adapter still does not exist then, the list is kept in
     * couponList and applied when initView builds the adapter.
     */
    public void freshData(List<PreCouponBean> couponList) {
        this.couponList = couponList;
        // What 17 is paired with case 17 below. The handler reads the couponList field when the
        // message runs, so two quick calls queue two messages and both apply the newer list.
        handler.sendEmptyMessageDelayed(17, 200);
    }

    /**
     * The no-argument Handler uses the Looper of the thread that builds the fragment, so
     * setNewData runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17://刷新
                    // Covers a message that arrives before onCreateView has built the adapter.
                    if (selectCouponAdapter != null) {
                        selectCouponAdapter.setNewData(couponList);
                    }
                    break;
            }
        }
    };

}
