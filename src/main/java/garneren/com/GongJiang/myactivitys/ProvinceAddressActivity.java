/*
 * Lets the user pick a three-level address one level at a time from a server list and returns the
 * choice to the caller. The first level is paged. Pull-to-refresh reloads page 1 and load-more
 * appends the next page, both through RequestData on the same endpoint. Tapping a first-level row
 * calls CityRequest with its id as pid, and tapping a second-level row calls AreaRequest. Each
 * step replaces firstLevel and builds a new adapter, so click positions index the list now shown.
 * Picking a third-level row returns the names and codes of all three levels with result code 4 and
 * closes the screen.
 */
package garneren.com.GongJiang.myactivitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.LevelAddressAdapter;
import garneren.com.GongJiang.Gson.FirstLevelAddress;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;

public class ProvinceAddressActivity extends BaseUtilsActivity implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private int page=1;
    private RecyclerView recyclerView;
    private LevelAddressAdapter adapter;
    /**
     * Parameter map shared by all requests. Entries are overwritten but never removed, so after a
     * first-level tap the pid stays in the map for every later request.
     */
    private Map<String,String> map=new HashMap<>();
    /**
     * List shown at the current level. Each level replaces it, and each item click reads its row
     * from it by adapter position.
     */
    private FirstLevelAddress firstLevel;
    private ImageView iv_image;
    private TextView tv_content_text;
    /**
     * Name and code picked at each level, filled in order as the user goes down. The first and
     * third codes come from getArea_code, the second from getCity_code.
     */
    private String first_name,second_name,third_name;
    private String first_code,second_code,third_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_province_address;
    }

    @Override
    protected void initView() {
        setHeaderTitle("我的地址");
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh triggers onRefresh, which loads page 1, so the first list is fetched here
        // and initData has nothing to do.
        refreshLayout.autoRefresh();
        iv_image =findViewById(R.id.iv_image);
        tv_content_text =findViewById(R.id.tv_content_text);
        iv_image.setImageResource(R.mipmap.newemptyxuqiu);
        tv_content_text.setText("暂时地区数据信息~");
    }

    @Override
    protected void initData() {

    }

    /**
     * type 1 is a refresh that replaces the list and type 2 a load-more that appends to it. The
     * caller must set page before calling.
     */
    private void RequestData(final int type){
        map.put("page",page+"");
        OkgoRequest.OkgoPostWay(ProvinceAddressActivity.this,
                Contacts.ProvinceSelect, map,
                new OkgoCallback() {
            @Override
            public void onSuccess(String data, String message) {
                FirstLevelAddress reply=new Gson().fromJson(data, FirstLevelAddress.class);
                if (type == 1) {
                    firstLevel=reply;
                    // An empty first page hides the whole refresh layout and builds no adapter.
                    if (firstLevel.getData().size()>0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        adapter=new LevelAddressAdapter(firstLevel.getData());
                        LinearLayoutManager manager=new LinearLayoutManager(ProvinceAddressActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        OnClickListener();
                    }else {
                        refreshLayout.setVisibility(View.GONE);
                    }
                }else if (type == 2) {
                    // A load-more before any adapter exists rolls page back and reports failure,
                    // so the next attempt asks for the same page again.
                    if (adapter == null) {
                        page = page - 1;
                        refreshLayout.finishLoadMore(false);
                    } else if (reply.getData().size() > 0) {
                        // The adapter appends the rows to the list of firstLevel, so click
                        // positions index into all loaded rows.
                        adapter.add(reply.getData());
                        refreshLayout.finishLoadMore(true);
                    } else {
                        // An empty page marks the end of the list, and the layout stops offering
                        // load-more.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onFaild(String error) {
                super.onFaild(error);
                ToastUtil.showShortToast(error);
                // Only load-more rolls page back. If the request for page 3 fails, page returns to
                // 2 and the next load-more asks for page 3 again, while a failed refresh leaves
                // page at 1.
                if (type == 2) {
                    page = page - 1;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // Ends the refresh indicator once the request completes, for load-more requests as
                // well as refreshes.
                refreshLayout.finishRefresh();
            }
        },0);

    }

    /**
     * Wires first-level clicks: stores the tapped row's name and area code, then loads that row's
     * children by its id.
     */
    private void OnClickListener() {
        adapter.setOnItemClickListener(new LevelAddressAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                first_name=firstLevel.getData().get(position).getFullname();
                first_code=firstLevel.getData().get(position).getArea_code();
                CityRequest(String.valueOf(firstLevel.getData().get(position).getId()));
            }
        });
    }

    /**
     * Loads the children of the tapped first-level row and shows them in a new adapter. The
     * current page value is sent along with the new pid.
     */
    private void CityRequest(String parent_id) {
        map.put("pid",parent_id);
        map.put("page",page+"");
        OkgoRequest.OkgoPostWay(ProvinceAddressActivity.this,
                Contacts.ProvinceSelect, map,
                new OkgoCallback() {
                    @Override
                    public void onSuccess(String data, String message) {
                        firstLevel=new Gson().fromJson(data, FirstLevelAddress.class);
                        adapter=new LevelAddressAdapter(firstLevel.getData());
                        LinearLayoutManager manager=new LinearLayoutManager(ProvinceAddressActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new LevelAddressAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position) {
                                // Second-level picks take getCity_code, where the first and third
                                // levels use getArea_code.
                                second_name=firstLevel.getData().get(position).getFullname();
                                second_code=firstLevel.getData().get(position).getCity_code();
                                AreaRequest(String.valueOf(firstLevel.getData().get(position).getId()));
                            }
                        });
                    }
                },3);
    }

    /**
     * Loads the third-level rows under city_id. pid is overwritten, and the page entry left by
     * CityRequest is sent unchanged.
     */
    private void AreaRequest(String city_id) {
        map.put("pid",city_id);
        OkgoRequest.OkgoPostWay(ProvinceAddressActivity.this,
                Contacts.ProvinceSelect, map,
                new OkgoCallback() {
                    @Override
                    public void onSuccess(String data, String message) {
                        firstLevel=new Gson().fromJson(data, FirstLevelAddress.class);
                        adapter=new LevelAddressAdapter(firstLevel.getData());
                        LinearLayoutManager manager=new LinearLayoutManager(ProvinceAddressActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new LevelAddressAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position) {
                                // A row named 市辖区 is refused with a toast, nothing is stored or
                                // returned, and the list stays open for another pick.
                                if (firstLevel.getData().get(position).getFullname().equals("市辖区")){
                                    ToastUtils.showShortToast(ProvinceAddressActivity.this,"请选择市辖区以下区域");
                                }else {
                                    third_name=firstLevel.getData().get(position).getFullname();
                                    third_code=firstLevel.getData().get(position).getArea_code();
                                    Bundle bundle=new Bundle();
                                    // level_address joins the three names with hyphens, for
                                    // example 广东省, 广州市 and 天河区 give 广东省-广州市-天河区.
                                    bundle.putString("level_address",first_name+"-"+second_name+"-"+third_name);
                                    bundle.putString("first_name",first_name);
                                    bundle.putString("second_name",second_name);
                                    bundle.putString("third_name",third_name);
                                    bundle.putString("first_code",first_code);
                                    bundle.putString("second_code",second_code);
                                    bundle.putString("third_code",third_code);
                                    // The bundle is added to the Intent that started this activity
                                    // and sent back with result code 4 just before the screen
                                    // closes.
                                    setResult(4,getIntent().putExtras(bundle));
                                    finish();
                                }
                            }
                        });
                    }
                },3);
    }

    /**
     * 刷新回调
     *
     * @param refreshlayout 刷新对象
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting page before the request makes every refresh start again from page 1, however
        // far load-more had gone.
        page = 1;
        RequestData(1);

    }

    /**
     * 加载回调
     *
     * @param refreshlayout 刷新对象
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // page is raised first so RequestData sends the next page, and RequestData lowers it again
        // if that load fails.
        page = page + 1;
        RequestData(2);
    }
}
