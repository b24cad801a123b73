/*
 * Loads one shop's reviews from the server and shows them in a list, with five tabs that filter by
 * rating or by pictures. onCreateView highlights the all tab and calls initData, which sends the
 * shop id and a filter code as a GET request. On a code "1" reply, initData parses the body with
 * Gson into DPPingJia; if the list is non-empty, initView fills the tab counts and wires the tab
 * clicks, and initRcv rebuilds the list. Each tab handler recolors the labels, puts a placeholder
 * adapter in the list and calls initData again. Tab listeners, rcv_pingjia and most label fields
 * are set only after a first non-empty reply.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GouMaiFuWu.Adapter.DPPingJiaAdapter;
import garneren.com.GouMaiFuWu.Adapter.FuWuAdapter;
import garneren.com.GouMaiFuWu.Adapter.PingJiaAdapter;
import garneren.com.GouMaiFuWu.Gson.DPPingJia;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a shop's reviews with five filter tabs (all, good, middle, bad, with pictures). The shop
 * id arrives through the constructor, which also stores it in the arguments so it is restored if
 * the system recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class DianPuPingJiaFragment  extends Fragment implements View.OnClickListener{
    /**
     * Root view from onCreateView; every later findViewById lookup goes through it.
     */
    private View inflate;
    /**
     * Shop id sent as "shop_id" on every review request; set in the constructor (or read back from
     * the arguments after a recreate) and never changed.
     */
    private int id;
    /**
     * The all-tab pair is found in onCreateView, the other eight only in initView, so they stay
     * null until a first non-empty response arrives.
     */
    private TextView tv_quanbupinglun_num,tv_quanbupinglun,tv_haopingpinglun_num,tv_haopingpinglun
            ,tv_zhongpingpinglun_num,tv_zhongpingpinglun,tv_chapingpinglun_num,tv_chapingpinglun,
            tv_youtupinglun_num,tv_youtupinglun;
    /**
     * Shown instead of refreshLayouts when the server returns zero reviews.
     */
    private LinearLayout ll_emptyorderlb;
    /**
     * Assigned in initRcv. The tab handlers call setAdapter on it, and they can only run after
     * initRcv because tab listeners are wired in the same success branch.
     */
    private RecyclerView rcv_pingjia;
    private PingJiaAdapter pingjia;
    /**
     * Adapter a tab handler installs at once; it stays in the list until a later non-empty
     * response makes initRcv replace it.
     */
    private FuWuAdapter fuwupinglun;
    /**
     * Last parsed response, overwritten on each successful code "1" reply.
     */
    private  DPPingJia pingJia;

    /**
     * Wraps the review list; hidden when the response list is empty and shown otherwise.
     */
    private SmartRefreshLayout refreshLayouts;
     /**
      * Loading overlay, shown in onBefore and hidden on success or error.
      */
     private RelativeLayout gif1;

    private GridViewAdapter mGridViewAddImgAdapter;

    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Leaves id at 0 unless arguments carrying "ARGS" are set before onCreateView runs.
     */
    public DianPuPingJiaFragment() {
    }
    /**
     * Android's default recreation path uses the no-arg constructor, so the id is also put in the
     * arguments; the lint check is suppressed here.
     */
    @SuppressLint("ValidFragment")
    public DianPuPingJiaFragment(int id){
        this.id=id;
        Bundle args = new Bundle();
        args.putInt("ARGS", id);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_fu_wu_ping_jia, container, false);
        if (getArguments() != null) {
            // The argument value overrides the field, so a recreated instance whose field starts
            // at 0 still gets the shop id; without arguments the field is kept.
            id = getArguments().getInt("ARGS");
        }
        tv_quanbupinglun_num=inflate.findViewById(R.id.tv_quanbupinglun_num);
        tv_quanbupinglun=inflate.findViewById(R.id.tv_quanbupinglun);
        refreshLayouts=inflate.findViewById(R.id.refreshLayouts);
        gif1=inflate.findViewById(R.id.gif1);
        ll_emptyorderlb=inflate.findViewById(R.id.ll_emptyorderlb);
        // Starts with the all tab highlighted, matching the unfiltered first request below.
        tv_quanbupinglun_num.setTextColor(getResources().getColor(R.color.blue_4285f4));
        tv_quanbupinglun.setTextColor(getResources().getColor(R.color.blue_4285f4));
        // The first load sends an empty filter code, while the all tab later sends "0".
        initData("");

        return inflate;

    }

    /**
     * Builds the request from shop_id taken from id, type fixed at "2", m as the filter code and p
     * fixed at 1, so only the first page is fetched. Example: the good tab on shop 15 sends
     * shop_id=15, type=2, m=3, p=1.
     */
    private void initData(String m) {
        Map<String,String> map=new HashMap<String, String>();
        map.put("shop_id",String.valueOf(id));
        map.put("type","2");
        map.put("m",m);
        map.put("p",1+"");
        OkGo.get(Contacts.DianPUPingJiaURl).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("店铺json",s);
                // Hidden before parsing so the overlay also goes away when parsing throws.
                gif1.setVisibility(View.GONE);
                try {
                    JSONObject object=new JSONObject(s);
                    // Only code "1" counts as success; any other code shows the server's msg as a
                    // toast and leaves the current list as it is. A missing "code" key throws
                    // JSONException, which is only printed.
                    if (object.getString("code").equals("1")){
                        pingJia = new Gson().fromJson(s, DPPingJia.class);
                        // An empty list swaps the list for the empty view and skips initView, so
                        // the tab counts and listeners keep their previous state, or stay unset on
                        // the first load.
                        if (pingJia.getData().getList().size()>0){
                            refreshLayouts.setVisibility(View.VISIBLE);
                            ll_emptyorderlb.setVisibility(View.GONE);
                            // initView runs before initRcv, and both read the same parsed object.
                            initView(pingJia);
                            initRcv(pingJia);
                        }else {
                            refreshLayouts.setVisibility(View.GONE);
                            ll_emptyorderlb.setVisibility(View.VISIBLE);
                        }

                    } else {
                        ToastUtils.showShortToast(getActivity(),object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // onBefore runs before the request is sent, so the overlay covers the wait.
                gif1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                gif1.setVisibility(View.GONE);
                // Uses the overlay's context for the toast instead of getActivity().
                ToastUtils.showShortToast(gif1.getContext(),"网络请求失败");
            }
        });

    }



    /**
     * Runs on every non-empty response. It finds the list again, gives it a fresh vertical layout
     * manager and creates a new DPPingJiaAdapter from the whole response and its list size. That
     * replaces any adapter a tab handler has set.
     */
    private void initRcv(DPPingJia pingJia) {
        rcv_pingjia=inflate.findViewById(R.id.rcv_pingjia);
        rcv_pingjia.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false){
            // Always allows vertical scrolling.
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        DPPingJiaAdapter fuWuAdapter = new DPPingJiaAdapter(getActivity(), pingJia, pingJia.getData().getList().size()
        );
        rcv_pingjia.setAdapter(fuWuAdapter);
        // Both click callbacks are empty, so taps and long presses on a review do nothing.
        fuWuAdapter.setOnItemClickListener(new DPPingJiaAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }

            @Override
            public void onLongClick(int position) {

            }
        });
    }

    /**
     * Wires the five tab buttons to onClick and writes each tab's count: count for all, star3 for
     * good, star2 for middle, star1 for bad and file for with pictures. It runs again on each
     * non-empty response, which only sets the same listeners again.
     */
    private void initView(DPPingJia pingJia) {
        inflate.findViewById(R.id.bt_pingjia_quanbu).setOnClickListener(this);
        inflate.findViewById(R.id.bt_pingjia_haoping).setOnClickListener(this);
        inflate.findViewById(R.id.bt_pingjia_zhongping).setOnClickListener(this);
        inflate.findViewById(R.id.bt_pingjia_chaping).setOnClickListener(this);
        inflate.findViewById(R.id.bt_pingjia_youtu).setOnClickListener(this);

        tv_haopingpinglun_num=inflate.findViewById(R.id.tv_haopingpinglun_num);
        tv_haopingpinglun=inflate.findViewById(R.id.tv_haopingpinglun);
        tv_zhongpingpinglun_num=inflate.findViewById(R.id.tv_zhongpingpinglun_num);
        tv_zhongpingpinglun=inflate.findViewById(R.id.tv_zhongpingpinglun);
        tv_chapingpinglun_num=inflate.findViewById(R.id.tv_chapingpinglun_num);
        tv_chapingpinglun=inflate.findViewById(R.id.tv_chapingpinglun);
        tv_youtupinglun_num=inflate.findViewById(R.id.tv_youtupinglun_num);
        tv_youtupinglun=inflate.findViewById(R.id.tv_youtupinglun);
        // Prefixing "" yields a String, so setText shows the number as text rather than treating
        // an int as a string resource id.
        tv_quanbupinglun_num.setText(""+pingJia.getData().getCount());
        tv_haopingpinglun_num.setText(""+pingJia.getData().getStar3());
        tv_zhongpingpinglun_num.setText(""+pingJia.getData().getStar2());
        tv_chapingpinglun_num.setText(""+pingJia.getData().getStar1());
        tv_youtupinglun_num.setText(""+pingJia.getData().getFile());

    }

    @Override
    public void onClick(View view) {
        // Each tab button id maps to one handler; other ids fall through and nothing happens.
        switch (view.getId()) {
            case R.id.bt_pingjia_quanbu:
                initquanbu();

                break;
            case R.id.bt_pingjia_zhongping:
                initZhongping();
                break;
            case   R.id.bt_pingjia_haoping:
                initHaoping();
                break;
            case R.id.bt_pingjia_chaping:
                initChaping();
                break;
            case R.id.bt_pingjia_youtu:
                initYoutu();
                break;
        }
    }

    /**
     * All five handlers share one pattern. Each turns every label pair black and the chosen pair
     * blue, installs a FuWuAdapter with that tab's own number, then requests with the tab's filter
     * code. This is the pictures tab, code "4".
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
        // The adapter is set before the request, so the list shows it if the request fails or
        // returns no reviews.
        fuwupinglun= new FuWuAdapter(getActivity(), R.layout.item_rcv_fuwu_pinglun, 6);
        rcv_pingjia.setAdapter(fuwupinglun);
        initData("4");

    }

    /**
     * Bad tab: code "1", the tab whose count comes from star1.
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
        fuwupinglun= new FuWuAdapter(getActivity(), R.layout.item_rcv_fuwu_pinglun, 5);
        rcv_pingjia.setAdapter(fuwupinglun);
        initData("1");
    }

    /**
     * Middle tab: code "2", the tab whose count comes from star2.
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
        fuwupinglun= new FuWuAdapter(getActivity(), R.layout.item_rcv_fuwu_pinglun, 3);
        rcv_pingjia.setAdapter(fuwupinglun);
        initData("2");
    }

    /**
     * Good tab: code "3", the tab whose count comes from star3.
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
        fuwupinglun= new FuWuAdapter(getActivity(), R.layout.item_rcv_fuwu_pinglun, 2);
        rcv_pingjia.setAdapter(fuwupinglun);
        initData("3");
    }

    /**
     * All tab: code "0", unlike the empty code sent on the first load.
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
        fuwupinglun= new FuWuAdapter(getActivity(), R.layout.item_rcv_fuwu_pinglun, 1);
        rcv_pingjia.setAdapter(fuwupinglun);
        initData("0");

    }

}
