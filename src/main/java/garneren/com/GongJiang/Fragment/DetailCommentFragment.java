/*
 * Loads the first page of comments for one member from the server and shows them in a vertical
 * list, or an empty-state view when there are none. The member id arrives through the constructor.
 * onCreateView inflates the layout, keeps the root in a field and fires an asynchronous POST; the
 * callback parses the JSON into PingLunGson, builds the list only when the response code is 1, and
 * toggles the empty-state view by the size of the returned data.
 */
package garneren.com.GongJiang.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.IcommentRVAdapter;
import garneren.com.GongJiang.Gson.PingLunGson;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("ValidFragment")
public class DetailCommentFragment extends Fragment {
    private int i = 2;
    private int member_id;
    private IcommentRVAdapter icommentRVAdapter;
    private View rl_notupian;
    /**
     * Root view kept as a field because initUI runs later, inside the network callback, and must
     * find the RecyclerView from it.
     */
    private View inflate;
    @SuppressLint("ValidFragment")
    public DetailCommentFragment(int member_id) {
        this.member_id = member_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         inflate = inflater.inflate(R.layout.fragment_detail_comment, container, false);
        rl_notupian = inflate.findViewById(R.id.rl_notupian);


        // The request is asynchronous, so the view is returned at once and the list is filled only
        // when the response arrives.
        initOkHttp();

        return inflate;
    }

    private void initOkHttp() {
        Map<String, String> params = new HashMap<>();
        // The id is sent as a decimal string, so 42 becomes "42"; page is fixed at "1", so only
        // the first page is ever requested.
        params.put("artisan_uid", "" + member_id);
        params.put("page", "1");
        OkGo.<String>post(Contacts.pinglunurl)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        PingLunGson pingLunGson = new Gson().fromJson(s, PingLunGson.class);


                        // Only code 1 builds the adapter; any other code leaves the RecyclerView
                        // without one.
                        if (pingLunGson.getCode() == 1) {

                            initUI(pingLunGson);

                        }
                        // Runs whatever the code was: an empty data list (size 0) shows the
                        // placeholder, while three comments hide it.
                        if (pingLunGson.getData().size() == 0) {
                            rl_notupian.setVisibility(View.VISIBLE);
                        } else {
                            rl_notupian.setVisibility(View.GONE);
                        }

                    }
                });
    }

    private void initUI(PingLunGson pingLunGson) {
        RecyclerView rv_gongjiang_detail = (RecyclerView) inflate.findViewById(R.id.pinglun_gongjiang_detail);
        // A new adapter wraps the parsed list on every call, replacing any earlier one.
        icommentRVAdapter = new IcommentRVAdapter(pingLunGson.getData());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_gongjiang_detail.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_gongjiang_detail.setAdapter(icommentRVAdapter);
        rv_gongjiang_detail.setItemAnimator(new DefaultItemAnimator());
        // Both handlers are empty, so tapping or long-pressing a comment does nothing.
        icommentRVAdapter.setOnItemClickListener(new IcommentRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }

            @Override
            public void onLongClick(int position) {

            }
        });
    }


}
