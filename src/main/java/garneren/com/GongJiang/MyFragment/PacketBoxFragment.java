/*
 * Lists the user's prize boxes for one status, fetched from Contacts.artisan_level_prize, and
 * wires three actions on each item: share, open and show helpers. onCreateView and onResume both
 * call initDatas, which posts token, type, status and page 1, then hands a non-empty list to
 * SendDatas. Share builds a URL, stores it in share_httpurl and opens a bottom popup. The popup's
 * buttons call ShareUtils, and the window stays dimmed until onDismiss restores it. The helper
 * action posts the prize id and shows or hides a nested horizontal list of helpers.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.WaitDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.BaoXiangAdapter;
import garneren.com.GongJiang.Adapter.BaoXiangbcryAdapter;
import garneren.com.GongJiang.Gson.BaoXiang;
import garneren.com.GongJiang.Gson.BaoXiangbcry;
import garneren.com.R;
import garneren.com.Utils.ShareUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//我的宝箱

@SuppressLint("ValidFragment")
public class PacketBoxFragment extends Fragment implements View.OnClickListener, PopupWindow.OnDismissListener {
    private RecyclerView recylerView_rel;
    private BaoXiangAdapter adapter;
    private LinearLayout ll_emptyorderlb;
    private int i = 2;
    private BaoXiang baoXiang;
    private Map<String, String> map;
    private String token;
    private View view;//获取根View
    private SmartRefreshLayout refreshLayout;
    private BaoXiangbcryAdapter baoXiangbcryAdapter;
    private String status;
    /**
     * Set by the share callback before the popup opens, and read later by onClick when a share
     * target is tapped.
     */
    private String share_httpurl;
    private PopupWindow popupWindow;//弹出的窗口对象
    private TextView tv_cancel;
    /**
     * Used as the y offset when the popup is shown at the bottom of the screen.
     */
    private int navigationHeight;//NavigationBar导航栏高度
    //分享视图
    private LinearLayout ll_share_qq_friend;
    private LinearLayout ll_share_qq_zone;
    private LinearLayout ll_share_wechat;
    private LinearLayout ll_share_wechat_zone;
    private LinearLayout ll_share_sina_microblog;
    private LinearLayout ll_share_link;

    public PacketBoxFragment() {
    }

    /**
     * Status is saved both in the field and in the arguments bundle. If the system rebuilds the
     * fragment with the no-argument constructor, onCreateView can still read it back.
     */
    @SuppressLint("ValidFragment")
    public PacketBoxFragment(String status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putString("ARGS", status);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {//进行加载布局
        view = inflater.inflate(R.layout.fragment_packet_box, container, false);
        // The value in the arguments bundle wins over the field, so a restored fragment uses the
        // same status.
        if (getArguments() != null) {
            status = getArguments().getString("ARGS");
        }
        SharedPreferences preferences = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        token = preferences.getString("name", "");
        map = new HashMap<>();
        ll_emptyorderlb = view.findViewById(R.id.ll_emptyorderlb);
        refreshLayout = view.findViewById(R.id.refreshLayouts);
        initDatas(status);
        return view;
    }

    private void initDatas(String status) {
        map.put("token", token);
        map.put("type", "2");//1工匠 2用户
        map.put("status", status);
        map.put("page", "1");
        // POST with the map sent as form parameters.
        OkGo.post(Contacts.artisan_level_prize).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString also turns a numeric code into text, so both 1 and "1" count as
                    // success.
                    if (jsonObject.getString("code").equals("1")) {
                        Gson gson = new Gson();
                        // The reply is parsed twice: JSONObject reads code and msg, then Gson maps
                        // the whole body to BaoXiang.
                        baoXiang = gson.fromJson(s, BaoXiang.class);
                        if (baoXiang.getData().size() > 0) {
                            ll_emptyorderlb.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            SendDatas(baoXiang.getData());
                        } else {
                            ll_emptyorderlb.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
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
     * Builds a new adapter on every load. The callbacks capture dataBeans, so pos always indexes
     * the list that was drawn.
     */
    private void SendDatas(final List<BaoXiang.DataBean> dataBeans) {
        recylerView_rel = view.findViewById(R.id.recylerView_rel);
        adapter = new BaoXiangAdapter(dataBeans, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recylerView_rel.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView_rel.setAdapter(adapter);
        adapter.setOnFenXiangClickListener(new BaoXiangAdapter.OnFenXiangClickListener() {
            @Override
            public void OnFenXiangClick(int pos) {
                Log.e("id", String.valueOf(dataBeans.get(pos).getId()));
                // The share link is Contacts.url2 followed by the share path and the item id. For
                // example, id 15 gives url2 + "artisan_level_prize/share?id=15".
                share_httpurl = Contacts.url2 + "artisan_level_prize/share?id=" + String.valueOf(dataBeans.get(pos).getId());
                openPopupWindow();
            }
        });
        adapter.setOnChaiBaoXiangClickListener(new BaoXiangAdapter.OnChaiBaoXiangClickListener() {
            @Override
            public void OnChaiBaoXiangClick(int pos) {
                ToastUtils.showShortToast(getActivity(), "点击了拆红包");

            }
        });
        adapter.setOnBangChaiClickListener(new BaoXiangAdapter.OnBangChaiClickListener() {
            @Override
            public void OnBCjlClick(final int pos, final RecyclerView rcy_bangchairenyuan) {
                // A local map shadows the field, so this request does not change the parameters
                // used for the list load.
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                map.put("prize_id", String.valueOf(dataBeans.get(pos).getId()));
                OkGo.post(Contacts.artisan_level_prize_userhelp).params(map).execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The wait dialog is closed in onSuccess or onError.
                        WaitDialog.show(getActivity(), "请稍候...");

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WaitDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("1")) {
                                Gson gson = new Gson();
                                BaoXiangbcry baoXiangbcry = gson.fromJson(s, BaoXiangbcry.class);
                                // Each tap sends a request, even when the tap only hides the list.
                                // GONE shows the list and fills it, VISIBLE hides it, and
                                // INVISIBLE changes nothing.
                                if (rcy_bangchairenyuan.getVisibility() == View.GONE) {
                                    rcy_bangchairenyuan.setVisibility(View.VISIBLE);
                                    initBangChaiRenYuan(baoXiangbcry.getData(), rcy_bangchairenyuan);
                                } else if (rcy_bangchairenyuan.getVisibility() == View.VISIBLE) {
                                    rcy_bangchairenyuan.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

            }
        });
    }


    /**
     * Nested scrolling is turned off so the inner horizontal list does not take scroll gestures
     * meant for the outer vertical list.
     */
    private void initBangChaiRenYuan(List<BaoXiangbcry.DataBean> data, RecyclerView rcy_bangchairenyuan) {
        rcy_bangchairenyuan.setNestedScrollingEnabled(false);
        baoXiangbcryAdapter = new BaoXiangbcryAdapter(R.layout.item_baoxiangbangchairenyuan, data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rcy_bangchairenyuan.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_bangchairenyuan.setAdapter(baoXiangbcryAdapter);
        rcy_bangchairenyuan.setFocusableInTouchMode(true);
        rcy_bangchairenyuan.setFocusable(true);
    }

    private void openPopupWindow() {
        //防止重复按按钮
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Inflated with no parent, so the layout's own root size is ignored. The PopupWindow
        // constructor sets full width and content height instead.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_share_popupwindow, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is needed for outside touches to dismiss the popup on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);//设置PopupWindow进出动画
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, navigationHeight);
        // The dismiss listener is this fragment. Its onDismiss restores full window opacity
        // however the popup closes.
        popupWindow.setOnDismissListener(this);
        setOnPopupViewClick(contentView);//设置PopupWindow的View点击事件
        // Dims the activity window to half opacity behind the popup.
        setBackgroundAlpha(0.5f);//设置背景色半透明
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id. Only the ll_share_wechat and tv_cancel branches close the
        // popup; the other share targets leave it open.
        switch (v.getId()) {
            case R.id.ll_share_qq_friend:
                ShareUtils.shareWeb(getActivity(), share_httpurl, "江湖工匠", "快来帮我开启宝箱吧", "", R.mipmap.ic_share_logo, SHARE_MEDIA.QQ);
                break;
            case R.id.ll_share_qq_zone:
                ShareUtils.shareWeb(getActivity(), share_httpurl, "江湖工匠", "快来帮我开启宝箱吧", "", R.mipmap.ic_share_logo, SHARE_MEDIA.QZONE);
                break;
            case R.id.ll_share_wechat:
                ShareUtils.shareWeb(getActivity(), share_httpurl, "江湖工匠", "快来帮我开启宝箱吧", "", R.mipmap.ic_share_logo, SHARE_MEDIA.WEIXIN);
                popupWindow.dismiss();
                break;
            case R.id.ll_share_wechat_zone:
                ShareUtils.shareWeb(getActivity(), share_httpurl, "江湖工匠", "快来帮我开启宝箱吧", "", R.mipmap.ic_share_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_cancel:
                //dismiss在onDismiss中恢复透明度
                popupWindow.dismiss();
                break;
        }
    }


    /**
     * Registers this fragment as the click listener for the cancel view and four share views, and
     * onClick then routes each one by id.
     */
    private void setOnPopupViewClick(View contentView) {
        //分享到
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        ll_share_qq_friend = contentView.findViewById(R.id.ll_share_qq_friend);
        ll_share_qq_friend.setOnClickListener(this);
        ll_share_qq_zone = contentView.findViewById(R.id.ll_share_qq_zone);
        ll_share_qq_zone.setOnClickListener(this);
        ll_share_wechat = contentView.findViewById(R.id.ll_share_wechat);
        ll_share_wechat.setOnClickListener(this);
        ll_share_wechat_zone = contentView.findViewById(R.id.ll_share_wechat_zone);
        ll_share_wechat_zone.setOnClickListener(this);

    }


    /**
     * 设置添加屏幕的背景透明度
     */

    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the activity's whole window, so the fragment must be attached. A value of 0.5
        // dims the window and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);

    }

    @Override
    public void onResume() {
        super.onResume();
        initDatas(status);
    }
}
