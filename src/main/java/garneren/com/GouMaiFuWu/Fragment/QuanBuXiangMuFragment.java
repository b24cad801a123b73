/*
 * Shows a vertical list of services for the id this fragment was created with, fetched by an
 * asynchronous OkGo POST to Contacts.DianPuURL. The request parameters live in the shared map,
 * which initData fills with id, page and the token when there is one. The four tab buttons change
 * the sort keys in that map before calling initData again, so the list reloads with the new sort.
 * Each reply whose code is "1" builds a new adapter, and tapping a row opens FuWuDetailActivity
 * with that row's id. gif1 is shown while a request is running and hidden when it succeeds or
 * fails.
 */
package garneren.com.GouMaiFuWu.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import garneren.com.GouMaiFuWu.Activity.FuWuDetailActivity;
import garneren.com.GouMaiFuWu.Adapter.DianPuQuanBuAdapter;
import garneren.com.GouMaiFuWu.Adapter.ErJiFenLeiAdapter;
import garneren.com.GouMaiFuWu.Gson.DianPuGson;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class QuanBuXiangMuFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view from onCreateView; initData, initView and initRcv all look up their views through
     * it, so it must be set before they run.
     */
    private View inflate;
    /**
     * Sent as the "id" request parameter.
     */
    private int id;
    private RecyclerView rcv_xiangmu;
    /**
     * Price sort toggle: 1 means the next bt_jiage tap asks for descending price, 0 means
     * ascending.
     */
    private int order1 = 1;
    private TextView tv_tuijian;
    private View dianpu_fenlei;
    private ImageView img_fuwu_dianpu_paixu;
    private TextView tv_fenlei;

    /**
     * Fragments need a public no-argument constructor for the system to recreate them; with this
     * one there are no arguments, so id stays 0.
     */
    public QuanBuXiangMuFragment() {
    }

    /**
     * A non-default constructor is not called when the system recreates the fragment, so id is
     * also put in the arguments and read back from them after a restore.
     */
    @SuppressLint("ValidFragment")
    public QuanBuXiangMuFragment(int id) {
        this.id=id;
        Bundle args = new Bundle();
        args.putInt("ARGS", id);
        setArguments(args);
    }
    private SharedPreferences preferences;
    private String token;
    private DianPuQuanBuAdapter dianpuadapter;
    /**
     * Toggle for bt_rexiao: 1 means the next tap sends is_type "is_pro", 0 means it sends
     * "is_host".
     */
    private int is_type1 = 1;
    private TextView tv_rexiao;
    private TextView tv_jiage;
    /**
     * Request parameters shared by every initData call. A key stays until a tap removes it, so
     * each tab changes only the keys it removes or puts.
     */
    private Map<String, String> map;
    /**
     * Nothing in the code shown here changes this, so each request asks for page 1.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_quan_bu_xiang_mu, container, false);
        // After a restore, id comes from the arguments written by the one-argument constructor.
        if (getArguments() != null) {
            id = getArguments().getInt("ARGS");
        }
        preferences = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        // The token is stored under key "name" in the "token" preferences, with an empty string
        // when it is missing.
        token = preferences.getString("name", "");
        // Must exist before initData, which writes into it.
        map = new HashMap<>();
        initData();
        initView();
        return inflate;
    }
    private View gif1;
    private void initData() {
        gif1 = inflate.findViewById(R.id.gif1);
        // put overwrites the same keys on each call, so reloading never adds duplicates.
        map.put("id", id+"");
        // An empty token is left out of the request.
        if (token != null && token.length()>0) {
            map.put("token", token);
        }
        map.put("page", page+"");
        OkGo.post(Contacts.DianPuURL)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            // The code field is read with JSONObject before the Gson parse; if it
                            // is missing, a JSONException is printed and the current list stays.
                            if (code.equals("1")) {

                                final DianPuGson dianPuGson = gson.fromJson(s, DianPuGson.class);

                                if (dianPuGson.getCode().equals("1")) {
                                    gif1.setVisibility(View.GONE);
                                    // Each successful load puts in a new adapter built from this
                                    // reply only, so earlier results are not kept.
                                    initRcv(dianPuGson);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Removes any click listener on the loading view, then shows it while the
                        // request runs.
                        gif1.setOnClickListener(null);
                        gif1.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure the loading view is hidden and the list keeps its previous
                        // contents.
                        gif1.setVisibility(View.GONE);
                    }
                });
    }

    private void initView() {
        dianpu_fenlei = inflate.findViewById(R.id.dianpu_fenlei);
        inflate.findViewById(R.id.bt_fenlei).setOnClickListener(this);
        inflate.findViewById(R.id.bt_tuijian).setOnClickListener(this);
        inflate.findViewById(R.id.bt_rexiao).setOnClickListener(this);
        inflate.findViewById(R.id.bt_jiage).setOnClickListener(this);
        tv_tuijian = (TextView) inflate.findViewById(R.id.tv_tuijian);
        tv_fenlei = (TextView) inflate.findViewById(R.id.tv_fenlei);
        tv_rexiao = (TextView) inflate.findViewById(R.id.tv_rexiao);
        tv_jiage = (TextView) inflate.findViewById(R.id.tv_jiage);
        img_fuwu_dianpu_paixu = (ImageView) inflate.findViewById(R.id.img_fuwu_dianpu_paixu);
    }
    private void initRcv(final DianPuGson dianPuGson) {
        rcv_xiangmu = (RecyclerView) inflate.findViewById(R.id.rcv_dianpu);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcv_xiangmu.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter and the click handler below both use the same list from dianPuGson, so a
        // clicked position indexes the row that was shown.
        dianpuadapter = new DianPuQuanBuAdapter(getActivity(),dianPuGson.getData().getList());
        rcv_xiangmu.setAdapter(dianpuadapter);
        dianpuadapter.setOnItemClickListener(new ErJiFenLeiAdapter.OnItemClickListener() {
            @Override
            public void onLongClick(int position) {

            }

            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // The id of the tapped row goes into the intent under this extra key.
                intent.putExtra("详情", dianPuGson.getData().getList().get(position).getId());
                intent.setClass(getActivity(), FuWuDetailActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Each tab colors its own label black_2591FF and the other three gengduo.
        switch (view.getId()) {
            //分类
            case R.id.bt_fenlei:
                tv_rexiao.setText("热销");
                img_fuwu_dianpu_paixu.setImageResource(R.mipmap.ic_shuangjiantou);
                tv_tuijian.setTextColor(getResources().getColor(R.color.gengduo));
                tv_fenlei.setTextColor(getResources().getColor(R.color.black_2591FF));
                tv_rexiao.setTextColor(getResources().getColor(R.color.gengduo));
                tv_jiage.setTextColor(getResources().getColor(R.color.gengduo));
                if (dianpu_fenlei.getVisibility() == View.GONE) {
                    dianpu_fenlei.setVisibility(View.VISIBLE);
                } else {
                    dianpu_fenlei.setVisibility(View.GONE);
                }

                break;
            //推荐
            case R.id.bt_tuijian:
                // Removing both sort keys makes the request send only id, page and token. is_type1
                // and order1 are not reset, so the next bt_rexiao or bt_jiage tap carries on from
                // where its toggle was.
                map.remove("order");
                map.remove("is_type");
                tv_rexiao.setText("热销");
                img_fuwu_dianpu_paixu.setImageResource(R.mipmap.ic_shuangjiantou);
                initData();
                tv_tuijian.setTextColor(getResources().getColor(R.color.black_2591FF));
                tv_fenlei.setTextColor(getResources().getColor(R.color.gengduo));
                tv_rexiao.setTextColor(getResources().getColor(R.color.gengduo));
                tv_jiage.setTextColor(getResources().getColor(R.color.gengduo));
                dianpu_fenlei.setVisibility(View.GONE);


                break;
            //热销
            case R.id.bt_rexiao:
                img_fuwu_dianpu_paixu.setImageResource(R.mipmap.ic_shuangjiantou);
                tv_tuijian.setTextColor(getResources().getColor(R.color.gengduo));
                tv_fenlei.setTextColor(getResources().getColor(R.color.gengduo));
                tv_rexiao.setTextColor(getResources().getColor(R.color.black_2591FF));
                tv_jiage.setTextColor(getResources().getColor(R.color.gengduo));
                // Trace: the first tap, with is_type1 at 1, sends "is_pro", swaps the label text
                // and sets is_type1 to 0; the next tap sends "is_host", restores the label and
                // sets it back to 1.
                if (is_type1==1){
                    // Removes the price sort so the two sort keys are never sent together.
                    map.remove("order");
                    map.put("is_type","is_pro");
                    tv_rexiao.setText("促销");
                    initData();
                    is_type1=0;
                }else if (is_type1==0){
                    map.remove("order");
                    map.put("is_type","is_host");
                    tv_rexiao.setText("热销");
                    initData();
                    is_type1=1;
                }

                dianpu_fenlei.setVisibility(View.GONE);
                break;
            //价格
            case R.id.bt_jiage:
                tv_rexiao.setText("热销");
                tv_tuijian.setTextColor(getResources().getColor(R.color.gengduo));
                tv_fenlei.setTextColor(getResources().getColor(R.color.gengduo));
                tv_rexiao.setTextColor(getResources().getColor(R.color.gengduo));
                tv_jiage.setTextColor(getResources().getColor(R.color.black_2591FF));
                // Trace: the first tap, with order1 at 1, sends "current_price:desc", shows the
                // descending icon and sets order1 to 0; the next tap sends "current_price:asc" and
                // sets it back to 1. Because initData only starts an asynchronous request,
                // changing order1 afterwards does not affect it.
                if (order1 == 1) {
                    map.remove("is_type");
                    img_fuwu_dianpu_paixu.setImageResource(R.mipmap.ic_fuwu_dianpu_jiangxu);
                    map.put("order","current_price:desc");
                    initData();
                    order1 = 0;
                } else if (order1 == 0) {
                    map.remove("is_type");
                    map.put("order","current_price:asc");
                    img_fuwu_dianpu_paixu.setImageResource(R.mipmap.ic_fuwu_dianpu_shengxu);
                    initData();
                    order1 = 1;
                }

                dianpu_fenlei.setVisibility(View.GONE);
                break;

        }
    }

}
