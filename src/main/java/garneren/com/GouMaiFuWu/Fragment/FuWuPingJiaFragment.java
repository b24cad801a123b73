/*
 * Shows the comments for one item, whose id comes in through newInstance, with a count for each
 * comment category and five filter tabs. onCreateView reads that id and requests type "0".
 * initData then sends goods_id, type and page 1 with OkGo. On a response whose code is "1" it
 * either shows the empty view, or fills the counts through initView and the list through initRcv.
 * Each tab click turns its own label pair blue and the other four pairs black, sets a FuWuAdapter
 * built with a tab-specific number, and requests again with that tab's type. The inflated root
 * view, the request map and the item id are shared by all these steps.
 */
package garneren.com.GouMaiFuWu.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import garneren.com.GouMaiFuWu.Adapter.FuWuAdapter;
import garneren.com.GouMaiFuWu.Adapter.PingJiaAdapter;
import garneren.com.GouMaiFuWu.Gson.PingJiaGson;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 界面：服务评价
 */
@SuppressLint("ValidFragment")
public class FuWuPingJiaFragment extends Fragment implements View.OnClickListener {
    private int i =2;
    private RecyclerView rcv_pingjia;
    private PingJiaAdapter adapter;
    private View inflate;
    private FuWuAdapter fuwupinglun;
    /**
     * The ten views come in number/label pairs, one pair per tab. The "all" pair is looked up in
     * onCreateView. The other four are looked up only in initView, which runs after the first
     * response with a non-empty comment list.
     */
    private TextView tv_haopingpinglun_num,tv_haopingpinglun,
            tv_zhongpingpinglun_num,tv_zhongpingpinglun,
            tv_chapingpinglun_num,tv_chapingpinglun,
            tv_youtupinglun_num,tv_youtupinglun,
            tv_quanbupinglun_num,tv_quanbupinglun;
    /**
     * One map is reused for every request. Each initData call overwrites the same three keys, so
     * no key from an earlier tab is left behind.
     */
    private Map<String, String>map;
    private int id;
    /**
     * Bundle key under which newInstance stores the item id and onCreateView reads it back.
     */
    private static final String KEY="ARGS";
    private SmartRefreshLayout refreshLayouts;
    private LinearLayout ll_emptyorderlb;
    private RelativeLayout gif1;

    /**
     * 创建带商品id参数的评价界面
     * @return
     */
    public static Fragment newInstance(int goodsId) {
        // Keeping the id in the argument bundle rather than a constructor field lets it survive
        // when the framework recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY, goodsId);
        FuWuPingJiaFragment mFragment = new FuWuPingJiaFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        inflate = inflater.inflate(R.layout.fragment_fu_wu_ping_jia, container, false);
        map = new HashMap<>();
        refreshLayouts = inflate.findViewById(R.id.refreshLayouts);
        gif1 = inflate.findViewById(R.id.gif1);
        ll_emptyorderlb = inflate.findViewById(R.id.ll_emptyorderlb);
        tv_quanbupinglun_num = inflate.findViewById(R.id.tv_quanbupinglun_num);
        tv_quanbupinglun = inflate.findViewById(R.id.tv_quanbupinglun);
        // The "all" tab starts highlighted because the first request below asks for type "0", the
        // same type initquanbu sends.
        tv_quanbupinglun_num.setTextColor(getResources().getColor(R.color.blue_4285f4));
        tv_quanbupinglun.setTextColor(getResources().getColor(R.color.blue_4285f4));
        // getArguments holds the id only when the fragment was built through newInstance. The id
        // must be read before initData, which copies it into the request map.
        id = getArguments().getInt(KEY);
        initData("0");
        return inflate;
    }

