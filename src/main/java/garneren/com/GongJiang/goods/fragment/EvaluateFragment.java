/*
 * Shows a shop's comments as a paged list with pull-to-refresh and load-more, filtered by a type
 * string. newInstance stores sid, gid and type as arguments, and onCreateView reads them back.
 * initView wires the refresh layout and adapter, then starts a refresh that reaches initData
 * through onRefresh. A refresh resets page to 1 and empties commentsList, while load-more advances
 * page. Each successful response appends its comments to commentsList, hands that whole list to
 * the adapter, and passes the raw data to the parent CommentFragment.
 */
package garneren.com.GongJiang.goods.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.goods.activity.GoodsDetailsActivity;
import garneren.com.GongJiang.goods.adapter.CommentAdapter;
import garneren.com.GongJiang.goods.bean.CommentBean;
import garneren.com.GongJiang.goods.bean.EvaluateBean;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RefreshLayoutUtil;
import garneren.com.View.EmptyView;

/**
 * 商家店铺 评论列表fragment
 */

public class EvaluateFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Holds every comment loaded since the last refresh, and the whole list is given to the
     * adapter after each response.
     */
    private List<CommentBean.CommentsBean> commentsList = new ArrayList<>();
    private CommentAdapter commentAdapter;
    @BindView(R.id.recyclerview_comment)
    RecyclerView mRecyclerComment;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * The page number, starting at 1, is sent as the "page" parameter; after the first load a
     * load-more sends "2".
     */
    private int page = 1;
    private String sid = "";
    private String gid = "";
    /**
     * Sent as the "type" parameter and also passed to the parent's showUI to say which category
     * the data belongs to.
     */
    private String index = "0";

    /**
     * The type is stored under the key "index", which onCreateView reads back into the index
     * field.
     */
    public static EvaluateFragment newInstance(String sid, String gid, String type) {
        EvaluateFragment fragment = new EvaluateFragment();
        Bundle args = new Bundle();
        args.putString("sid", sid);
        args.putString("gid", gid);
        args.putString("index", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate, null);
        ButterKnife.bind(this, view);
        // The fragment must be built through newInstance, because getArguments() would otherwise
        // be null here.
        sid = getArguments().getString("sid");
        gid = getArguments().getString("gid");
        index = getArguments().getString("index");
        initView();
        return view;
    }

    private void initView() {
        RefreshLayoutUtil.setStyle(getActivity(), refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mRecyclerComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentAdapter = new CommentAdapter();
        mRecyclerComment.setAdapter(commentAdapter);


        commentAdapter.setEmptyView(EmptyView.getView(mRecyclerComment, "暂无评论", R.mipmap.img_empty_screen));
        // This call fires onRefresh through the listener set above, which loads the first page, so
        // the listeners must be set before it.
        refreshLayout.autoRefresh();
    }

    /**
     * Lets the parent reload this list from page 1 through the same refresh path.
     */
    public void checkCurrent() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        commentsList.clear();
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The counter advances before the request is sent.
        page++;
        initData();
    }

    public void initData() {
        Map<String, String> params = new HashMap<>();
        // Uses the static sid from GoodsDetailsActivity when the argument is null or empty.
        sid = TextUtils.isEmpty(sid) ? GoodsDetailsActivity.sid : sid;
        params.put("sid", sid);
        // The fragment only works inside CommentFragment, since this cast fails under any other
        // parent. When isCheck is false, gid is sent as "0" rather than the real goods id.
        params.put("gid", ((CommentFragment) getParentFragment()).isCheck ? gid : "0");
        params.put("page", page + "");
        params.put("type", index);

        OkgoRequest.OkgoPostWay(getActivity(), Contacts.goodsComment, params, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String sign) {
                // Only the string code "1" is handled; any other code leaves the list and the
                // footer unchanged.
                EvaluateBean evaluateBean = JSON.parseObject(JSON.parse(result).toString(), EvaluateBean.class);
                if (evaluateBean.getCode().equals("1")) {
                    EvaluateBean.DataBean dataBean = evaluateBean.getData();
                    // The parent CommentFragment is refreshed from every successful response,
                    // including later pages and pages with no comments, whenever data is non-null.
                    setFreshComment(dataBean);
                    // An empty or missing comment list counts as the end of the data, and this
                    // holds even for the first page of a refresh.
                    if (dataBean != null && dataBean.getComments() != null && dataBean.getComments().size() > 0) {
                        commentsList.addAll(dataBean.getComments());
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Runs on every successful response, even an empty page, and passes the same
                    // list instance each time.
                    commentAdapter.setNewData(commentsList);
                }
            }

            @Override
            public void after() {
                super.after();
                // The refresh indicator is closed in this hook rather than in onSuccess.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                // On failure only the load-more footer is finished, and page keeps its advanced
                // value.
                refreshLayout.finishLoadMore();
            }
        }, 0);
    }

    //把评论数据交给CommentFragment按当前类型刷新界面
    public void setFreshComment(EvaluateBean.DataBean dataBean) {
        // A null data object is dropped, so showUI never receives null.
        if (dataBean == null) return;
        ((CommentFragment) getParentFragment()).showUI(index, dataBean);
    }
}
