/*
 * Coupon list fragment. On creation it reads the stored token (key "name") and the int "ARGS"
 * argument. initView binds a vertical list of coupons from a LingQuan response, and opens the
 * purchase screen when a child view is clicked in a row whose status is "已领取" (claimed).
 */
package garneren.com.GongJiang.Fragment;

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

import com.chad.library.adapter.base.BaseQuickAdapter;

import garneren.com.GongJiang.Adapter.YouHuiQuanAdapter;
import garneren.com.GongJiang.Gson.LingQuan;
import garneren.com.GouMaiFuWu.Activity.PurchasingMainActivity;
import garneren.com.R;

public class YouHuiQuan extends Fragment {

    private int id;
    private View inflate;
    private static final String KEY = "ARGS";
    private String token;
    private YouHuiQuanAdapter youHuiQuanAdapter;
    private View view_zanwuyouhuiquan;
    private int page = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_you_hui_quan, container, false);
        SharedPreferences preferences = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        // Falls back to an empty string when no value is stored under "name".
        token = preferences.getString("name", "");
        Bundle arguments = getArguments();
        // getArguments returns null unless the fragment was given a Bundle, so the fragment is
        // created through newInstance.
        id = arguments.getInt(KEY);
        view_zanwuyouhuiquan = inflate.findViewById(R.id.view_zanwuyouhuiquan);
        initData();
        return inflate;
    }


    private void initView(final LingQuan lingQuan) {
        RecyclerView rcv_youhuiquan = (RecyclerView) inflate.findViewById(R.id.rcv_youhuiquan);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rcv_youhuiquan.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter and the click handler use the same lingQuan.getData() list, so a clicked
        // position indexes that list directly.
        youHuiQuanAdapter = new YouHuiQuanAdapter(R.layout.item_lingqu_youhuiquan, lingQuan.getData());
        rcv_youhuiquan.setAdapter(youHuiQuanAdapter);
        youHuiQuanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //已领取的券跳转到购买页
                if(lingQuan.getData().get(position).getIs_get().equals("已领取")){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PurchasingMainActivity.class);
                    // Passes a fixed id of 1 to the purchase screen, whichever coupon was clicked.
                    intent.putExtra("id",1);
                    startActivity(intent);
                }
            }
        });

    }

    private void initData() {

    }

    /**
     * Stores the id under "ARGS", where onCreateView reads it with getInt.
     */
    public static Fragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY, id);
        YouHuiQuan zixunFragment = new YouHuiQuan();
        zixunFragment.setArguments(bundle);
        return zixunFragment;
    }

}
