/*
 * Builds the cloud home screen: it inflates the layout and binds its views with ButterKnife. It
 * then fills the top banner, a horizontal strip of six shortcut cells, and the lists of tab titles
 * and matching child fragments. A popup panel anchored on the base layout is created once and
 * toggled by the more button, which also swaps the header icons between their normal and white
 * forms. The order is fixed: views are bound in onCreateView, used in onActivityCreated and
 * released in onDestroyView.
 */
package garneren.com.CloudRoom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;

import garneren.com.CloudRoom.adapter.HomeRlvTabAdapter;
import garneren.com.CloudRoom.bean.HomeRlvTabBean;
import garneren.com.CloudRoom.fragment.childfragment.HomeFollowFragment;
import garneren.com.CloudRoom.fragment.childfragment.HomeRecommentFragment;
import garneren.com.CloudRoom.fragment.childfragment.HomeRoomItemFragment;
import garneren.com.R;
import garneren.com.Utils.ObservableScrollView;
import garneren.com.View.PopupAnmiaView;
import garneren.com.util.AdvertHelper;

public class CloudHomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys under which newInstance stores its two arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_add_search)
    TextView etAddSearch;
    @BindView(R.id.rllyt_sousuo)
    RelativeLayout rllytSousuo;
    @BindView(R.id.img_msg)
    ImageView imgMsg;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.rllyt_search)
    RelativeLayout rllytSearch;
    @BindView(R.id.rlyt_search)
    RelativeLayout rlytSearch;
    @BindView(R.id.rllyt_base)
    RelativeLayout rllytBase;
    @BindView(R.id.pop_class)
    PopupAnmiaView pop_class;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.llyt_design)
    LinearLayout llytDesign;
    @BindView(R.id.llyt_offer)
    LinearLayout llytOffer;
    @BindView(R.id.llyt_case)
    LinearLayout llytCase;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.llyt_shop)
    LinearLayout llytShop;
    @BindView(R.id.rlv_tab)
    RecyclerView rlvTab;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.mrl_zt_status)
    RelativeLayout mrlZtStatus;
    Unbinder unbinder;

    /**
     * listFragments and list_tab are filled in parallel by initView, so listFragments holds one
     * fragment for each entry of list_tab, in the same order.
     */
    private ArrayList<Fragment> listFragments = new ArrayList<>();
    private ArrayList<String> list_tab = new ArrayList<>();
    private ArrayList<HomeRlvTabBean> list_rlv_tab = new ArrayList<>();
    /**
     * Popup panel view created in initView and shown or hidden by onClick; it stays null until
     * initView runs.
     */
    private PopupAnmiaView popupAnmiaView;

    public CloudHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CloudHomeFragment.
     */
    public static CloudHomeFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle through setArguments rather than into constructor fields,
        // because the system re-creates fragments through the empty constructor and restores only
        // that Bundle.
        CloudHomeFragment fragment = new CloudHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud_home, container, false);
        // The Unbinder is kept so that onDestroyView can release every bound view; the @BindView
        // fields stay null until this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, so the bound views exist. initView must come before
        // initClick, because the click handler uses popupAnmiaView, which initView creates.
        initView();
        initClick();
    }

    /**
     * The lists are cleared before they are filled, so running this again for the same instance
     * does not repeat any entry.
     */
    private void initView() {
        list_tab.clear();
        listFragments.clear();
        list_rlv_tab.clear();
        list_tab.add("关注");
        list_tab.add("推荐");
        list_tab.add("客厅");
        list_tab.add("卧室");
        list_tab.add("厨房");
        list_tab.add("卫生间");
        list_tab.add("阳台");
        list_tab.add("玄关");
        // Titles and fragments line up by index: index 0 gets HomeFollowFragment, index 1 gets
        // HomeRecommentFragment, and the six room tabs at indexes 2 to 7 each get their own
        // HomeRoomItemFragment, for eight fragments in all.
        for (int i = 0; i < list_tab.size(); i++) {
            if (list_tab.get(i).equals("关注")) {
                listFragments.add(new HomeFollowFragment());
            } else if (list_tab.get(i).equals("推荐")) {
                listFragments.add(new HomeRecommentFragment());
            } else {
                listFragments.add(new HomeRoomItemFragment());
            }
        }

        AdvertHelper.getInstance().multipleView(getActivity(), "1", homeBanner, 1.644736842105263);

        // Each shortcut pairs a mipmap icon id with a title, and the order in which they are added
        // to list_rlv_tab is the order of the cells in the strip.
        HomeRlvTabBean rlv1 = new HomeRlvTabBean();
        rlv1.setImg(R.mipmap.icon_cloud_home_look_img);
        rlv1.setTitle("看图");

        HomeRlvTabBean rlv2 = new HomeRlvTabBean();
        rlv2.setImg(R.mipmap.icon_cloud_home_renovation);
        rlv2.setTitle("学装修");

        HomeRlvTabBean rlv3 = new HomeRlvTabBean();
        rlv3.setImg(R.mipmap.icon_cloud_home_style);
        rlv3.setTitle("风格测试");

        HomeRlvTabBean rlv4 = new HomeRlvTabBean();
        rlv4.setImg(R.mipmap.icon_cloud_home_detailed_list);
        rlv4.setTitle("避坑清单");

        HomeRlvTabBean rlv5 = new HomeRlvTabBean();
        rlv5.setImg(R.mipmap.icon_cloud_home_whole_house);
        rlv5.setTitle("全屋定制");

        HomeRlvTabBean rlv6 = new HomeRlvTabBean();
        rlv6.setImg(R.mipmap.icon_cloud_home_agency);
        rlv6.setTitle("装修待办");

        list_rlv_tab.add(rlv1);
        list_rlv_tab.add(rlv2);
        list_rlv_tab.add(rlv3);
        list_rlv_tab.add(rlv4);
        list_rlv_tab.add(rlv5);
        list_rlv_tab.add(rlv6);

        // A horizontal LinearLayoutManager lays the six cells in one scrolling row instead of the
        // default vertical column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvTab.setLayoutManager(linearLayoutManager);
        HomeRlvTabAdapter homeRlvTabAdapter = new HomeRlvTabAdapter(R.layout.cloud_home_rlvtab_item, list_rlv_tab);
        rlvTab.setAdapter(homeRlvTabAdapter);

        // The panel is built from layout_cardvoucher_class and anchored on rllytBase; the returned
        // view is kept so onClick can show and close it.
        popupAnmiaView = pop_class.addPopupView(rllytBase, R.layout.layout_cardvoucher_class);
        popupAnmiaView.setAnimation(null);

    }

    private void initClick() {
        imgMore.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment keeps no views once its view hierarchy is
        // destroyed.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_more:
                // isShown decides the direction of each tap: a visible panel closes and the dark
                // back, add and message icons return; a hidden one opens and the white icons
                // appear.
                if (popupAnmiaView.isShown()) {
                    popupAnmiaView.closePopun(rllytBase);
                    imgBack.setImageResource(R.mipmap.icon_cloud_home_back);
                    imgAdd.setImageResource(R.mipmap.icon_cloud_home_add);
                    imgMsg.setImageResource(R.mipmap.icon_cloud_home_msg);
                } else {
                    popupAnmiaView.showPopun(rllytBase);
                    imgBack.setImageResource(R.mipmap.icon_cloud_home_back_white);
                    imgAdd.setImageResource(R.mipmap.icon_cloud_home_add_white);
                    imgMsg.setImageResource(R.mipmap.icon_cloud_home_msg_white);
                }
                break;
        }
    }
}
