/*
 * Builds a service home page from three parts: a banner, a paged category grid and a floor list,
 * plus search, message and close buttons. onCreateView inflates a fresh view each time and reads
 * city_code from the arguments, so the fragment must be created through newInstance. It then wires
 * the buttons and starts two independent asynchronous requests. The category request fills mData
 * and fenLeiGson, then builds the grid. The banner request, filtered by city_code, fills mlist and
 * starts the carousel. The two can finish in either order because each writes only its own views.
 * Each banner or grid tap opens an activity chosen from the parsed response that produced it.
 */
package garneren.com.GouMaiFuWu.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.GJDetailActivity;
import garneren.com.GongJiang.Gson.BannerGson;
import garneren.com.GongJiang.Interface.GridItemClickListener;
import garneren.com.GongJiang.Interface.GridItemLongClickListener;
import garneren.com.GongJiang.Loader.GlideImageLoader;
import garneren.com.GongJiang.myactivitys.MyRegistrationDetailActivity;
import garneren.com.GongJiang.myactivitys.VideoTeachingActivity;
import garneren.com.GouMaiFuWu.Activity.DianPuActivity;
import garneren.com.GouMaiFuWu.Activity.FenLeiActivity;
import garneren.com.GouMaiFuWu.Activity.FuWuDetailActivity;
import garneren.com.GouMaiFuWu.Activity.FuWuSouSuoActivity;
import garneren.com.GouMaiFuWu.Activity.GouMaiMessageActivity;
import garneren.com.GouMaiFuWu.Adapter.JDQingXiAdapter;
import garneren.com.GouMaiFuWu.Gson.FenLeiGson;
import garneren.com.GouMaiFuWu.Gson.LouCengGson;
import garneren.com.GouMaiFuWu.Gson.Model;
import garneren.com.GouMaiFuWu.View.GridViewPager;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchasingShouYeFragment extends Fragment implements View.OnClickListener {
    private Banner banner;
    /**
     * Banner image URLs in the same order as the banner response entries, so a banner position is
     * also an index into that response's data.
     */
    private List<String> mlist = new ArrayList<>();
    private Intent intent;
    private View inflate;
    private RecyclerView rcv_louceng;
    private FenLeiGson fenLeiGson;
    /**
     * Grid titles built in the same order as fenLeiGson's data, so a grid position maps back to
     * its category.
     */
    private List<Model> mData;
    private String city_code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_purchasing_shou_ye, container, false);
        intent = new Intent();
        // getArguments is dereferenced without a check, so the fragment must come from
        // newInstance. A missing city_code key yields null, and null is then sent to the banner
        // and search screens.
        city_code = getArguments().getString("city_code");

        initUI();
        initData();

        initBanner();

        return inflate;
    }

    private void initBanner() {
        banner = inflate.findViewById(R.id.banner);
        Map<String, String> params = new HashMap<String, String>();
        // GET to bannerurl with group "2" and the current city_code.
        params.put("group", "2");
        params.put("city_code", city_code);
        GetRequest get = OkGo.get(garneren.com.Config.Contacts.bannerurl);
        get.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    JSONObject object=new JSONObject(body);
                    // Only code "1" is parsed into BannerGson. Any other code shows msg as a
                    // toast, and a JSONException is only printed.
                    if(object.getString("code").equals("1")){
                        Gson gson = new Gson();
                        BannerGson request = gson.fromJson(body, BannerGson.class);
                        initBanner(request);

                    }else {
                        ToastUtils.showShortToast(getActivity(),object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Fills mlist from the response, starts the banner with Glide loading, and routes taps by each
     * entry's type id.
     */
    private void initBanner(final BannerGson bannerGson) {

        // mlist is a field, so it is cleared before each new response fills it with URLs.
        mlist.clear();
        for (int i = 0; i < bannerGson.getData().size(); i++) {
            mlist.add(bannerGson.getData().get(i).getFile().getUrl());
        }
        banner.setImages(mlist)
                .setImageLoader(new GlideImageLoader())
                .start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The tapped entry's type id picks the target, and its fid is passed on. For
                // example, an entry with type id 21 and fid 7 opens DianPuActivity with "id" = 7.
                // A type id other than 11, 12, 15, 21 or 22 shows only a toast.
                int id = bannerGson.getData().get(position).getType().getId();
                if (id == 11) {
                    Intent intent = new Intent(getActivity(), GJDetailActivity.class);
                    intent.putExtra("id", bannerGson.getData().get(position).getFid());
                    startActivity(intent);

                } else if (id == 12) {
                    startActivity(new Intent(getActivity(), VideoTeachingActivity.class));
                } else if (id == 15) {
                    Intent intent = new Intent(getActivity(), MyRegistrationDetailActivity.class);
                    // This target takes the fid as a String "id", while the other targets take
                    // the fid unchanged.
                    intent.putExtra("id", String.valueOf(bannerGson.getData().get(position).getFid()));
                    startActivity(intent);
                } else if (id == 21) {
                    Intent intent = new Intent(getActivity(), DianPuActivity.class);
                    intent.putExtra("id", bannerGson.getData().get(position).getFid());
                    startActivity(intent);
                } else if (id == 22) {
                    // Alongside the fid under "详情", "id" is set to 0, the same pair of extras that
                    // PurchasingWoDeFragment sends to FuWuDetailActivity.
                    Intent intent = new Intent(getActivity(), FuWuDetailActivity.class);
                    intent.putExtra("详情", (bannerGson.getData().get(position).getFid()));
                    intent.putExtra("id", 0);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(getActivity(), "更多精彩活动，敬请期待！");
                }
            }
        });
    }


    private void initLouCeng(LouCengGson louCengGsons) {
        rcv_louceng = (RecyclerView) inflate.findViewById(R.id.rcv_louceng);
        JDQingXiAdapter jdQingXiAdapter = new JDQingXiAdapter(getActivity(), louCengGsons);
        //列表自身不纵向滚动
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcv_louceng.setLayoutManager(manager);
        rcv_louceng.setAdapter(jdQingXiAdapter);
    }

    private void initUI() {
        // All three views share this fragment's onClick, which tells them apart by id.
        inflate.findViewById(R.id.ll_goumaifuwu_sousuo).setOnClickListener(this);
        inflate.findViewById(R.id.bt_goumaifuwu_xiaoxi).setOnClickListener(this);
        inflate.findViewById(R.id.bt_goumaifuwu_guanbi).setOnClickListener(this);

    }

    private void initGridView(final FenLeiGson fenLeiGson) {
        GridViewPager mgridviewpager = inflate.findViewById(R.id.mgridviewpager);
        // The grid is configured first with page size 8 and its click handlers, and init(mData)
        // comes last so the data is applied to the finished setup. The click's position indexes
        // fenLeiGson's data directly, and that category's id goes to FenLeiActivity as "fenlei".
        mgridviewpager.setPageSize(8).setGridItemClickListener(new GridItemClickListener() {
            @Override
            public void click(int page, int position, String content) {
                //gridviewpager  点击的哪个
                Intent intent = new Intent();
                intent.putExtra("fenlei", (fenLeiGson.getData().get(position).getId()));
                intent.setClass(getActivity(), FenLeiActivity.class);
                startActivity(intent);
            }
        }).setGridItemLongClickListener(new GridItemLongClickListener() {
            @Override
            public void click(int page, int position, String content) {
            }
        }).init(mData);
    }

    private void initData() {
        // mData is replaced before each request, so a re-created view starts from an empty title
        // list.
        mData = new ArrayList<>();
        OkGo.post(garneren.com.GouMaiFuWu.View.Contacts.ShouyefenleiURL).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                // The body goes straight into FenLeiGson, and getCode decides whether to fill the
                // grid; any code but "1" leaves the grid empty with no message.
                fenLeiGson = gson.fromJson(s, FenLeiGson.class);
                if (fenLeiGson.getCode().equals("1")) {
                    // Creates one Model per category, holding only its name. For example, 10
                    // categories give 10 titles spread over two pages of 8.
                    for (int i = 0; i < fenLeiGson.getData().size(); i++) {
                        Model model = new Model();
                        model.setTitle(fenLeiGson.getData().get(i).getName());
                        mData.add(model);
                    }

                    initGridView(fenLeiGson);
                }
            }
        });
    }

    /**
     * Stores str under "ARGS" and city_code under "city_code", which onCreateView reads back.
     */
    public static Fragment newInstance(String str,String city_code) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", str);
        bundle.putString("city_code", city_code);
        PurchasingShouYeFragment fragment = new PurchasingShouYeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_goumaifuwu_sousuo:
                Intent intent = new Intent(getActivity(), FuWuSouSuoActivity.class);
                intent.putExtra("city_code", city_code);
                startActivity(intent);

                break;
            case R.id.bt_goumaifuwu_xiaoxi:
                 // The intent declared in the first case is in scope for the whole switch block,
                 // so this case assigns it rather than declaring a new one.
                 intent = new Intent();
                intent.setClass(getActivity(), GouMaiMessageActivity.class);
                startActivity(intent);

                break;
            case R.id.bt_goumaifuwu_guanbi:
                // Closing finishes the host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }
}
