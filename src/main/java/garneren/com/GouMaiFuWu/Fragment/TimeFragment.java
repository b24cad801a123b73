/*
 * Lets the user pick one time slot from the TimeGson.DataBean passed in by newInstance, shown as
 * tags in a TagFlowLayout. initView builds two lists with matching indexes, one of slot names and
 * one of times. A tag tap stores the slot's name and time in fields, and the confirm button hands
 * both back to the host activity as a result, then finishes it.
 */
package garneren.com.GouMaiFuWu.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GouMaiFuWu.Gson.TimeGson;
import garneren.com.R;

public class TimeFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument key written by newInstance and read back in onCreateView.
     */
    private static final String KEY = "title";
    private View inflate;
    private TimeGson.DataBean time;
    private List<String> mTitleList1;
    private List<String> mTitleList2;
    private TagFlowLayout flowlayout;
    private TextView tv;
    /**
     * The name and time of the last tapped tag. They stay null and 0 until a tag is tapped, and
     * those are the values the confirm button sends.
     */
    private String shijian;
    /**
     * Holds the times in the same order as the names in mTitleList2, so one position indexes both
     * lists.
     */
    private List<Integer> shijianchuo;
    private int shijianchuo2;
    private String shijian2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_time, container, false);
        // Needs the arguments set by newInstance; a fragment made with the plain constructor has
        // none.
        time = (TimeGson.DataBean) getArguments().getSerializable(KEY);
        mTitleList2 = new ArrayList<>();
        shijianchuo = new ArrayList<>();
        initView();
        return inflate;
    }

    private void initView() {
        flowlayout = (TagFlowLayout) inflate.findViewById(R.id.id_flowlayout);
        inflate.findViewById(R.id.bt_quedingshijian).setOnClickListener(this);
        for (int i = 0; i < time.getList().size(); i++) {
            mTitleList2.add(time.getList().get(i).getName());
            shijianchuo.add(Integer.valueOf(time.getList().get(i).getTime()));
        }

        flowlayout.setAdapter(new TagAdapter<String>(mTitleList2) {


            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_fuwu_time, parent, false);

                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

                tv = (TextView) view.findViewById(R.id.tv);

                int width = wm.getDefaultDisplay().getWidth();
                tv.setText(s);
                // Each tag is set to one fifth of the display width, e.g. 1080 px gives 216 px, so
                // about five tags fit per row before margins.
                tv.setWidth(width / 5);
                tv.setOnClickListener(null);
                // The text view must not take the tap, so the layout's tag click listener below
                // receives it.
                tv.setClickable(false);
                tv.setTextColor(getResources().getColor(R.color.gengduo));

                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

            }
        });
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A new tap overwrites the stored choice, so only the last tapped tag is returned.
                shijian = mTitleList2.get(position);
                shijianchuo2 = shijianchuo.get(position);


                return true;
            }
        });
    }

    public static TimeFragment newInstance(TimeGson.DataBean data) {
        TimeFragment fragment = new TimeFragment();

        Bundle args = new Bundle();
        args.putSerializable(KEY, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_quedingshijian:
                Intent intent = new Intent();
                intent.putExtra("key", shijian);
                intent.putExtra("时间戳", shijianchuo2);
                // Returns result code 2 with the slot name under "key" and its time under the
                // second extra, then closes the host activity.
                getActivity().setResult(2, intent);
                getActivity().finish();

                break;
        }
    }
}
