/*
 * Drives a two-pane category screen: a menu list on the left and a vertical pager of per-category
 * fragments on the right, kept in step through the shared index field. loadClassfity wires the
 * RecyclerView and VerticalViewPager, then getData requests the first-level categories through
 * initDataFirst, fills the menu and builds one ClassifyRightFragment per entry. Settings such as
 * setVisibleAdvert, the selection fields and setOnSelectListener are read only when getData builds
 * fragments, so they must be set before loadClassfity runs. initData separately fetches
 * second-level data for one category id and hands the raw list to a callback.
 */
package garneren.com.GongJiang.classfity.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.ClassfityBean;
import garneren.com.GongJiang.classfity.adapter.ClassfityMenuAdapter;
import garneren.com.GongJiang.classfity.bean.ClassfityFirstBean;
import garneren.com.GongJiang.classfity.fragment.ClassifyRightFragment;
import garneren.com.GongJiang.goods.adapter.FragmentAdapter;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;

public class ClassfityHelper {
    protected VerticalViewPager mViewPager;
    protected ClassfityMenuAdapter menuAdapter;
    protected FragmentAdapter fragmentAdapter;
    /**
     * Position shared by the menu and the pager; both listeners compare against it so a change
     * started on one side does not bounce back from the other.
     */
    protected int index = 0;
    private boolean isVisibleAdvert=true;
    protected boolean isSelect = false;
    protected int selectWay = 2;
    protected List<String> selectIds = new ArrayList<>();
    protected List<String> names = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();
    /**
     * Category id to open after the first load; values of 0 or below mean no jump, as checked once
     * the fragments are set.
     */
    public int fromId=-1;


    /**
     * Returns this for chaining; the value only reaches fragments created by the next getData
     * call.
     */
    public ClassfityHelper setVisibleAdvert(boolean visibleAdvert) {
        isVisibleAdvert = visibleAdvert;
        return this;
    }

    public void loadClassfity(Context context, RecyclerView recyclerView, VerticalViewPager mViewPager, FragmentManager fmg) {
        // Reset so both listener guards compare against the first page of the pager being rebuilt.
        index = 0;
        this.mViewPager = mViewPager;
        mViewPager.setOffscreenPageLimit(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        menuAdapter = new ClassfityMenuAdapter();
        recyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new ClassfityMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String label) {
                // Clicking the row already shown does nothing; index is updated before
                // setCurrentItem, so the onPageSelected that follows sees an equal index and
                // returns instead of re-selecting the menu.
                if (index == position) {
                    return;
                }
                index = position;
                menuAdapter.setSelectItem(position);
                mViewPager.setCurrentItem(index);
            }
        });
        /**添加数据*/
        fragmentAdapter = new FragmentAdapter(context, fmg, null);
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates index first and then highlights the matching menu row, while a
                // page change caused by a menu click arrives with index already equal and stops
                // here.
                if (index == position) {
                    return;
                }
                index = position;
                menuAdapter.setSelectItem(index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The request starts last because its callback uses menuAdapter and fragmentAdapter, which
        // must already exist.
        getData(context);

    }

    /**
     * Builds one fragment per category in response order, so fragment i always matches menu row i.
     * Each response replaces the fragment list, so calling this again does not leave duplicate pages.
     */
    public void getData(final Context context) {
        initDataFirst(context, new ClassfityHelpterCall() {
            @Override
            public void onSuccess(Object o) {
                Log.d("initDataFirst", "------");
                List<ClassfityFirstBean.DataBean> resposeList = (List<ClassfityFirstBean.DataBean>) o;
                // A null data list becomes empty, so the menu and pager are cleared rather than
                // left showing the previous categories.
                if (resposeList == null) {
                    resposeList = new ArrayList<>();
                }
                menuAdapter.setNewData(resposeList);
                fragments = new ArrayList<>();
                for (int i = 0; i < resposeList.size(); i++) {
                    ClassfityFirstBean.DataBean dataBean = resposeList.get(i);
                    // Every fragment gets the same selectIds and names list references held by
                    // this helper, plus the listener value current at this moment.
                    ClassifyRightFragment classifyRightFragment = ClassifyRightFragment.newInstance(dataBean.getId(), dataBean.getName(),isVisibleAdvert, isSelect, selectWay, selectIds, names);
                 classifyRightFragment.setOnSelectListener(onSelectListener);
                    fragments.add(classifyRightFragment);
                }
                fragmentAdapter.setFragments(fragments);
                // The jump runs only after the menu data and pages are set, since fromJump
                // searches the menu data; it always goes through the HomeClassfityHelper
                // singleton, even when this instance is another helper.
                if (fromId>0) HomeClassfityHelper.getInstance().fromJump(fromId);
            }
        });
    }

    public void initDataFirst(Context context, final ClassfityHelpterCall classfityHelpterCall) {
        Map<String, String> params = new HashMap<>();
        // The extra flag is sent only when selection mode was switched on.
        if (isSelect) {
            params.put("aaa", "1");
        }
        OkgoRequest.OkgoPostWay(context, Contacts.classfityFisrt, params, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String json) {
                // Only s is parsed; the resulting list may be null, which getData turns into an
                // empty list.
                ClassfityFirstBean classfityFirstBean = new Gson().fromJson(s, ClassfityFirstBean.class);
                List<ClassfityFirstBean.DataBean> resposeList = classfityFirstBean.getData();
                classfityHelpterCall.onSuccess(resposeList);
            }
        }, 0);
    }

    public void initData(Context context, final String cid_id, final ClassfityHelpterCall classfityHelpterCall) {
        Map<String, String> params = new HashMap<>();
        // The city code is sent together with the first-level id as cid_one.
        params.put("city_code", String.valueOf(RequestPermissionsUtil.getCityCode(context)));
        params.put("cid_one", cid_id);
        OkgoRequest.OkgoPostWay(context, Contacts.classfityHome, params, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String json) {
                ClassfityBean classfityBean = new Gson().fromJson(s, ClassfityBean.class);
                List<ClassfityBean.DataBean> resposeList = classfityBean.getData();
                // The list is passed as Object, so the caller must cast it to
                // List<ClassfityBean.DataBean>.
                classfityHelpterCall.onSuccess(resposeList);
            }
        }, 0);
    }

    public void setOnSelectListener(ClassifySelectListener listener) {
        this.onSelectListener =listener;
    }

    /**
     * Result is untyped; each caller casts it to the list type of the request it made.
     */
    public interface ClassfityHelpterCall {
        void onSuccess(Object object);
    }

    /**
     * Must be assigned before getData runs, because each fragment receives the value held at
     * creation time.
     */
    public ClassifySelectListener onSelectListener;
    public ClassfityFirstDataListener onClassfityFirstDataListener;

    public void setOnClassfityFirstDataListener(ClassfityFirstDataListener onClassfityFirstDataListener){
        this.onClassfityFirstDataListener = onClassfityFirstDataListener;
    }

    public interface ClassfityFirstDataListener{
        void onSuccess();
    }



}