    private void initData(String type){
        // Example: for item id 42 opened on the 差评 tab, the query carries goods_id=42, type=3,
        // page=1.
        map.put("goods_id", String.valueOf(id));
        map.put("type",type);
        map.put("page", "1");
        OkGo.get(Contacts.FuWuPingJiaURl)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Loading indicator is shown before the request goes out and hidden in
                        // onSuccess or onError.
                        gif1.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Hides the loading view on a network failure as well. The toast takes its
                        // context from gif1, so it does not depend on getActivity.
                        gif1.setVisibility(View.GONE);
                        ToastUtils.showShortToast(gif1.getContext(),"网络请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("服务评价",s);
                        // Hidden before parsing, so the loading view also disappears when the JSON
                        // below fails to parse.
                        gif1.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code "1" has its full body parsed by Gson into PingJiaGson. Any
                            // other code shows the server's "msg" text as a toast.
                            if (jsonObject.getString("code").equals("1")){
                                Gson gson = new Gson();
                                final PingJiaGson pingJiaGson = gson.fromJson(s,PingJiaGson.class);
                                // With an empty comment list only the visibility of the two
                                // containers changes. initView and initRcv are not called, so the
                                // counts and list views are not updated.
                                if (pingJiaGson.getData().getComments().isEmpty()){
                                    refreshLayouts.setVisibility(View.GONE);
                                    ll_emptyorderlb.setVisibility(View.VISIBLE);
                                }else {
                                    refreshLayouts.setVisibility(View.VISIBLE);
                                    ll_emptyorderlb.setVisibility(View.GONE);
                                    // Tab click listeners are bound inside initView, so the tabs
                                    // respond only after the first response that has comments.
                                    initView(pingJiaGson);
                                    initRcv(pingJiaGson);
                                }
                            }else {
                                ToastUtils.showShortToast(getActivity(),jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A parse error is only logged. No message is shown, and the loading
                            // view was already hidden above.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initRcv(PingJiaGson pingJiaGson) {
        // Every successful non-empty response installs a new layout manager and a new
        // PingJiaAdapter. This replaces whatever adapter a tab click set just before the request.
        rcv_pingjia = inflate.findViewById(R.id.rcv_pingjia);
        rcv_pingjia.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        adapter = new PingJiaAdapter(getActivity(),pingJiaGson.getData().getComments());
        rcv_pingjia.setAdapter(adapter);
        adapter.setOnItemClickListener(new PingJiaAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
            }
            @Override
            public void onLongClick(int position) {
            }
        });
    }

    private void initView(PingJiaGson pingJiaGson) {
        inflate.findViewById(R.id.bt_pingjia_quanbu).setOnClickListener(this);
        inflate.findViewById(R.id.bt_pingjia_haoping).setOnClickListener(this);
        inflate.findViewById(R.id.bt_pingjia_zhongping).setOnClickListener(this);
        inflate.findViewById(R.id.bt_pingjia_chaping).setOnClickListener(this);
        inflate.findViewById(R.id.bt_pingjia_youtu).setOnClickListener(this);
        tv_haopingpinglun_num = inflate.findViewById(R.id.tv_haopingpinglun_num);
        tv_haopingpinglun = inflate.findViewById(R.id.tv_haopingpinglun);
        tv_zhongpingpinglun_num = inflate.findViewById(R.id.tv_zhongpingpinglun_num);
        tv_zhongpingpinglun = inflate.findViewById(R.id.tv_zhongpingpinglun);
        tv_chapingpinglun_num = inflate.findViewById(R.id.tv_chapingpinglun_num);
        tv_chapingpinglun = inflate.findViewById(R.id.tv_chapingpinglun);
        tv_youtupinglun_num = inflate.findViewById(R.id.tv_youtupinglun_num);
        tv_youtupinglun = inflate.findViewById(R.id.tv_youtupinglun);

        // Appending "" turns the number into a String. Passing a bare int to setText would make
        // Android treat it as a string resource id.
        tv_quanbupinglun_num.setText(pingJiaGson.getData().getTotal()+"");
        // Counts map to tabs as follows: top goes to 好评, middle to 中评, low to 差评 and annex to 有图.
        tv_haopingpinglun_num.setText(pingJiaGson.getData().getTop()+"");
        tv_zhongpingpinglun_num.setText(pingJiaGson.getData().getMiddle()+"");
        tv_chapingpinglun_num.setText(pingJiaGson.getData().getLow()+"");
        tv_youtupinglun_num.setText(pingJiaGson.getData().getAnnex()+"");
    }
    @Override
    public void onClick(View v) {
        // Each tab button leads to a request type: 全部 "0", 好评 "1", 中评 "2", 差评 "3", 有图 "4".
        switch (v.getId()){
            case R.id.bt_pingjia_youtu://有图
                initYoutu();
                break;
            case R.id.bt_pingjia_chaping://差评
                initChaping();
                break;
            case R.id.bt_pingjia_zhongping://中评
                initZhongping();
                break;
            case R.id.bt_pingjia_haoping://好评
                initHaoping();
                break;
            case R.id.bt_pingjia_quanbu://全部
                initquanbu();
                break;
        default:
            break;
        }
    }
    /**
     * Sets up the 有图 tab: highlights its pair, sets a FuWuAdapter built with 6, then requests type
     * "4".
     */
    private void initYoutu() {
        tv_quanbupinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_quanbupinglun.setTextColor(getResources().getColor(R.color.black));
        tv_haopingpinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_haopingpinglun.setTextColor(getResources().getColor(R.color.black));
        tv_zhongpingpinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_zhongpingpinglun.setTextColor(getResources().getColor(R.color.black));
        tv_chapingpinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_chapingpinglun.setTextColor(getResources().getColor(R.color.black));

        tv_youtupinglun_num.setTextColor(getResources().getColor(R.color.blue_4285f4));
        tv_youtupinglun.setTextColor(getResources().getColor(R.color.blue_4285f4));
        // The FuWuAdapter stays on the list until a non-empty response arrives and initRcv swaps
        // in a PingJiaAdapter.
        fuwupinglun = new FuWuAdapter(getActivity(),R.layout.item_rcv_fuwu_pinglun,6);
        rcv_pingjia.setAdapter(fuwupinglun);
        initData("4");
    }
    /**
     * Sets up the 差评 tab: highlights its pair, sets a FuWuAdapter built with 5, then requests type
     * "3".
     */
    private void initChaping() {
        tv_quanbupinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_quanbupinglun.setTextColor(getResources().getColor(R.color.black));
        tv_haopingpinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_haopingpinglun.setTextColor(getResources().getColor(R.color.black));
        tv_zhongpingpinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_zhongpingpinglun.setTextColor(getResources().getColor(R.color.black));

        tv_chapingpinglun_num.setTextColor(getResources().getColor(R.color.blue_4285f4));
        tv_chapingpinglun.setTextColor(getResources().getColor(R.color.blue_4285f4));
        tv_youtupinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_youtupinglun.setTextColor(getResources().getColor(R.color.black));
        fuwupinglun = new FuWuAdapter(getActivity(),R.layout.item_rcv_fuwu_pinglun,5);
        rcv_pingjia.setAdapter(fuwupinglun);
        initData("3");
    }
    /**
     * Sets up the 中评 tab: highlights its pair, sets a FuWuAdapter built with 3, then requests type
     * "2".
     */
    private void initZhongping() {
        tv_quanbupinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_quanbupinglun.setTextColor(getResources().getColor(R.color.black));
        tv_haopingpinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_haopingpinglun.setTextColor(getResources().getColor(R.color.black));

        tv_zhongpingpinglun_num.setTextColor(getResources().getColor(R.color.blue_4285f4));
        tv_zhongpingpinglun.setTextColor(getResources().getColor(R.color.blue_4285f4));
        tv_chapingpinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_chapingpinglun.setTextColor(getResources().getColor(R.color.black));
        tv_youtupinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_youtupinglun.setTextColor(getResources().getColor(R.color.black));
        fuwupinglun = new FuWuAdapter(getActivity(),R.layout.item_rcv_fuwu_pinglun,3);
        rcv_pingjia.setAdapter(fuwupinglun);
        initData("2");
    }
    /**
     * Sets up the 好评 tab: highlights its pair, sets a FuWuAdapter built with 2, then requests type
     * "1".
     */
    private void initHaoping() {
        tv_quanbupinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_quanbupinglun.setTextColor(getResources().getColor(R.color.black));

        tv_haopingpinglun_num.setTextColor(getResources().getColor(R.color.blue_4285f4));
        tv_haopingpinglun.setTextColor(getResources().getColor(R.color.blue_4285f4));
        tv_zhongpingpinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_zhongpingpinglun.setTextColor(getResources().getColor(R.color.black));
        tv_chapingpinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_chapingpinglun.setTextColor(getResources().getColor(R.color.black));
        tv_youtupinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_youtupinglun.setTextColor(getResources().getColor(R.color.black));
        fuwupinglun = new FuWuAdapter(getActivity(),R.layout.item_rcv_fuwu_pinglun,2);
        rcv_pingjia.setAdapter(fuwupinglun);
        initData("1");
    }

    /**
     * Sets up the 全部 tab and returns to the starting state: highlights the "all" pair, sets a
     * FuWuAdapter built with 1, then requests type "0".
     */
    private void initquanbu() {
        tv_quanbupinglun_num.setTextColor(getResources().getColor(R.color.blue_4285f4));
        tv_quanbupinglun.setTextColor(getResources().getColor(R.color.blue_4285f4));
        tv_haopingpinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_haopingpinglun.setTextColor(getResources().getColor(R.color.black));
        tv_zhongpingpinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_zhongpingpinglun.setTextColor(getResources().getColor(R.color.black));
        tv_chapingpinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_chapingpinglun.setTextColor(getResources().getColor(R.color.black));
        tv_youtupinglun_num.setTextColor(getResources().getColor(R.color.black));
        tv_youtupinglun.setTextColor(getResources().getColor(R.color.black));
        fuwupinglun = new FuWuAdapter(getActivity(),R.layout.item_rcv_fuwu_pinglun,1);
        rcv_pingjia.setAdapter(fuwupinglun);
        initData("0");
    }
}
