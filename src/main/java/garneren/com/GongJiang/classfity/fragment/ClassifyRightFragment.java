/*
 * Shows one top-level category's content: an optional advert banner above a list that
 * ClassfityHelper fills for one_id. newInstance packs the id, name, advert flag and selection
 * settings into arguments. lazyLoad reads them back, builds the views and then requests the data.
 * Selections made in the list replace ids and names and are forwarded to the listener from
 * setOnSelectListener, and a bus event with code 0 reloads the list.
 */
package garneren.com.GongJiang.classfity.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.classfity.adapter.ClassfityHomeAdapter;
import garneren.com.GongJiang.classfity.util.ClassfityHelper;
import garneren.com.GongJiang.classfity.util.ClassifySelectListener;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.View.LazyLoadFragment;
import garneren.com.util.AdvertHelper;

public class ClassifyRightFragment extends LazyLoadFragment {
    private ClassfityHomeAdapter homeAdapter;
    RecyclerView mRecyclerView;
    Banner mAdvert;


    private View view;
    private String one_id, one_name;

    private boolean isVisibleAdvert = true;

    private boolean isSelected = false;
    /**
     * Used as the fallback when the arguments lack "select_way".
     */
    private int selectWay = 2;
    private List<String> ids = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    public ClassifyRightFragment() {

    }

    public static ClassifyRightFragment newInstance(String one_id, String one_name, boolean isVisibleAdvert,
                                                    boolean isSelected, int selectWay, List<String> ids, List<String> names) {
        ClassifyRightFragment fragment = new ClassifyRightFragment();
        Bundle args = new Bundle();
        args.putString("one_id", one_id);
        args.putString("one_name", one_name);
        args.putBoolean("is_advert", isVisibleAdvert);
        args.putBoolean("is_selected", isSelected);
        args.putInt("select_way", selectWay);
        // Callers must pass ArrayList instances, because any other List type makes these casts
        // throw ClassCastException.
        args.putStringArrayList("ids", (ArrayList<String>) ids);
        args.putStringArrayList("names", (ArrayList<String>) names);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void lazyLoad() {

        // Every field that initView and initData use is set here, just before they run. A missing
        // list key leaves ids or names null.
        one_id = getArguments().getString("one_id");
        one_name = getArguments().getString("one_name");
        isVisibleAdvert = getArguments().getBoolean("is_advert");
        isSelected = getArguments().getBoolean("is_selected");
        selectWay = getArguments().getInt("select_way", selectWay);
        ids = getArguments().getStringArrayList("ids");
        names = getArguments().getStringArrayList("names");

        initView();
        initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_classfity_right;
    }

    private void initView() {

        mRecyclerView = (RecyclerView) findViewById(R.id.classfiry_right_recycler);
        mAdvert = (Banner) findViewById(R.id.banner_classfity_advert);

        if (isVisibleAdvert) {
            mAdvert.setVisibility(View.VISIBLE);
            AdvertHelper.getInstance().categoryView(getActivity(), one_name, mAdvert, 3.5714285714285716);
        } else {
            mAdvert.setVisibility(View.GONE);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The selection state reaches the adapter before it is attached, so the first layout
        // already shows the preselected ids and names.
        homeAdapter = new ClassfityHomeAdapter();

        homeAdapter.setSelect(isSelected, selectWay, ids, names);

        mRecyclerView.setAdapter(homeAdapter);
        homeAdapter.setOnSelectClickListener(new ClassifySelectListener() {
            @Override
            public void onSelect(List<String> ids, List<String> names) {
                ClassifyRightFragment.this.ids = ids;
                ClassifyRightFragment.this.names = names;

                onSelectListener.onSelect(ClassifyRightFragment.this.ids, ClassifyRightFragment.this.names);
            }
        });
    }

    private void initData() {
        new ClassfityHelper().initData(getActivity(), one_id, new ClassfityHelper.ClassfityHelpterCall() {
            @Override
            public void onSuccess(Object obj) {
                // The result is cast to a raw List and replaces all data the adapter held.
                List datas = (List) obj;
                homeAdapter.setNewData(datas);
            }
        });
    }


    public ClassifySelectListener onSelectListener;

    public void setOnSelectListener(ClassifySelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;

    }

    /**
     * Redraws the adapter with another selection while keeping this fragment's isSelected and
     * selectWay. The fragment's own ids and names stay unchanged, and the call does nothing before
     * lazyLoad has built the adapter.
     */
    public void notifityAdapter(List<String> ids, List<String> names) {

        if (homeAdapter != null) {
            homeAdapter.setSelect(isSelected, selectWay, ids, names);
            homeAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent messageEvent) {
        super.receiveEvent(messageEvent);
        switch (messageEvent.getCode()) {
            case 0:
                // one_id stays null until lazyLoad reads the arguments, so a code-0 event that
                // arrives earlier does not trigger a load.
                if (one_id != null) {
                    initData();
                }
                break;
        }

    }

}
