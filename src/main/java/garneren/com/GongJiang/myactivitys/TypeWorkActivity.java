/*
 * Lets the user pick work categories and returns them to the caller. initView reads the select
 * mode from the intent and posts for the category tree. On success it builds two lists and fills
 * them: the left menu has one row per parent category, and the right list shows each parent's
 * children as tags in a TagFlowLayout. Tapping a menu row scrolls the right list, and scrolling
 * the right list moves the menu highlight. Tag selections go into selectMap, selectName and
 * selectId, keyed by parent id. The title's right button joins the last two maps and returns them
 * with result code 1.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.XuQiuFenLeiGson;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;

public class TypeWorkActivity extends BaseUtilsActivity implements View.OnClickListener {

    /**
     * Menu index most recently highlighted by scrolling. It starts at 0, which matches
     * MenuAdapter's default highlighted row.
     */
    private int currentItem;
    private Intent intent;
    /**
     * The same list object is handed to HomesAdapter, so appending to it in loadData is enough for
     * the adapter to see the rows.
     */
    private List<XuQiuFenLeiGson.DataBean> homeList = new ArrayList<>();

    /**
     * Built by the confirm handler from selectName and selectId. Both start empty, so an empty
     * name means nothing was picked.
     */
    private String type_name="";
    private String type_id="";
    private TypeWorkActivity.MenuAdapter menuAdapter;
    private TypeWorkActivity.HomesAdapter homeAdapter;
    private ListView lv_menu;
    private ListView lv_home;
    /**
     * Maps each menu position to the right-list position of the same category. loadData adds i at
     * index i, so the mapping is identity: menu row 2 scrolls to right row 2. It stays null until
     * the request succeeds.
     */
    private List<Integer> showTitle;
    /**
     * Key is the parent category id as a string; the value is the set of selected tag positions
     * among that parent's children. HomesAdapter reads it to restore selections when rows are
     * rebound.
     */
    Map<String, Set<Integer>> selectMap = new HashMap<>();
    /**
     * Per parent id, the selected child names, each followed by two spaces; selectId holds the
     * child ids, each preceded by a comma.
     */
    Map<String, String> selectName = new HashMap<>();
    Map<String, String> selectId = new HashMap<>();
    private String one_type;
    private int fromSelect = 0;//0是单选分类，1是多选分类
    /**
     * Empty parameter map sent as the body of the category POST.
     */
    private Map<String,String> map = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type_work;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {


        setHeaderTitle("工种分类");
        setReghtButton("确定", "#333333");
        intent = getIntent();
        // If the extra is missing, the default 0 keeps single-select mode.
        fromSelect = intent.getIntExtra("fromSelect",fromSelect);

        //okgo加载信息
        initOkHttp();

        setButtonRightClickListener(new OnButtonClickListener() {
            @Override
            public void OnButtonClick(TextView buttonRight) {

                // Names are concatenated in HashMap iteration order, not selection order, so
                // parents with "A  " and "B  " may come out as "B  A  ".
                if(selectName != null && selectName.size() > 0)
                {
                    for (Map.Entry<String, String> entry : selectName.entrySet()) {
                        type_name += entry.getValue();
                    }
                }
                // Each per-parent id string starts with a comma, so ",3,5" and ",7" join to
                // ",3,5,7". replaceFirst strips only the leading comma, giving "3,5,7".
                if(selectId != null && selectId.size() > 0)
                {
                    for (Map.Entry<String, String> entry : selectId.entrySet()) {
                        type_id += entry.getValue();
                    }
                    type_id = type_id.replaceFirst(",","");
                }

                // With no selection a toast is shown and the screen stays open.
                if(type_name == null || type_name.isEmpty())
                {
                    ToastUtils.showShortToast(TypeWorkActivity.this,"请选择服务类型");
                }
                else
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("type_name",type_name);
                    bundle.putString("type_id",type_id);
                    // Result code 1 carries type_name and type_id back on the launching intent.
                    setResult(1, getIntent().putExtras(bundle));
                    finish();
                }

            }
        });
    }


    /**
     * 加载分类界面信息的okgo方法
     */
    private void initOkHttp() {
        // The success callback receives the raw JSON, which is parsed into the category tree.
        OkgoRequest.OkgoPostWay(this, Contacts.bxsFenleiurl, map, new OkgoCallback() {
            @Override
            public void onSuccess(String res, String msg) {


                XuQiuFenLeiGson gson = new Gson().fromJson(res, XuQiuFenLeiGson.class);
                // initView must run first, because loadData calls notifyDataSetChanged on the
                // adapters that initView creates.
                initView(gson);
                loadData(gson);

            }
        },3);
    }

    /**
     * 加载信息
     * @param fenleiGson
     */
    private void loadData(XuQiuFenLeiGson fenleiGson) {
        // The whole response is added in order, so homeList index and showTitle index both equal
        // the category's position in the response.
        showTitle = new ArrayList<>();
        for (int i = 0; i < fenleiGson.getData().size(); i++) {

            showTitle.add(i);
            homeList.add(fenleiGson.getData().get(i));
        }

        menuAdapter.notifyDataSetChanged();

        homeAdapter.notifyDataSetChanged();
    }

    /**
     * 加载view的方法
     * @param gson
     */
    private void initView(XuQiuFenLeiGson gson) {
        lv_menu = (ListView) findViewById(R.id.lv_menu);
        lv_menu.setVerticalScrollBarEnabled(false);
        lv_home = (ListView) findViewById(R.id.lv_home);
        lv_home.setVerticalScrollBarEnabled(false);
        // The footer is added to the menu with selectable data. Its position equals the number of
        // categories, which the click listener below filters out.
        View footView = LayoutInflater.from(this).inflate(R.layout.item_menu, null, false);
        menuAdapter = new MenuAdapter(this,gson);
        lv_menu.addFooterView(footView,"补充工种",true);
        lv_menu.setFooterDividersEnabled(true);
        lv_menu.setAdapter(menuAdapter);

        homeAdapter = new HomesAdapter(TypeWorkActivity.this,homeList);
        lv_home.setAdapter(homeAdapter);

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the category count are the footer row, so clicking it does
                // nothing.
                if (position >= showTitle.size()) {
                    return;
                }
                menuAdapter.setSelectItem(position);
                // Invalidating the data forces every menu row to redraw, so the old highlight
                // clears and the new one appears.
                menuAdapter.notifyDataSetInvalidated();
                lv_home.setSelection(showTitle.get(position));

            }
        });

        lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Last scroll state reported for the right list. It lets onScroll tell user scrolling
            // apart from layout passes.
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // onScroll also fires while idle, for example after setSelection from a menu tap.
                // Ignoring those calls keeps the tapped highlight from being overwritten.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                    return;
                // Maps the first visible right-list row back to its menu index. The result is -1
                // when it is not found, and the check below skips that case.
                int curr = showTitle.indexOf(firstVisibleItem);

                if(currentItem != curr && curr >= 0){
                    currentItem = curr;
                    menuAdapter.setSelectItem(currentItem);
                    menuAdapter.notifyDataSetInvalidated();
                }
            }
        });
    }

    /**
     * adapter
     */
    class MenuAdapter extends BaseAdapter {
        /**
         * Drives the left menu from the parsed response. selectItem decides which row is drawn
         * highlighted, and the click and scroll listeners change it.
         */
        private Context context;
        private XuQiuFenLeiGson fenlei;
        /**
         * Row 0 is highlighted before any tap or scroll.
         */
        private int selectItem = 0;

        public MenuAdapter(Context context, XuQiuFenLeiGson fenlei) {
            this.fenlei = fenlei;
            this.context = context;
        }

        public int getSelectItem()
        {
            return selectItem;
        }
        public void setSelectItem(int item)
        {
            selectItem = item;
        }
        @Override
        public int getCount() {
            // One row per parent category. The footer is counted separately by the ListView.
            return fenlei.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return fenlei.getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            private TextView tv_name;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row reuses its TextView from the tag instead of inflating item_menu
            // again.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_menu,
                        null);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.item_name);



                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Colours are reapplied on every bind, so a recycled row never keeps an earlier
            // highlight.
            if (position==selectItem) {
                viewHolder.tv_name.setBackgroundColor(context.getResources().getColor(R.color.colorBgGray));
                viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.colorStytleTitle));
                one_type = viewHolder.tv_name.getText().toString();
            } else {
                viewHolder.tv_name.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }


            // The name is set on every bind, so a reused view always shows the current category.
            viewHolder.tv_name.setText(fenlei.getData().get(position).getName());

            return convertView;
        }
    }

    /**
     * 解析的adapter
     */

    class HomesAdapter extends BaseAdapter {
        /**
         * Renders one right-list row per parent category. Each row holds a TagFlowLayout of that
         * parent's children and writes tag selections into the activity's selection maps.
         */
        private Context context;
        private List<XuQiuFenLeiGson.DataBean> data;


        public HomesAdapter(Context context, List<XuQiuFenLeiGson.DataBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, so the ListView stays empty until loadData fills
            // homeList.
            if (data != null && data.size() > 0) {
                return data.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return data.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHold {
            private TagFlowLayout flowlayout;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Captured as final so the select listener below can read the parent id and its
            // children.
            final XuQiuFenLeiGson.DataBean dataBean = data.get(position);
            final List<XuQiuFenLeiGson.DataBean.ChildsBean> childs = dataBean.getChilds();

            ViewHold viewHold;
            if (convertView == null) {

                convertView = View.inflate(context, R.layout.item_home, null);
                viewHold = new ViewHold();
                viewHold.flowlayout = (TagFlowLayout) convertView.findViewById(R.id.flowlayout);

                // Multi-select mode uses -1, which removes the per-row limit; single mode allows
                // one tag per row. This runs only when a view is first inflated, which is enough
                // because fromSelect does not change while the list is shown.
                if (fromSelect == 1)
                {
                    viewHold.flowlayout.setMaxSelectCount(-1);
                }
                else
                {
                    viewHold.flowlayout.setMaxSelectCount(1);
                }

                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }

            // Child names in order, so a tag position is also an index into childs.
            final List<String> list = new ArrayList<>();
            if(data.get(position).getChilds().size() > 0)
            {

                for(int x = 0 ; x < childs.size() ; x ++ )
                {
                    list.add(childs.get(x).getName());
                }

                // A new TagAdapter is built on every bind. Each tag inflates item_home_category
                // and shows one child name.
                TagAdapter<String> tagAdapter = new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        View convertView = LayoutInflater.from(context).inflate(R.layout.item_home_category, parent, false);
                        TextView t1 = (TextView) convertView.findViewById(R.id.tv);
                        t1.setText(o);
                        return convertView;
                    }
                };

                // Restores this parent's stored positions, so a row that is scrolled away and back
                // keeps its selected tags.
                Set<Integer> selectPos = selectMap.get(String.valueOf(dataBean.getId()));
                if(selectPos != null && selectPos.size() > 0)
                {
                    tagAdapter.setSelectedList(selectPos);
                }
                viewHold.flowlayout.setAdapter(tagAdapter);
                // Returns true and does nothing else; selection changes are handled by the select
                // listener.
                viewHold.flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {

                        return true;
                    }
                });

                viewHold.flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {


                        // In single-select mode, any new pick clears every parent's stored
                        // selection, so at most one parent's choice survives.
                        if(fromSelect == 0)
                        {
                            selectMap.clear();
                            selectName.clear();
                            selectId.clear();
                        }
                        // Stored before the strings are built, so the next bind of this row
                        // restores exactly this set.
                        selectMap.put(String.valueOf(dataBean.getId()),selectPosSet);


                        String name = "";
                        String id = "";
                        // For example, positions {0,2} with children (11,"X") and (13,"Z") give id
                        // ",11,13" and name "X  Z  ".
                        Iterator<Integer> iterator = selectPosSet.iterator();
                        while (iterator.hasNext()) {
                            XuQiuFenLeiGson.DataBean.ChildsBean childsBean = childs.get(iterator.next());
                            id += ","+childsBean.getId();
                            name += childsBean.getName() + "  ";
                        }
                        // Keyed by parent id, so a later pick in the same parent replaces the
                        // earlier one. An emptied set stores empty strings, and the confirm button
                        // then sees no name for that parent.
                        selectName.put("" + dataBean.getId(),name);
                        selectId.put("" + dataBean.getId(),id);


                        // Single mode redraws the whole list so other rows, whose entries were
                        // just cleared, lose their old highlights.
                        if(fromSelect == 0)
                        {
                            homeAdapter.notifyDataSetChanged();
                        }


                    }
                });
            }
            else
            {
                // A parent without children gets no listener and an empty adapter, so a recycled
                // view does not show or report another parent's tags.
                viewHold.flowlayout.setOnSelectListener(null);
                viewHold.flowlayout.setAdapter(new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        return null;
                    }
                });
            }


            return convertView;
        }
    }


    /**
     * Nothing to do here; loading starts from the request in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected boolean isShowRightButton() {
        return false;
    }

    /**
     * No views are registered with this listener; the confirm button uses its own callback.
     */
    @Override
    public void onClick(View view) {
    }
}
