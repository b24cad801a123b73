/*
 * Lists the coupons for one category and lets the user claim them. The category number comes from
 * the fragment arguments and the token from shared preferences, and both are posted to the
 * coupon-center endpoint when the view is created. A successful response builds the list. Each
 * claim button then posts the coupon id at its position to the receive endpoint and shows the
 * server message.
 */
package garneren.com.GouMaiFuWu.WodeFragment;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.AppointCraFm;
import garneren.com.GouMaiFuWu.Adapter.CollectionCenterAdapter;
import garneren.com.GouMaiFuWu.Gson.CollectionCenterFra;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionCenterFragment extends Fragment {

    /**
     * The category number, sent as "category_one" in the coupon-center request.
     */
    private int id;
    private View v;
    private RecyclerView recyclerView;
    private CollectionCenterAdapter adapter;
    private String token;
    private SmartRefreshLayout refreshLayout;

    /**
     * The only place that sets arguments here, so instances must be created through this method.
     */
    public static CollectionCenterFragment newInstance(int num) {
        CollectionCenterFragment mcf = new CollectionCenterFragment();
        Bundle arg = new Bundle();
        arg.putInt(KEY, num);
        mcf.setArguments(arg);
        return mcf;
    }

    /**
     * The key is named "title" but stores the integer category number.
     */
    private static final String KEY = "title";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_collection_center, container, false);
        // Reads the "name" entry from the "token" preferences file, and an empty string goes out
        // as the token if it is missing.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("name", "");
        // getArguments is not null-checked, which makes newInstance a precondition.
        id = getArguments().getInt(KEY);
        initOkHttpCollectionCenter();
        return v;
    }

    private void initOkHttpCollectionCenter() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("category_one", id + "");
        PostRequest post = OkGo.post(Contacts.url + "shop_coupons/couponscenter");
        post.params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The code is first read from the raw JSON so the msg can be shown without
                    // mapping the full model. A missing "code" or "msg" key throws JSONException,
                    // and the catch only prints it.
                    if (jsonObject.getString("code").equals("1")) {
                        Gson gson = new Gson();
                        CollectionCenterFra collectionCenterFra = gson.fromJson(s, CollectionCenterFra.class);
                        if(collectionCenterFra.getCode().equals("1")){
                            initOkhttpDatas(collectionCenterFra);
                        }else{
                            ToastUtils.showShortToast(getActivity(),jsonObject.getString("msg"));
                        }
                    } else {
                        ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Belongs to the anonymous callback, so the list and click handler are rebuilt each
            // time a successful response arrives.
            private void initOkhttpDatas(CollectionCenterFra collectionCenterFra) {
                recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
                adapter = new CollectionCenterAdapter(collectionCenterFra);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setAdapter(adapter);
                // The position reported by the adapter indexes into this same response's data
                // list, so list and ids stay paired as long as the adapter is not given other
                // data.
                adapter.setOnButtonljlqClickListener(new CollectionCenterAdapter.OnButtonljlqClickListener() {
                    @Override
                    public void OnButtonljlqClick(int position) {
                        Map<String, String> map = new HashMap<>();
                        map.put("token", token);
                        // Only the coupon id is sent, together with the token; the category is not
                        // part of the claim request.
                        map.put("cou_id", String.valueOf(collectionCenterFra.getData().get(position).getId()));
                        PostRequest post = OkGo.post(Contacts.url + "shop_coupons/receive");
                        post.params(map).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // Either way the server's message is shown, so success and
                                    // refusal look alike to the user apart from the text.
                                    if (jsonObject.getString("code").equals("1")) {
                                        Gson gson = new Gson();
                                        AppointCraFm appointCraFm = gson.fromJson(s, AppointCraFm.class);
                                        if (appointCraFm.getCode().equals("1")) {
                                            ToastUtils.showShortToast(getActivity(), appointCraFm.getMsg());
                                        } else {
                                            ToastUtils.showShortToast(getActivity(), appointCraFm.getMsg());
                                        }
                                    } else {
                                        ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
