/*
 * Shows one bill, whose id arrives in the "id" intent extra, as a header (amount, type, status and
 * a scene icon) with a three-step progress strip, above a list of titled rows. initData posts the
 * id to money_log_xq. On success the bill number becomes the first row value. The scene type id
 * then picks the header icon and, for ids 1 to 6, calls initEveryData, which fills the header
 * views, status_id and the remaining row values from whichever sub-records the bill carries. Rows
 * are then built by pairing titles with content and handed to a fresh adapter.
 */
package garneren.com.GongJiang.myactivitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.BillingRecordsDetailsAdapter;
import garneren.com.GongJiang.Gson.BillingRecordsDetails;
import garneren.com.GongJiang.Gson.Focus;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;

/**
 * 功能:账单详情
 */
public class BillingRecordsDetailsActivity extends BaseUtilsActivity {

    private RecyclerView recyclerView;
    private Map<String, String> map = new HashMap<>();
    private Focus focus;
    private BillingRecordsDetailsAdapter adapter;
    private BillingRecordsDetails details;
    /**
     * The bill's data object, kept in a field so initEveryData can read the same response.
     */
    private BillingRecordsDetails.DataBean dataBeans;
    private String id;
    /**
     * Status id of the last sub-record read in initEveryData. It stays 0 when none is read, which
     * selects the first progress pattern.
     */
    private int status_id;
    /**
     * Row labels by position. content must follow the same order: bill number, then channel,
     * created, updated and note.
     */
    private String[] titles = {"账单编号", "结算方式", "提现时间", "到账时间", "备注"};
    /**
     * Row values. Index 0 is the bill number, and each non-null sub-record adds four more.
     */
    private List<String> content = new ArrayList<>();
    private List<Focus> list_focus = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing_records_details;
    }

    @Override
    protected boolean isShowTimeStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        setHeaderTitle("账单");
        // initData sends this value as bill_id.
        id = getIntent().getStringExtra("id");

        recyclerView = findViewById(R.id.recyclerView);
        // Binds the @BindView fields declared at the end of the class. The success callback writes
        // to them, so they must be bound by then.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        map.put("bill_id", id);
        OkgoRequest.OkgoPostWay(this, Contacts.money_log_xq, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String response) {
                details = JSON.parseObject(JSON.parse(s).toString(), BillingRecordsDetails.class);
                dataBeans = details.getData();
                // Added before any sub-record values so that it fills the first title.
                content.add(dataBeans.getSn());
                int scenes_type_id = details.getData().getScenes_type().getId();
                // Icons by scene type. Ids 3 and 6 share the red icon, and an id outside 1 to 6
                // sets no icon and skips initEveryData.
                int icon[] = {R.mipmap.newbillblue, R.mipmap.newbillyellow, R.mipmap.newbillred, R.mipmap.newbillgreen, R.mipmap.newbillorange};
                if (scenes_type_id == 1) {
                    iv_scenes_type_icon.setImageResource(icon[0]);
                    initEveryData();
                } else if (scenes_type_id == 2) {
                    iv_scenes_type_icon.setImageResource(icon[1]);
                    initEveryData();
                } else if (scenes_type_id == 3 || scenes_type_id == 6) {
                    iv_scenes_type_icon.setImageResource(icon[2]);
                    initEveryData();
                } else if (scenes_type_id == 4) {
                    iv_scenes_type_icon.setImageResource(icon[3]);
                    initEveryData();
                } else if (scenes_type_id == 5) {
                    iv_scenes_type_icon.setImageResource(icon[4]);
                    initEveryData();
                }

                // Three step icons: 0 gives green, yellow, grey; 1 gives all green; 2 gives green,
                // green, red. Any other value leaves them unchanged.
                if (status_id == 0) {
                    image01.setImageResource(R.mipmap.newbillgreenicon);
                    image02.setImageResource(R.mipmap.newbillyellowicon);
                    image03.setImageResource(R.mipmap.newbillgrayicon);
                } else if (status_id == 1) {
                    image01.setImageResource(R.mipmap.newbillgreenicon);
                    image02.setImageResource(R.mipmap.newbillgreenicon);
                    image03.setImageResource(R.mipmap.newbillgreenicon);
                } else if (status_id == 2) {
                    image01.setImageResource(R.mipmap.newbillgreenicon);
                    image02.setImageResource(R.mipmap.newbillgreenicon);
                    image03.setImageResource(R.mipmap.newbillredicon);
                }
                // Example: the bill number plus one sub-record gives 5 values for the 5 titles.
                // Two non-null sub-records give 9 values, and only the first 5 are shown: the bill
                // number and the first sub-record's fields.
                for (int j = 0; j < titles.length && j < content.size(); j++) {
                    focus = new Focus();
                    focus.setTitle(titles[j]);
                    // Rows stop where content ends. Without initEveryData, content holds only the
                    // bill number, so only that row is shown.
                    focus.setContent(content.get(j));
                    list_focus.add(focus);
                }
                adapter = new BillingRecordsDetailsAdapter(BillingRecordsDetailsActivity.this, list_focus);
                LinearLayoutManager manager = new LinearLayoutManager(BillingRecordsDetailsActivity.this);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
            }
        }, 3);
    }

    private void initEveryData() {
        // Six optional sub-records are checked in a fixed order: ct, bzj, dd, artisan, other,
        // recharge. Each non-null one overwrites the header texts and status_id, so the last one
        // wins there, while its row values are appended after those of earlier ones.
        BillingRecordsDetails.DataBean.DdBean dd = dataBeans.getDd();
        BillingRecordsDetails.DataBean.CtBean ct = dataBeans.getCt();
        BillingRecordsDetails.DataBean.BzjBean bzj = dataBeans.getBzj();
        BillingRecordsDetails.DataBean.ArtisanBean artisan = dataBeans.getArtisan();
        BillingRecordsDetails.DataBean.OtherBean other = dataBeans.getOther();
        BillingRecordsDetails.DataBean.RechargeBean recharge = dataBeans.getRecharge();
        if (ct != null) {
            tv_money.setText(dataBeans.getSymbol() + ct.getMoney());
            tv_scenes_type_name.setText(ct.getType().getName());
            tv_scenes_type_status.setText(ct.getStatus().getName());
            status_id = ct.getStatus().getId();
            // Appended in the order of titles 1 to 4: channel, created, updated, note.
            content.add(ct.getChannel().getName());
            content.add(ct.getCreated_at());
            content.add(ct.getUpdated_at());
            content.add(ct.getNote());
        }
        if (bzj != null) {
            tv_money.setText(dataBeans.getSymbol() + bzj.getMoney());
            tv_scenes_type_name.setText(bzj.getType().getName());
            tv_scenes_type_status.setText(bzj.getStatus().getName());
            status_id = bzj.getStatus().getId();
            content.add(bzj.getChannel().getName());
            content.add(bzj.getCreated_at());
            content.add(bzj.getUpdated_at());
            content.add(bzj.getNote());
        }
        if (dd != null) {
            tv_money.setText(dataBeans.getSymbol() + dd.getMoney());
            tv_scenes_type_name.setText(dd.getType().getName());
            tv_scenes_type_status.setText(dd.getStatus().getName());
            status_id = dd.getStatus().getId();
            content.add(dd.getChannel().getName());
            content.add(dd.getCreated_at());
            content.add(dd.getUpdated_at());
            content.add(dd.getNote());
            // Only the dd and artisan records set the goods row. Otherwise it keeps its layout
            // visibility.
            if (TextUtils.isEmpty(dd.getGoods_name())) {
                rl_goods_name.setVisibility(View.GONE);
            } else {
                rl_goods_name.setVisibility(View.VISIBLE);
                tv_goods_name.setText(dd.getGoods_name());
            }
        }
        if (artisan != null) {
            tv_money.setText(dataBeans.getSymbol() + artisan.getMoney());
            tv_scenes_type_name.setText(artisan.getType().getName());
            tv_scenes_type_status.setText(artisan.getStatus().getName());
            status_id = artisan.getStatus().getId();
            content.add(artisan.getChannel().getName());
            content.add(artisan.getCreated_at());
            content.add(artisan.getUpdated_at());
            content.add(artisan.getNote());
            if (TextUtils.isEmpty(artisan.getGoods_name())) {
                rl_goods_name.setVisibility(View.GONE);
            } else {
                rl_goods_name.setVisibility(View.VISIBLE);
                tv_goods_name.setText(artisan.getGoods_name());
            }
        }
        if (other != null) {
            tv_money.setText(dataBeans.getSymbol() + other.getMoney());
            tv_scenes_type_name.setText(other.getType().getName());
            tv_scenes_type_status.setText(other.getStatus().getName());
            status_id = other.getStatus().getId();
            content.add(other.getChannel().getName());
            content.add(other.getCreated_at());
            content.add(other.getUpdated_at());
            content.add(other.getNote());
        }
        if (recharge != null) {
            tv_money.setText(dataBeans.getSymbol() + recharge.getMoney());
            tv_scenes_type_name.setText(recharge.getType().getName());
            tv_scenes_type_status.setText(recharge.getStatus().getName());
            status_id = recharge.getStatus().getId();
            content.add(recharge.getChannel().getName());
            content.add(recharge.getCreated_at());
            content.add(recharge.getUpdated_at());
            content.add(recharge.getNote());
        }
    }

    /**
     * Filled by ButterKnife.bind in initView.
     */
    @BindView(R.id.iv_scenes_type_icon)
    ImageView iv_scenes_type_icon;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_scenes_type_name)
    TextView tv_scenes_type_name;
    @BindView(R.id.tv_scenes_type_status)
    TextView tv_scenes_type_status;
    @BindView(R.id.rl_goods_name)
    RelativeLayout rl_goods_name;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.image01)
    ImageView image01;
    @BindView(R.id.image02)
    ImageView image02;
    @BindView(R.id.image03)
    ImageView image03;

}
