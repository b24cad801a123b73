/*
 * Builds a two-column category browser: a left menu of top-level category names and a right list
 * with the second-level categories of the chosen one. onCreateView toggles the soft keyboard when
 * the input method manager reports inactive, and binds the search button, message button and title
 * view in initUI. It then fetches every category with OkGo. A response with code "1" is parsed
 * into FenLeiGson; loadData copies its entries into homeList, and initView fills both columns with
 * entry 0 shown. Tapping a menu row swaps in a new HomeAdapter for that category, and tapping a
 * grid cell opens FenLeiActivity with both category ids and the cell position.
 */
package garneren.com.GouMaiFuWu.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Gson.GjlbArea;
import garneren.com.GouMaiFuWu.Activity.FenLeiActivity;
import garneren.com.GouMaiFuWu.Activity.FuWuSouSuoActivity;
import garneren.com.GouMaiFuWu.Activity.GouMaiMessageActivity;
import garneren.com.GouMaiFuWu.Adapter.HomeItemAdapter;
import garneren.com.GouMaiFuWu.Adapter.MenuAdapter;
import garneren.com.GouMaiFuWu.Gson.FenLeiGson;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.GouMaiFuWu.View.GridViewForScrollView;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类界面
 */
public class PurchasingFenLeiFragment extends Fragment implements View.OnClickListener {
    private ListView lv_menu, lv_home;
    private TextView tv_title;
    private MenuAdapter menuAdapter;
    private HomeAdapter homeAdapter;
    /**
     * current keeps the position of the menu row tapped last.
     */
    private int current, currentItem;
    private List<String> menuList = new ArrayList<>();
    /**
     * Holds the top-level categories in response order. The menu click handler reads it by row
     * position to set the title.
     */
    private List<FenLeiGson.DataBean> homeList = new ArrayList<>();
    private View inflate;
    private String type_name;
    /**
     * Filled with the indices 0 to n-1, one for each category in the response.
     */
    private List<Integer> showTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        inflate = inflater.inflate(R.layout.fragment_purchasing_fen_lei, container, false);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        if (!imm.isActive()) {
            //切换软键盘的开启与关闭状态
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // initUI has to run first, because the request callback's initView writes to tv_title,
        // which initUI looks up.
        initUI();
        initOkHttp();
        return inflate;
    }

    /**
     * 初始化联网请求
     */
    private void initOkHttp() {
        OkGo.get(Contacts.QuanBuFenLeiURL).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only code "1" is parsed into FenLeiGson and shown. Other codes show the
                    // server's "msg"; a JSONException is only logged.
                    if (jsonObject.getString("code").equals("1")) {
                        Gson gson = new Gson();
                        FenLeiGson fenLeiGson = gson.fromJson(s, FenLeiGson.class);
                        //初始化ListView数据
                        loadData(fenLeiGson);
                        //初始化ListView主菜单选择事件
                        initView(fenLeiGson);
                    } else {
                        ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化数据
     */

    private void loadData(FenLeiGson fenLeiGson) {
        showTitle = new ArrayList<>();
        // Example: with three categories, showTitle becomes [0, 1, 2] and the three entries are
        // appended to homeList after anything already in it.
        for (int i = 0; i < fenLeiGson.getData().size(); i++) {
                showTitle.add(i);
                homeList.add(fenLeiGson.getData().get(i));
        }
    }

    private void initView(final FenLeiGson fenlei) {
        lv_menu = (ListView) inflate.findViewById(R.id.lv_menu);
        lv_home = (ListView) inflate.findViewById(R.id.lv_home);
        // Needs at least one category, since get(0) on an empty list throws.
        tv_title.setText(fenlei.getData().get(0).getName());
        // Only each category's name is copied, into GjlbArea.DataBean objects, and that list is
        // what MenuAdapter receives.
        List<GjlbArea.DataBean> menu = new ArrayList<>();
        for (FenLeiGson.DataBean category : fenlei.getData()) {
            GjlbArea.DataBean item = new GjlbArea.DataBean();
            item.setName(category.getName());
            menu.add(item);
        }
        menuAdapter = new MenuAdapter(getActivity(), menu);
        lv_menu.setAdapter(menuAdapter);
        // The right column starts on category 0, which matches the title set above.
        homeAdapter = new HomeAdapter(getActivity(), fenlei.getData().get(0));
        lv_home.setAdapter(homeAdapter);
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                current = position;
                // setSelectItem records the highlighted row, and notifyDataSetInvalidated makes
                // the menu redraw every row so the highlight moves.
                menuAdapter.setSelectItem(position);
                menuAdapter.notifyDataSetInvalidated();

                tv_title.setText(homeList.get(position).getName());
                // A new HomeAdapter is built for each tap rather than changing the data of the
                // current one.
                homeAdapter = new HomeAdapter(getActivity(), fenlei.getData().get(position));
                lv_home.setAdapter(homeAdapter);
            }
        });
    }

    private void initUI() {
        inflate.findViewById(R.id.ll_goumaifuwu_sousuo).setOnClickListener(this);
        inflate.findViewById(R.id.bt_goumaifuwu_xiaoxi).setOnClickListener(this);
        tv_title = inflate.findViewById(R.id.tv_titile);
    }

    /**
     * Stores the title in the argument bundle under "ARGS".
     */
    public static Fragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", title);
        PurchasingFenLeiFragment mFragment = new PurchasingFenLeiFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_goumaifuwu_sousuo:
                // The search bar opens FuWuSouSuoActivity, and the message button opens
                // GouMaiMessageActivity.
                startActivity(new Intent().setClass(getActivity(), FuWuSouSuoActivity.class));
                break;
            case R.id.bt_goumaifuwu_xiaoxi:
                Intent intent = new Intent();
                intent.setClass(getActivity(), GouMaiMessageActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * 第二列的adapter
     */
    class HomeAdapter extends BaseAdapter {

        private Context context;
        private FenLeiGson.DataBean data;
        private List<String> list = new ArrayList();
        private List<String> mlist = new ArrayList();
        public HomeAdapter(Context context, FenLeiGson.DataBean data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public Object getItem(int position) {
            return data.getCale().size();
        }

        @Override
        public int getCount() {
            // The right list always has one row, and that row's grid shows every second-level
            // entry of data.
            return 1;
        }

        public List<String> getData() {
            return list;
        }

        public void setData(List<String> list) {
            this.list = list;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHold hold;

            // Reuses a recycled row through the ViewHold tag. Only the first call inflates the
            // layout and looks up the grid.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_goumaifuwu_home, null);
                hold = new ViewHold();

                hold.gridView = (GridViewForScrollView) convertView.findViewById(R.id.gridView);

                convertView.setTag(hold);
            } else {
                hold = (ViewHold) convertView.getTag();
            }
            //当前分类下的二级分类网格
            HomeItemAdapter homeItemAdapter = new HomeItemAdapter(context, data.getCale());
            // The grid adapter and click listener are rebuilt on every getView, so they always
            // point at this adapter's current category.
            hold.gridView.setAdapter(homeItemAdapter);
            hold.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // Example: tapping the third cell sends position 2, fenlei as this category's
                    // id, and fenlei2 as the id of cale entry 2.
                    intent.putExtra("fenlei", data.getId());
                    intent.putExtra("fenlei2", data.getCale().get(position).getId());
                    intent.putExtra("position", position);
                    intent.setClass(getActivity(), FenLeiActivity.class);
                    startActivity(intent);
                }
            });

            return convertView;
        }

        private class ViewHold {
            private GridViewForScrollView gridView;
        }
    }
}
