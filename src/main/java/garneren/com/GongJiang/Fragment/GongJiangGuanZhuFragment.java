/*
 * Inflates the layout for the followed craftsmen tab and reads the saved token from the "token"
 * preferences under "name", defaulting to the empty string. newInstance builds it with a string
 * argument stored under "ARGS".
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
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import garneren.com.GongJiang.Adapter.FocusCraftsmanAdapter;
import garneren.com.R;

public class GongJiangGuanZhuFragment extends Fragment {

    private View gif1;
    private TextView content_text;
    private FocusCraftsmanAdapter adapter;
    private String token;
    private RelativeLayout rl_logo;
    private RecyclerView recylerView;
    private int i = 2;
    private View inflate;
    private SmartRefreshLayout refreshLayout;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences token1 = getActivity().getSharedPreferences("token",Context.MODE_PRIVATE);
        token = token1.getString("name","");
        inflate = inflater.inflate(R.layout.fragment_gong_jiang_guan_zhu, container, false);
        return inflate;
    }

    /**
     * Factory that puts the given string in the arguments under "ARGS" and returns a new instance.
     */
    public static Fragment newInstance(String args) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS",args);
        GongJiangGuanZhuFragment fragment = new GongJiangGuanZhuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
