/*
 * Sets up a screen with a two-level pull-down header. Refresh and load more only show a message or
 * finish after 2 seconds. Dragging the header fades the toolbar and slides the second-floor view
 * down. Tapping the toolbar opens the second floor, which fades its content in and closes itself
 * after 5 seconds. The toolbar's navigation button finishes the host activity, and status-bar
 * insets are applied to the header and content views.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import garneren.com.R;
import garneren.com.Utils.StatusBarUtil;

@SuppressLint("ValidFragment")
public class MemberEvaluationFragment extends Fragment {

    private View root;

    @SuppressLint("ValidFragment")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_member_evaluation, container, false);
        initView();
        return root;
    }

    private void initView() {
        final View floor = root.findViewById(R.id.secondfloor);
        final Toolbar toolbar = root.findViewById(R.id.toolbar);
        final TwoLevelHeader header = root.findViewById(R.id.header);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        final RefreshLayout refreshLayout = root.findViewById(R.id.refreshLayout);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Nothing is loaded; the indicator just ends after a 2000 ms delay.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(final @NonNull RefreshLayout refreshLayout) {
                Toast.makeText(getContext(), "触发刷新事件", Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh(2000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Fades the toolbar out as the header is pulled: percent 0 gives alpha 1, 0.5
                // gives 0.5, and 1 or more gives 0.
                toolbar.setAlpha(1 - Math.min(percent, 1));
                // Moves the floor with the drag offset, capped so its bottom never passes the
                // layout's bottom. For example, with offset 300, floor height 1000, toolbar height
                // 150 and layout height 1200: min(300−1000+150, 1200−1000) = min(−550, 200) =
                // −550.
                floor.setTranslationY(Math.min(offset - floor.getHeight() + toolbar.getHeight(), refreshLayout.getLayout().getHeight() - floor.getHeight()));
            }
        });
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the second floor with animation, without any dragging.
                header.openTwoLevel(true);
            }
        });
        header.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(@NonNull final RefreshLayout refreshLayout) {
                Toast.makeText(getContext(), "触发二楼事件", Toast.LENGTH_SHORT).show();
                // Fades the second-floor content in over 2 seconds.
                root.findViewById(R.id.secondfloor_content).animate().alpha(1).setDuration(2000);
                // After 5000 ms it closes the second floor and fades the content out over 1
                // second.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        header.finishTwoLevel();
                        root.findViewById(R.id.secondfloor_content).animate().alpha(0).setDuration(1000);
                    }
                }, 5000);
                // Returning true lets the header go on opening the second floor.
                return true;
            }
        });
        // Makes the status bar immersive, then adds margin or padding so the header, toolbar and
        // content are not drawn under it.
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setMargin(getActivity(), root.findViewById(R.id.classics));
        StatusBarUtil.setPaddingSmart(getActivity(), root.findViewById(R.id.toolbar));
        StatusBarUtil.setPaddingSmart(getActivity(), root.findViewById(R.id.contentPanel));


    }

    /**
     * Stores the string under "ARGS"; nothing in this class reads it back.
     */
    public static Fragment newInstance(String context) {
        Bundle args = new Bundle();
        args.putString("ARGS", context);
        MemberEvaluationFragment fragment = new MemberEvaluationFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
