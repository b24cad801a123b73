/*
 * Lets the user pick categories. It seeds its two lists from the selectIds and names extras and
 * hands them to the shared SelectClassfityHelper along with the selection mode. It then replaces
 * their contents whenever the helper reports a new selection. Tapping tv_select_sure returns both
 * lists as select_list and names_list with RESULT_OK and closes the screen. onDestroy calls the
 * helper's onDestory, because the helper is a singleton that outlives this activity.
 */
package garneren.com.GongJiang.classfity.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.classfity.util.ClassifySelectListener;
import garneren.com.GongJiang.classfity.util.SelectClassfityHelper;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;

/** Picks service categories from the category tree (extra fromSelect: 1 single, 2 several); 确定 returns select_list and names_list. */
public class SelectClassfityActivity extends BaseUtilsActivity {

    /**
     * These exact list objects go to the helper in setSelect and into the result intent. They are
     * changed in place and never reassigned, so every holder sees the same contents.
     */
    private ArrayList<String> selectIds = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_classfity;
    }

    @Override
    protected void initView() {
        setHeaderTitle("选择工种");
        // Unchecked cast of the extras. A missing extra gives null, which leaves the list empty.
        List<String> ids = (List<String>) getIntent().getSerializableExtra("selectIds");
        List<String> nameList = (List<String>) getIntent().getSerializableExtra("names");
        if (ids != null) {
            selectIds.addAll(ids);
        }
        if (nameList != null) {
            names.addAll(nameList);
        }
        findViewById(R.id.tv_select_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("select_list", selectIds);
                intent.putStringArrayListExtra("names_list", names);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        final SelectClassfityHelper helper = SelectClassfityHelper.getInstance();
        // fromSelect defaults to 2 when the extra is absent.
        helper.setSelect(getIntent().getIntExtra("fromSelect", 2), selectIds, names);
        helper.setVisibleAdvert(false);
        helper.setOnSelectListener(new ClassifySelectListener() {
            @Override
            public void onSelect(List<String> ids, List<String> nameList) {
                // The incoming lists are copied first because the helper may hand back the very
                // lists it was given. If ids were selectIds, clearing selectIds before reading ids
                // would empty both.
                List<String> idCopy = new ArrayList<>(ids);
                List<String> nameCopy = new ArrayList<>(nameList);
                selectIds.clear();
                selectIds.addAll(idCopy);
                names.clear();
                names.addAll(nameCopy);
                // Passes the updated lists back so the helper can refresh its other pages with the
                // new selection.
                helper.freshOtherViewpager(selectIds, names);
            }
        });
        helper.loadClassfity(this, (RecyclerView) findViewById(R.id.rv_menu), (VerticalViewPager) findViewById(R.id.category_viewpager), getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectClassfityHelper.getInstance().onDestory();
    }
}
