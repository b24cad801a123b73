/*
 * Screen for inviting a craftsman. It posts the artisan id from the launching intent and a page
 * number to the pleaseMaster endpoint, fills the header views with the artisan's name, skill,
 * invite count, avatar, level badge and sex, and shows the returned needs in a paged list.
 * Pull-to-refresh and load-more both go through RequestData, whose mode argument decides whether
 * the list is rebuilt or appended to. The page counter, the shared request map and the adapter
 * persist between requests. The prompt set up in initView has a button that opens
 * ReleaseRequirementsActivity.
 */
package garneren.com.GongJiang.BXSFragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.BaiXiaoShengYaoQingAdapter;
import garneren.com.GongJiang.Gson.MyNeedGson;
import garneren.com.GongJiang.myactivitys.ReleaseRequirementsActivity;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.Utils.ToastUtil;

/**
 * 邀请工匠
 */
public class QingShiFuActivity extends BaseUtilsActivity implements OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Reused for every request; each call overwrites both keys, so no stale values are sent.
     */
    private Map<String, String> map = new HashMap<String, String>();
    /**
     * Page number sent with the next request: it starts at 1, is reset by refresh, is raised by
     * load-more, and is stepped back when a load-more fails.
     */
    private int page = 1;
    /**
     * Null until a refresh returns at least one need; onLoadMore checks it to choose between
     * appending and refreshing.
     */
    private BaiXiaoShengYaoQingAdapter adapter;
    @BindView(R.id.tv_realname)
    TextView tv_realname;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_invite_num)
    TextView tv_invite_num;
    @BindView(R.id.iv_avatar_url)
    ImageView iv_avatar_url;
    @BindView(R.id.iv_avatar_background)
    ImageView iv_avatar_background;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_content_text)
    TextView tv_content_text;
    @BindView(R.id.tv_button_new_2_fe5b4c_null)
    TextView tv_button_new_2_fe5b4c_null;

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qing_shi_fu;
    }

    @Override
    protected void initView() {
        setHeaderTitle("邀请工匠");

        // Binding has to happen before any @BindView field is used, or those fields are still
        // null.
        ButterKnife.bind(QingShiFuActivity.this);

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout.setOnRefreshListener(QingShiFuActivity.this);//下啦刷新
        refreshLayout.setOnLoadMoreListener(QingShiFuActivity.this);//加载更多
        // autoRefresh triggers onRefresh, which sends the first request; initData loads nothing,
        // so this is the only start-up load.
        refreshLayout.autoRefresh();//第一次进入触发自动刷新

        // Fixed prompt and button text for when there are no needs; a click on the button reaches
        // onClick.
        iv_image.setImageResource(R.mipmap.newemptyxuqiu);
        tv_content_text.setText("您还没有发布需求哦~快去发布一个吧");
        tv_button_new_2_fe5b4c_null.setVisibility(View.VISIBLE);
        tv_button_new_2_fe5b4c_null.setText("发布需求");
        tv_button_new_2_fe5b4c_null.setBackgroundResource(R.drawable.new_5_ff973a_null);

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_button_new_2_fe5b4c_null})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_button_new_2_fe5b4c_null:
                StartActivityUtils.startsActivity(QingShiFuActivity.this, ReleaseRequirementsActivity.class);
                break;
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no adapter yet there is nothing to append to, so the load-more spinner is stopped
        // and a full refresh runs instead.
        if (adapter == null) {
            refreshLayout.finishLoadMore();
            onRefresh(refreshLayout);
            return;
        }
        // Stepped back if the request then fails.
        page++;
        RequestData(2);
    }

    /**
     * Mode i is 1 for a refresh, which rebuilds the list, and 2 for a load-more, which appends;
     * the branches on success and on failure both depend on it. Example: after two successful
     * load-mores page is 3; a third load-more raises it to 4, and if that request fails it returns
     * to 3.
     */
    private void RequestData(int i) {

        // The artisan id is read again from the launching intent's "id" extra on every call.
        map.put("artisan_id", getIntent().getStringExtra("id"));
        map.put("page", "" + page);
        OkgoRequest.OkgoPostWay(this, Contacts.pleaseMaster, map, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                MyNeedGson myNeedGson = new Gson().fromJson(data, MyNeedGson.class);
                // The header is filled again from the response on every success, whether the
                // request was a refresh or a load-more.
                tv_realname.setText(myNeedGson.getData().getArtisan().getRealname());
                tv_cname.setText("江湖手艺：" + myNeedGson.getData().getArtisan().getCname());
                tv_invite_num.setText("已被邀约" + myNeedGson.getData().getArtisan().getInvite_num() + "次");
                //CircleCrop 圆形图片
                Glide.with(QingShiFuActivity.this).load(myNeedGson.getData().getArtisan().getAvatar_url().getUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avatar_url);
                // Levels 1 to 3 pick the bronze, silver and gold badges; any other level leaves
                // the background image as it was.
                if (myNeedGson.getData().getArtisan().getLevel() == 1) {
                    iv_avatar_background.setImageResource(R.mipmap.newbronzecraftsman);
                } else if (myNeedGson.getData().getArtisan().getLevel() == 2) {
                    iv_avatar_background.setImageResource(R.mipmap.newsilvercraftsman);
                } else if (myNeedGson.getData().getArtisan().getLevel() == 3) {
                    iv_avatar_background.setImageResource(R.mipmap.newgoldcraftsman);
                }
                // Sex id 1 selects the men icon; every other id selects the women icon.
                if (myNeedGson.getData().getArtisan().getSex().getId() == 1) {
                    iv_sex.setImageResource(R.mipmap.newmen);
                } else {
                    iv_sex.setImageResource(R.mipmap.newwomen);
                }

                if (i == 1) {
                    // A new adapter and layout manager replace any earlier ones, so a refresh
                    // discards pages that were loaded before it.
                    if (myNeedGson.getData().getNeed() != null && myNeedGson.getData().getNeed().size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);

                        adapter = new BaiXiaoShengYaoQingAdapter(QingShiFuActivity.this, myNeedGson.getData().getArtisan(), myNeedGson.getData().getNeed());
                        LinearLayoutManager manager = new LinearLayoutManager(QingShiFuActivity.this);
                        manager.setOrientation(OrientationHelper.VERTICAL);//垂直列表
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // A missing or empty need list hides the refresh layout together with the
                        // list inside it.
                        refreshLayout.setVisibility(View.GONE);
                    }

                } else if (i == 2) {
                    if (myNeedGson.getData().getNeed() != null && myNeedGson.getData().getNeed().size() > 0) {
                        // Relies on an earlier refresh having created the adapter (onLoadMore
                        // refreshes instead while there is none); load-more only appends.
                        adapter.add(myNeedGson.getData().getNeed());
                        refreshLayout.finishLoadMore(true);//传入false表示加载失败
                    } else {
                        // An empty page marks the end of the data, so the layout stops offering
                        // further loads.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFaild(String meg) {
                super.onFaild(meg);
                ToastUtil.showShortToast(meg);
                if (i == 2) {
                    // Only a load-more undoes its page increment; a failed refresh leaves page at
                    // 1.
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // Runs after both success and failure, so the refresh spinner always stops;
                // load-more completion is signalled in onSuccess and onFaild.
                refreshLayout.finishRefresh();
            }
        }, 0);
    }
}
