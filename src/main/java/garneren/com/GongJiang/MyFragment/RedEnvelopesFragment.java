/*
 * Shows the prize entries of type "3" for one status and lets the user share or open each entry,
 * or expand a horizontal list of helpers beneath it. onCreateView reads the status argument and
 * the stored token, queues the list request, then looks up the refresh layout that the response
 * callback later shows or hides. A successful non-empty response goes to SendDatas, which builds
 * the adapter and wires its row callbacks. A share tap stores the link in share_httpurl before
 * opening the bottom popup, and the popup's buttons read that field in onClick. Opening the popup
 * dims the activity window to half alpha, and onDismiss restores full alpha.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import garneren.com.GongJiang.Adapter.BaoXiangbcryAdapter;
import garneren.com.GongJiang.Adapter.RedEnvelopesAdapter;
import garneren.com.GongJiang.Gson.BaoXiang;
import garneren.com.GongJiang.Gson.BaoXiangbcry;
import garneren.com.R;
import garneren.com.Utils.ShareUtils;
import garneren.com.util.UIHelper;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the constructor that takes a status; that constructor also copies
 * the value into the arguments bundle, so onCreateView can still read it when the fragment is
 * recreated through the no-arg constructor.
 */
@SuppressLint("ValidFragment")
public class RedEnvelopesFragment extends Fragment implements View.OnClickListener, PopupWindow.OnDismissListener {
    private View view;
    private String token,share_httpurl;
    private RecyclerView recylerView_rel;
    private SmartRefreshLayout refreshLayout;
    private RedEnvelopesAdapter adapter;
    private BaoXiangbcryAdapter baoXiangbcryAdapter;
    private int i=2;
    /**
     * Parameter map for the list request, created in onCreateView and filled by initDatas; put
     * replaces the same four keys on every call.
     */
    private Map<String, String> map;
    private String status;
    private LinearLayout ll_emptyorderlb;
    private BaoXiang baoXiang;
    //分享弹窗变量
    private PopupWindow popupWindow;
    private TextView tv_cancel;
    private LinearLayout ll_share_qq_friend;
    private LinearLayout ll_share_qq_zone;
    private LinearLayout ll_share_wechat_zone;
    private LinearLayout ll_share_wechat;
    private LinearLayout ll_share_sina_microblog;
    private LinearLayout ll_share_link;
    /**
     * Vertical offset passed to showAtLocation for the bottom popup; nothing here assigns it, so
     * it keeps the int default of 0.
     */
    private int navigationHeight;
    public RedEnvelopesFragment() {
    }
    public RedEnvelopesFragment(String status) {
        this.status=status;
        Bundle args = new Bundle();
        args.putString("ARGS", status);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_red_envelopes, container, false);
        // The bundle value wins over the field, because after the system recreates the fragment
        // only the arguments survive.
        if (getArguments() != null) {
            status = getArguments().getString("ARGS");
        }
        // The token comes from the "token" preferences under the key "name", with an empty string
        // when absent; it is sent with every request and appended to the "open red envelope" URL.
        token=getActivity().getSharedPreferences("token", Context.MODE_PRIVATE).getString("name", "");
        map = new HashMap<String, String>();
        ll_emptyorderlb=view.findViewById(R.id.ll_emptyorderlb);
        initDatas(status);
        OnRefresh(status);
        return view;
    }

    private void OnRefresh(final String status) {
        refreshLayout = view.findViewById(R.id.refreshLayouts);
    }

    /**
     * Posts token, type "3", status and page "1". Code "1" parses the body and switches between
     * list and placeholder by item count, and code "-1" toasts the server's msg. Any other code
     * leaves the screen unchanged, and a JSONException, for example a missing "code" key, is only
     * logged.
     */
    private void initDatas(final String status) {
        map.put("token", token);
        map.put("type", "3");
        map.put("status", status);
        map.put("page", "1");
        OkGo.<String>post(Contacts.artisan_level_prize)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json=new JSONObject(s);
                            if (json.getString("code").equals("1"))
                            {
                                baoXiang=new Gson().fromJson(s,BaoXiang.class);
                                if (baoXiang.getData().size()>0)
                                {
                                    ll_emptyorderlb.setVisibility(View.GONE);
                                    // refreshLayout is assigned by OnRefresh right after this
                                    // request is queued, before the callback runs.
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    SendDatas(baoXiang.getData());
                                }
                                else
                                {
                                    ll_emptyorderlb.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                }

                            }
                            else if (json.getString("code").equals("-1"))
                            {
                                ToastUtils.showShortToast(getActivity(),json.getString("msg"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each call builds a new adapter from the given list, and the row listeners capture dataBeans,
     * so a position always indexes into the list the adapter was built with.
     */
    private void SendDatas(final List<BaoXiang.DataBean> dataBeans) {
        recylerView_rel = (RecyclerView) view.findViewById(R.id.recylerView_rel);
        adapter = new RedEnvelopesAdapter(dataBeans, getActivity());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recylerView_rel.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView_rel.setAdapter(adapter);
        adapter.setOnFenXiangClickListener(new RedEnvelopesAdapter.OnFenXiangClickListener() {
            @Override
            public void OnFenXiangClick(final int position, TextView tv_right) {
               // The link is built from the row id, e.g. id 42 gives url2 +
               // "artisan_level_prize/share?id=42". It is stored before the branch because onClick
               // reads it later when a share target is tapped.
               share_httpurl=Contacts.url2+"artisan_level_prize/share?id="+String.valueOf(dataBeans.get(position).getId());
              // The action depends on the button's current label text, so the adapter's labels
              // must match these exact strings; a label matching neither string does nothing.
              if (tv_right.getText().toString().equals("分享好友"))
              {
                  openPopupWindow();
              }
              else if (tv_right.getText().toString().equals("打开红包"))
              {
                  // Opens the same share URL with "&token=" plus the stored token appended, so the
                  // web page can identify the user.
                  UIHelper.showWebView(getActivity(),"打开红包",Contacts.url2+"artisan_level_prize/share?id="+String.valueOf(dataBeans.get(position).getId())+"&token="+token);
              }
            }
        });
        adapter.setOnChaiBaoXiangClickListener(new RedEnvelopesAdapter.OnChaiBaoXiangClickListener() {
            @Override
            public void OnChaiBaoXiangClick(int position) {

            }
        });
        adapter.setOnBangChaiClickListener(new RedEnvelopesAdapter.OnBangChaiClickListener() {
            @Override
            public void OnBCjlClick(final int position, final RecyclerView recyclerView) {
                Map<String, String> map= new HashMap<String, String>();
                map.put("token", token);
                map.put("prize_id", String.valueOf(dataBeans.get(position).getId()));
                // Each tap fetches the helper list for that prize id. A successful response
                // toggles the inner list: hidden becomes visible and is filled with the new data,
                // and visible becomes hidden.
                OkGo.<String>post(Contacts.artisan_level_prize_userhelp)
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // The wait dialog opened in onBefore is closed here and in
                                // onError, so it goes away whether the request succeeds or fails.
                                WaitDialog.dismiss();
                                try {
                                    JSONObject json=new JSONObject(s);
                                    if (json.getString("code").equals("1"))
                                    {
                                        BaoXiangbcry baoXiangbcry=new Gson().fromJson(s,BaoXiangbcry.class);
                                        if (recyclerView.getVisibility()==View.GONE)
                                        {
                                            recyclerView.setVisibility(View.VISIBLE);
                                            initBangChaiRenYuan(baoXiangbcry.getData(),recyclerView);
                                        }
                                        else if (recyclerView.getVisibility()==View.VISIBLE)
                                        {
                                            recyclerView.setVisibility(View.GONE);
                                        }

                                    }
                                    else
                                    {
                                        // Unlike the main list request, any code other than "1"
                                        // shows the server's msg here.
                                        ToastUtils.showShortToast(getActivity(),json.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                WaitDialog.show(getActivity(), "请稍候...");
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                WaitDialog.dismiss();
                            }
                        });

            }

        });
    }

    /**
     * Fills the row's inner list with a horizontal layout. baoXiangbcryAdapter is replaced on
     * every expansion, so the field holds only the latest expanded row's adapter.
     */
    private void initBangChaiRenYuan(final List<BaoXiangbcry.DataBean> data, RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        baoXiangbcryAdapter=new BaoXiangbcryAdapter(R.layout.item_baoxiangbangchairenyuan,data);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setAdapter(baoXiangbcryAdapter);
        recyclerView.setFocusableInTouchMode(true);
        recyclerView.setFocusable(true);
    }



    /**
     * 点击分享弹出底部弹窗
     */
    private void openPopupWindow() {
        //PopupWindow已经在显示
        if (popupWindow != null && popupWindow.isShowing()) {
            // Returning here keeps a second popup from stacking over one that is already open.
            return;
        }
        //获取PopupWindow实例
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_share_popupwindow, null);
        // A fresh content view and popup are created on each open, so setOnPopupViewClick must
        // rebind the button fields and listeners every time.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部使PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focus plus outside-touchable, together with the background drawable, let a tap outside
        // the popup or the back key dismiss it, which also triggers onDismiss.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow动画
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        //设置PopupWindow在底部显示
        popupWindow.showAtLocation(contentView,
                Gravity.BOTTOM, 0, navigationHeight);

        //PopupWindow消失监听方法
        popupWindow.setOnDismissListener(this);
        //设置PopupWindow显示的内容
        setOnPopupViewClick(contentView);

        //设置屏幕透明度为0.5
        setBackgroundAlpha(0.5f);
    }

    /**
     * Dispatches the popup buttons by view id, and every share uses share_httpurl from the last
     * tapped row. Only cancel and WeChat friend dismiss the popup here; the QQ, QZone and WeChat
     * moments branches leave it open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //popupWindow框，取消
                popupWindow.dismiss();
                break;
            case R.id.ll_share_qq_friend:
                //popupWindow框，分享到QQ好友
                ShareUtils.shareWeb(getActivity(), share_httpurl, "江湖工匠", "快来帮我拆红包吧", "", R.mipmap.ic_share_logo, SHARE_MEDIA.QQ);
                break;
            case R.id.ll_share_qq_zone:
                //popupWindow框，分享到QQ空间
                ShareUtils.shareWeb(getActivity(), share_httpurl, "江湖工匠", "快来帮我拆红包吧", "", R.mipmap.ic_share_logo, SHARE_MEDIA.QZONE);
                break;
            case R.id.ll_share_wechat:
                //popupWindow框，分享到微信好友
                ShareUtils.shareWeb(getActivity(), share_httpurl, "江湖工匠", "快来帮我拆红包吧", "", R.mipmap.ic_share_logo, SHARE_MEDIA.WEIXIN);
                popupWindow.dismiss();
                break;
            case R.id.ll_share_wechat_zone:
                //popupWindow框，分享到微信朋友圈
                ShareUtils.shareWeb(getActivity(), share_httpurl, "江湖工匠", "快来帮我拆红包吧", "", R.mipmap.ic_share_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }
    }

    /**
     * 设置分享弹窗的点击监听事件
     *
     * @param contentView
     */
    private void setOnPopupViewClick(View contentView) {
        //取消
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        // The fragment itself is the click listener for all five wired buttons, and onClick tells
        // them apart by id.
        tv_cancel.setOnClickListener(this);

        //分享到QQ好友
        ll_share_qq_friend = (LinearLayout) contentView.findViewById(R.id.ll_share_qq_friend);
        ll_share_qq_friend.setOnClickListener(this);

        //分享到QQ空间
        ll_share_qq_zone = (LinearLayout) contentView.findViewById(R.id.ll_share_qq_zone);
        ll_share_qq_zone.setOnClickListener(this);

        //分享到微信好友
        ll_share_wechat = (LinearLayout) contentView.findViewById(R.id.ll_share_wechat);
        ll_share_wechat.setOnClickListener(this);

        //分享到微信朋友圈
        ll_share_wechat_zone = (LinearLayout) contentView.findViewById(R.id.ll_share_wechat_zone);
        ll_share_wechat_zone.setOnClickListener(this);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while the popup is open, 1.0 after
        // it closes. The attributes must be written back with setAttributes for the change to take
        // effect.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Runs on every dismissal, whether from cancel, the WeChat branch or an outside tap, so the
     * window is never left dimmed after the popup closes.
     */
    @Override
    public void onDismiss() {
        //PopupWindow消失,屏幕变亮
        setBackgroundAlpha(1.0f);
    }
}
