/*
 * Shows the goods of one second-level category near a given location, with an empty-state view
 * when there are none. The category id, longitude, latitude and city code arrive through the
 * four-argument constructor and are copied into the arguments bundle. onCreateView reads them back
 * from the bundle, so they survive re-creation. initView posts them to ShangPinLieBiaoURL. A
 * response with code "1" and at least one goods entry shows the list through initData, while an
 * empty list shows ll_emptyorderlb instead. Taps on a row open FuWuDetailActivity, and taps on its
 * shop area open DianPuActivity.
 */
package garneren.com.GouMaiFuWu.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GouMaiFuWu.Activity.DianPuActivity;
import garneren.com.GouMaiFuWu.Activity.FuWuDetailActivity;
import garneren.com.GouMaiFuWu.Adapter.ErJiFenLeiAdapter;
import garneren.com.GouMaiFuWu.Gson.ErJiFenLei;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class PurchasingWoDeFragment extends Fragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View rootView;
    private String category_two_id;
    /**
     * The last parsed response. The click handlers read the goods and shop lists from this field
     * rather than from initData's parameter.
     */
    private ErJiFenLei fenLei;
    /**
     * Empty-state view. It is shown in place of refreshLayout when the goods list is empty, and
     * hidden otherwise.
     */
    private LinearLayout ll_emptyorderlb;
    private ErJiFenLeiAdapter adapter;
    private String lon;
    private String lat;
    private String cityCode;

    public PurchasingWoDeFragment() {
    }

    /**
     * Arguments arrive through a custom constructor, which also puts them in the arguments bundle;
     * ValidFragment suppresses the lint error. If the system recreates the fragment with the no-arg
     * constructor, these fields are read back from that bundle.
     */
    public PurchasingWoDeFragment(String category_two_id, String lon, String lat, String cityCode) {
        this.category_two_id = category_two_id;
        this.lon = lon;
        this.lat = lat;
        this.cityCode = cityCode;
        Bundle args = new Bundle();
        args.putString("category_two_id", category_two_id);
        args.putString("lon", lon);
        args.putString("lat", lat);
        args.putString("cityCode", cityCode);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root view gets no layout parameters from the
        // container.
        rootView = inflater.inflate(R.layout.fragment_purchasing_wo_de, null);
        // The bundle takes priority. When it is null the fields keep whatever the constructor set,
        // which is null for the no-arg constructor.
        if (getArguments() != null) {
            category_two_id = getArguments().getString("category_two_id");
            lon = getArguments().getString("lon");
            lat = getArguments().getString("lat");
            cityCode = getArguments().getString("cityCode");
        }
        initView(rootView);

        return rootView;
    }

    private void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ll_emptyorderlb = (LinearLayout) view.findViewById(R.id.ll_emptyorderlb);
        // The request keys differ from the bundle keys: category_two_id is sent as "category_two"
        // and cityCode as "city_code".
        Map<String, String> params = new HashMap<String, String>();
        params.put("category_two",category_two_id);
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("city_code", cityCode);
        PostRequest post=OkGo.post(Contacts.ShangPinLieBiaoURL);
        post.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {

                try {
                    JSONObject object = new JSONObject(body);
                    // Only code "1" is parsed. Any other code shows msg as a toast, and a
                    // JSONException is only printed, which leaves both views in their layout's
                    // initial visibility.
                    if (object.getString("code").equals("1")) {
                        Gson gson = new Gson();
                         fenLei = gson.fromJson(body, ErJiFenLei.class);
                        // The goods-list size picks which view is shown. For example, 3 goods show
                        // refreshLayout with 3 rows, while 0 goods hide it and show
                        // ll_emptyorderlb.
                        if(fenLei.getData().getGoods_list().size()>0){
                            refreshLayout.setVisibility(View.VISIBLE);
                            ll_emptyorderlb.setVisibility(View.GONE);
                            initData(fenLei.getData().getGoods_list());
                        }else{
                            refreshLayout.setVisibility(View.GONE);
                            ll_emptyorderlb.setVisibility(View.VISIBLE);
                        }

                    } else {
                        ToastUtils.showShortToast(getActivity(), object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    private void initData(final List<ErJiFenLei.DataBean.GoodsListBean> goodlist) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The orientation is set after the manager is attached, and it is the vertical default
        // anyway.
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new ErJiFenLeiAdapter(getActivity(), goodlist);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ErJiFenLeiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getActivity(), FuWuDetailActivity.class);
                // The position indexes the goods list of fenLei. The id goes under "详情", and "id"
                // is fixed at 0.
                intent.putExtra("详情", (fenLei.getData().getGoods_list().get(position).getId()));
                intent.putExtra("id", 0);
                startActivity(intent);

            }

            @Override
            public void onLongClick(int position) {
            }
        });

        adapter.setOnItemDianPuClickListener(new ErJiFenLeiAdapter.OnItemDianPuClickListener() {
            @Override
            public void OnItemDianPuClick(int position) {
                Intent intent = new Intent(getActivity(), DianPuActivity.class);
                // The shop tap's position is used as an index into getShop_list, not into the
                // goods list the adapter was given.
                intent.putExtra("id", (fenLei.getData().getShop_list().get(position).getId()));
                startActivity(intent);
            }

        });
    }


}
