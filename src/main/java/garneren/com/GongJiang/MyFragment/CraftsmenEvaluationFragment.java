/*
 * Inflates the craftsmen evaluation layout and looks up its loading view, its empty-state logo and
 * its refresh layout. initAdapter binds a list of CraEvaluation.DataBean entries to a vertical
 * list. The token and the Context come only from the two-argument constructor, so an instance
 * built with the no-argument constructor has both set to null.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import garneren.com.GongJiang.Adapter.CraftsmenEvaluationAdapter;
import garneren.com.GongJiang.Gson.CraEvaluation;
import garneren.com.R;

@SuppressLint("ValidFragment")
public class CraftsmenEvaluationFragment extends Fragment {
    private View v;
    private int i = 2;
    private RecyclerView recylerView;
    private CraftsmenEvaluationAdapter adapter;
    private Context context;
    private String token;
    private RelativeLayout gif1;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout rl_logo;

    public CraftsmenEvaluationFragment() {
    }

    @SuppressLint("ValidFragment")
    public CraftsmenEvaluationFragment(String token, Context context) {
        this.token = token;
        // This Context is handed to the adapter. Because it is not saved in the arguments, it is
        // null in an instance that the framework recreates.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_craftsmen_evaluation, container, false);
        gif1 = v.findViewById(R.id.gif1);
        rl_logo = v.findViewById(R.id.rl_logo);
        refreshLayout = v.findViewById(R.id.refreshLayouts);
        return v;
    }

    /**
     * Needs onCreateView to have run, since v is set there; the RecyclerView is looked up again on
     * every call.
     */
    private void initAdapter(List<CraEvaluation.DataBean> dataBeanList) {
        recylerView = v.findViewById(R.id.recylerView);
        adapter = new CraftsmenEvaluationAdapter(dataBeanList,context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recylerView.setLayoutManager(linearLayoutManager);
        // The orientation is set after the layout manager is attached; vertical is also
        // LinearLayoutManager's default.
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recylerView.setAdapter(adapter);
    }
}
