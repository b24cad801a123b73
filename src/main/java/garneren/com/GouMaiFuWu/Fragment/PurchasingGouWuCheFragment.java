/*
 * Fetches the signed-in member's profile, counts and recommendation list from the myinfo/myCount
 * endpoint, then shows them in a two-column grid whose header holds the nickname, avatar and three
 * counts. onCreateView inflates the root view once, caches it in a field and reads the token from
 * shared preferences. It then starts initData. That request runs asynchronously, and on code "1"
 * its parsed data goes to initUI, which builds the adapter, header and click handlers. Header taps
 * go through this fragment's onClick, and grid taps open a detail screen for the tapped entry.
 */
package garneren.com.GouMaiFuWu.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import garneren.com.GongJiang.myactivitys.CollectionActivity;
import garneren.com.GongJiang.view.WapHeaderAndFooterAdapter;
import garneren.com.GouMaiFuWu.Activity.FuWuDetailActivity;
import garneren.com.GouMaiFuWu.Adapter.FuWuGeRenAdapter;
import garneren.com.GouMaiFuWu.Gson.FuWuGeRen;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;
import garneren.com.util.CircleTransform;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchasingGouWuCheFragment extends Fragment implements View.OnClickListener {

    private ImageView fuwu_geren_touxiang;
    private TextView fuwu_geren_name;
    private TextView tv_guanzhu_num;
    private TextView tv_shoucang_num;
    private TextView tv_fuwu_num;
    private LinearLayout ll_guanzhu;
    private LinearLayout ll_shoucang;
    private LinearLayout ll_fuwudingdan;
    private RecyclerView rcv_wode_tuijian;
    /**
     * Cached root view. While it is non-null, onCreateView skips inflation and the network
     * request. The success callback sets it back to null when the fragment has no activity, so the
     * next onCreateView builds everything again.
     */
    private View inflate;
    private SharedPreferences preferences;
    /**
     * Read from the "token" preferences file under key "name", defaulting to an empty string; it
     * is the only parameter sent to myCount.
     */
    private String token;
    private String member_id;
    private WapHeaderAndFooterAdapter headerAndFooterAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating, reading preferences and requesting data happen only on the first call or
        // after inflate was reset. Later calls return the same view with its existing grid and
        // header.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_purchasing_gou_wu_che,container,false);
            preferences = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
            token = preferences.getString("name", "");
            member_id = preferences.getString("member_id","");
            initData();
        }
        // A cached view can still be attached to the container of an earlier creation. Android
        // refuses to add a view that already has a parent, so it is detached before being
        // returned.
        if (inflate.getParent() instanceof ViewGroup) {
            ((ViewGroup) inflate.getParent()).removeView(inflate);
        }
        return inflate;
    }

    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        Log.d("url",Contacts.url+"myinfo/myCount");
        PostRequest post = OkGo.post(Contacts.url+"myinfo/myCount");
        post.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("s--ts", s);
                // The response can arrive after the fragment has left its activity. With no
                // activity there is no context for toasts or views, so the cache is dropped and
                // the rebuild is left to the next onCreateView.
                if (getActivity() == null) {
                    inflate = null;
                    return;
                }
                Gson gson = new Gson();
                try {
                    JSONObject object = new JSONObject(s);
                    // The body is first read as a JSONObject only to check code. Any other code
                    // shows the server's msg as a toast, and a JSONException from a malformed body
                    // or a missing key is only printed.
                    if (object.getString("code").equals("1")) {
                        FuWuGeRen request = gson.fromJson(s, FuWuGeRen.class);
                        // initUI is called even when the recommendation list is empty, so the
                        // header with the nickname, avatar and counts is always shown.
                        initUI(request.getData());
                    } else {
                        ToastUtils.showShortToast(getActivity(), object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initUI(FuWuGeRen.DataBean data) {
        // The RecyclerView is looked up here rather than in onCreateView, so this relies on
        // inflate still being set when the callback runs.
        rcv_wode_tuijian = (RecyclerView) inflate.findViewById(R.id.rcv_wode_tuijian);
        FuWuGeRenAdapter adapter = new FuWuGeRenAdapter(getActivity(), R.layout.item_fuwu_geren, data);
        headerAndFooterAdapter = new WapHeaderAndFooterAdapter(adapter);
        rcv_wode_tuijian.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The header is inflated against the RecyclerView for its layout parameters but not
        // attached. The wrapper adapter adds it as a header row above the grid.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_title_gwc, rcv_wode_tuijian, false);
        headerAndFooterAdapter.addHeader(header);
        rcv_wode_tuijian.setAdapter(headerAndFooterAdapter);

        ll_shoucang = (LinearLayout) header.findViewById(R.id.ll_shoucang);
        ll_shoucang.setOnClickListener(this);
        fuwu_geren_name = (TextView) header.findViewById(R.id.fuwu_geren_name);
        fuwu_geren_touxiang = (ImageView) header.findViewById(R.id.fuwu_geren_touxiang);
        tv_shoucang_num = (TextView) header.findViewById(R.id.tv_shoucang_num);
        tv_guanzhu_num = (TextView) header.findViewById(R.id.tv_guanzhu_num);
        tv_fuwu_num = (TextView) header.findViewById(R.id.tv_fuwu_num);
        // Nickname and avatar come from data's user; the avatar is cropped by CircleTransform
        // while Picasso loads it.
        fuwu_geren_name.setText(data.getUser().getNickname());
        Picasso.get().load(data.getUser().getAvatar_url()).transform(new CircleTransform()).into(fuwu_geren_touxiang);
        // String.valueOf turns each count into text: goods fills tv_shoucang_num, seller fills
        // tv_guanzhu_num and order fills tv_fuwu_num.
        tv_shoucang_num.setText(String.valueOf(data.getCount().getGoods()));
        tv_guanzhu_num.setText(String.valueOf(data.getCount().getSeller()));
        tv_fuwu_num.setText(String.valueOf(data.getCount().getOrder()));

        adapter.setOnItemClickListener(new FuWuGeRenAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // The position from FuWuGeRenAdapter indexes data's list directly, and that
                // entry's id is passed under the extra key "详情".
                intent.putExtra("详情", (data.getList().get(position).getId()));
                intent.setClass(getActivity(), FuWuDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
    }

    /**
     * Puts str into the arguments under "ARGS".
     */
    public static Fragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", str);
        PurchasingGouWuCheFragment fragment = new PurchasingGouWuCheFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Only ll_shoucang is given this listener, in initUI, so that is the only case handled.
        switch (v.getId()) {
            case R.id.ll_shoucang:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
        }
    }
}
