/*
 * Shows the user's collected services from a POST to Contacts.FuWuShouCangURL with type "goods"
 * and the saved token. onCreateView reads the token from the "token" preferences and inflates the
 * layout. Each onResume looks up the views again and sends the request again, and the request's
 * onBefore hook hides the gif1 view.
 */
package garneren.com.GongJiang.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import garneren.com.GongJiang.Adapter.CollectionAdapter;
import garneren.com.GouMaiFuWu.Gson.MyCollectService;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

public class FuWuCollectionFragment extends Fragment {
    private View inflate;
    private MyCollectService fuwushoucang;
    private RecyclerView rcv_fuwu_shoucang;
    private CollectionAdapter shoucangadapter;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout gif1;
    private String token;
    private RelativeLayout rl_empty;
    private int i = 2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The token is read once per view creation; if nothing is stored under "name" it is the
        // empty string and is still sent.
        SharedPreferences token1 = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        token = token1.getString("name","");
        inflate = inflater.inflate(R.layout.fragment_fu_wu_collection, container, false);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen looks up the views again and sends a
        // fresh request.
        initViews();
        initData();
    }

    private void initViews() {
        gif1 = (RelativeLayout) inflate.findViewById(R.id.gif1);
        rl_empty = (RelativeLayout) inflate.findViewById(R.id.rl_empty);
        refreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.refreshLayout);
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("type","goods");
        map.put("token",token);
        OkGo.post(Contacts.FuWuShouCangURL)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Hidden in onBefore, which OkGo calls before the request is sent.
                        gif1.setVisibility(View.GONE);
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }

    private void initView(MyCollectService fuwushoucang) {
    }



    /**
     * Factory that stores the given string in the arguments under "ARGS" and uses the no-arg
     * constructor.
     */
    public static Fragment newInstance(String args) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", args);
        FuWuCollectionFragment fragment = new FuWuCollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
