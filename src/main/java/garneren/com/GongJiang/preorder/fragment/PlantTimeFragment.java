/*
 * Shows the bookable time slots of one service day in a four-column grid and marks the slot chosen
 * earlier. The day bean and the earlier time arrive as arguments. onConfirm returns the day and
 * the chosen slot to the hosting activity as its result, then finishes that activity.
 */
package garneren.com.GongJiang.preorder.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.preorder.adapter.PlantTimeRecyclerAdapter;
import garneren.com.GongJiang.preorder.bean.ServiceTimeBean;
import garneren.com.R;
import garneren.com.Utils.SpaceItemDecoration;
import garneren.com.View.EmptyView;

/**
 * 预约时间选择
 */
public class PlantTimeFragment extends Fragment {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Read from the arguments; it can be null, in which case serviceList stays empty and the empty
     * view shows.
     */
    private ServiceTimeBean.DataBean serviceBean;
    private List<ServiceTimeBean.ServiceBean> serviceList = new ArrayList<>();
    private PlantTimeRecyclerAdapter adaper;
    private String select_time = "";

    /**
     * The keys "service_bean" and "select_time" must match the ones read in onCreateView.
     */
    public static PlantTimeFragment newInstance(ServiceTimeBean.DataBean serviceBean,String selectTime) {
        PlantTimeFragment planttimeFragment = new PlantTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("service_bean", serviceBean);
        bundle.putString("select_time", selectTime);

        planttimeFragment.setArguments(bundle);
        return planttimeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plant_time, null);
        ButterKnife.bind(this, view);
        serviceBean = (ServiceTimeBean.DataBean) getArguments().getSerializable("service_bean");
        // If no time was passed this is null; equals(null) then returns false, so no slot is
        // marked.
        select_time=getArguments().getString("select_time");
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        if (serviceBean != null) {
            serviceList = serviceBean.getService();
        }
        adaper = new PlantTimeRecyclerAdapter();
        // Four slots per row.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecycler.addItemDecoration(new SpaceItemDecoration(7, 0));
        mRecycler.setAdapter(adaper);
        adaper.setEmptyView(EmptyView.getView(mRecycler, "对不起，此服务暂时无法预约。", R.mipmap.empty_plant_time));

        // Every matching slot calls setSelectId, so if two slots share the chosen time the later
        // index wins.
        for (int i=0;i<serviceList.size();i++){//标记已选时间
            ServiceTimeBean.ServiceBean serviceBean=serviceList.get(i);
            if (serviceBean.getTime().equals(select_time)){
                adaper.setSelectId(i);
            }
        }

        // Set after the selection, so the first draw already shows the marked slot.
        adaper.setNewData(serviceList);

    }

    private void initData() {

    }

    /**
     * 返回选择的项
     */
    public void onConfirm(){
        // Does nothing when there is no day bean or no slot, so the activity stays open.
        if (serviceBean!=null&&serviceList!=null&&serviceList.size()>0){
            int selectId=adaper.getSelectId();
            // An index outside the list, such as a negative one, leaves the screen open without a
            // result.
            if (selectId<0||selectId>=serviceList.size()){
                return;
            }
            Bundle bundle = new Bundle();
            // Both extras are added to the activity's own launch intent, which is then returned as
            // the result with RESULT_OK.
            bundle.putString("week", serviceBean.getTime());
            bundle.putString("time", serviceList.get(selectId).getTime());
            getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent().putExtras(bundle));
            getActivity().finish();
        }
    }
}
