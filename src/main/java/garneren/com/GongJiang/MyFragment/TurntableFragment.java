/*
 * Shows the prize entries of type "1" for one status, each with a button that opens the turntable
 * draw page in a web view. onCreateView reads the status argument and the stored token, queues the
 * list request, and configures the refresh layout with pull-to-refresh turned off. onResume
 * repeats the same request, so the list reloads whenever the fragment returns to the foreground;
 * on first display, both onCreateView and onResume send it. Each successful non-empty response
 * rebuilds the adapter through SendDatas.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.TurntableAdapter;
import garneren.com.GongJiang.Gson.Turntable;
import garneren.com.R;
import garneren.com.util.UIHelper;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class TurntableFragment extends Fragment {
    private View view;
    private String token;
    private RecyclerView recylerView_rel;
    private SmartRefreshLayout refreshLayout;
    private TurntableAdapter adapter;
    private int i=2;
    private Map<String, String> map;
    private String status;
    private LinearLayout ll_emptyorderlb;
    private Turntable turntable;
    public TurntableFragment() {
    }
    /**
     * Stores the status both in the field and in the arguments bundle, which is what onCreateView
     * reads after the fragment is recreated.
     */
    public TurntableFragment(String status) {
        this.status=status;
        Bundle args = new Bundle();
        args.putString("ARGS", status);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_turntable, container, false);
        if (getArguments() != null) {
            status = getArguments().getString("ARGS");
        }
        // Reads the token from the "token" preferences under the key "name", with an empty string
        // when absent; it is sent with the list request and appended to the draw URL.
        token=getActivity().getSharedPreferences("token", Context.MODE_PRIVATE).getString("name", "");
        // Reused by every initDatas call; the same four keys are overwritten each time, so the
        // reloads from onResume send identical parameters.
        map = new HashMap<String, String>();
        ll_emptyorderlb=view.findViewById(R.id.ll_emptyorderlb);
        initDatas(status);
        OnRefresh(status);
        return view;
    }

    private void OnRefresh(final String status) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayouts);//刷新
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        // Pull-to-refresh is disabled, so the list only reloads through onResume.
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Posts token, type "1", status and page "1". Code "1" shows either the list or the empty
     * placeholder depending on the item count, code "-1" toasts msg, any other code changes
     * nothing, and a JSON error is only logged.
     */
    private void initDatas(final String status) {
        map.put("token", token);
        map.put("type", "1");
        map.put("status", status);
        map.put("page", "1");
        OkGo.<String>post(Contacts.artisan_level_prize)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json=new JSONObject(s);
                            if (json.getString("code").equals("1"))
                            {
                                turntable=new Gson().fromJson(s,Turntable.class);
                                if (turntable.getData().size()>0)
                                {
                                    ll_emptyorderlb.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    SendDatas(turntable.getData());
                                }
                                else
                                {
                                    ll_emptyorderlb.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                }

                            }
                            else if (json.getString("code").equals("-1"))
                            {
                                ToastUtils.showShortToast(getActivity(),json.getString("msg"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void SendDatas(final List<Turntable.DataBean> dataBeans) {
        recylerView_rel = (RecyclerView) view.findViewById(R.id.recylerView_rel);
        // A new adapter replaces the old one on every successful reload, and the row listener
        // captures this dataBeans list.
        adapter = new TurntableAdapter(dataBeans);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recylerView_rel.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView_rel.setAdapter(adapter);
        adapter.setOnRaffleClickListener(new TurntableAdapter.OnRaffleClickListener() {
            @Override
            public void OnRaffleClick(int position) {
                // For a row with id 7, this opens url2 + "artisan_level_prize/turn?id=7&token="
                // followed by the stored token.
                UIHelper.showWebView(getActivity(),"转盘抽奖",Contacts.url2+"artisan_level_prize/turn?id="+String.valueOf(dataBeans.get(position).getId())+"&token="+token);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initDatas(status);
    }
}
