/*
 * Shows a list of items for a category id and city code, topped by a header with the user's
 * avatar, name and two buttons. onCreateView reads the stored token and member_id and both
 * arguments. initOkHttp then issues a GET with cid and city_code while gif1 shows progress. A code
 * 1 reply goes to initUI, which builds the adapter and the header and fetches the profile by POST
 * when a token is stored, or shows a login placeholder when none is. initUI also sends the buttons
 * and item clicks to activities and sets pull-to-refresh to request the list again and replace the
 * adapter data.
 */
package garneren.com.GongJiang.ZXFragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.ZiXunAdapter;
import garneren.com.GongJiang.Gson.GetInfo;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.GongJiang.Interface.IListener;
import garneren.com.GongJiang.ZXActivity.MyWoDeTiWenActivity;
import garneren.com.GongJiang.ZXActivity.WenDaTiWenActivity;
import garneren.com.GongJiang.ZXActivity.ZiXunDetailActivity;
import garneren.com.R;
import garneren.com.View.EmptyView;
import garneren.com.util.CircleTransform;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述:文章列表
 */

public class ZXFragment extends Fragment implements IListener {
    private static final String KEY = "ARGS";
    private View inflate;
    private ZiXunAdapter zxfwAdapter;
    private RecyclerView rv_zixun;
    private String tiems;
    private String token;
    private int id;
    private GetInfo getInfo;
    private String citycode;

    private View gif1;
    /**
     * Reused for every startActivity in this fragment. putExtra adds to the same Intent, so extras
     * from an earlier click, such as the tapped item or the timestamp, are still present when a
     * later click opens another activity.
     */
    private Intent intent;
    private String member_id;
    private int i = 2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_zx, container, false);
        SharedPreferences sp = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        token = sp.getString("name", "");
        // Empty when absent; it is only forwarded to ZiXunDetailActivity on item click.
        member_id = sp.getString("member_id", "");
        id = getArguments().getInt(KEY);
        // Null unless the fragment came from newInstance with a city code; it is sent as city_code
        // on every list request.
        citycode = getArguments().getString("citycode");
        intent = new Intent();
        gif1 = inflate.findViewById(R.id.gif1);
        initOkHttp();
        return inflate;
    }

    private void initOkHttp() {
        Map<String, String> mMap = new HashMap<>();
        // Unlike the refresh request further down, this first load sends no token.
        mMap.put("cid", id + "");
        mMap.put("city_code", citycode);
        OkGo.<String>get(Contacts.WenZhangLieBiaourl)
                .params(mMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (getActivity() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        ZiXunGson gzGson = gson.fromJson(s, ZiXunGson.class);
                        // The loading gif is hidden whatever the code.
                        gif1.setVisibility(View.GONE);
                        // With any other code no adapter, header or refresh listener is set up,
                        // since initUI is the only place they are built.
                        if (gzGson.getCode() == 1) {
                            initUI(gzGson);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // gif1 is hidden here and in onSuccess, so the indicator does not stay on
                        // after a failed request.
                        gif1.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        gif1.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Called once per successful first load. It builds the adapter from the reply, then the
     * header, the click handlers and the refresh listener, all of which capture ziXunGson and the
     * views found here.
     */
    private void initUI(final ZiXunGson ziXunGson) {
        rv_zixun = (RecyclerView) inflate.findViewById(R.id.rv_zixun);
        zxfwAdapter = new ZiXunAdapter(R.layout.include_zixun, ziXunGson.getData());
        // The adapter shows this view when its data list is empty, for example when the first
        // reply has code 1 but no items.
        zxfwAdapter.setEmptyView(EmptyView.getView(rv_zixun, "暂无其他数据", R.mipmap.img_empty_order));
        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
        rv_zixun.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rv_zixun.setLayoutManager(ll);
        rv_zixun.setAdapter(zxfwAdapter);
        zxfwAdapter.openLoadAnimation(2);
        // Inflated with a null parent, so the layout_* attributes on the header's root are not
        // applied; addHeaderView below places it above the items.
        View v = getActivity().getLayoutInflater().inflate(R.layout.item_headerview_zixun, null);
        final ImageView zixun_touxiang = (ImageView) v.findViewById(R.id.zixun_touxiang);
        final TextView tv_myname = (TextView) v.findViewById(R.id.tv_myname);
        Map mMap = new HashMap();
        // With a token, the header is filled in asynchronously once the profile reply arrives with
        // code 1. Without one, it shows the placeholder image and text, and tapping either opens
        // the login screen.
        if (token != null && token.length() > 0) {
            mMap.put("token", token);
            OkGo.<String>post(Contacts.personal_information)
                    .params(mMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();

                            getInfo = gson.fromJson(s, GetInfo.class);
                            if (getInfo.getCode() == 1) {
                                // Loads the avatar URL into the header image, cropped by
                                // CircleTransform.
                                Picasso.get()
                                        .load(getInfo.getData().getAvatar_url().getUrl())
                                        .transform(new CircleTransform())
                                        .into(zixun_touxiang);
                                tv_myname.setText(getInfo.getData().getNickname());
                            }
                        }
                    });
        } else {
            Picasso.get().load(R.mipmap.notlogged).into(zixun_touxiang);
            tv_myname.setText("未登录");
            zixun_touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.showLoginActivity(getActivity());
                }
            });
            tv_myname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.showLoginActivity(getActivity());
                }
            });
        }
        zxfwAdapter.addHeaderView(v);
        v.findViewById(R.id.tv_wodetiwen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both header buttons check the token read in onCreateView; a login made later is
                // not seen until the view is created again.
                if (token != null && token.length() > 0) {
                    startActivity(intent.setClass(getActivity(), MyWoDeTiWenActivity.class));
                } else {
                    Dialog();
                }
            }
        });
        v.findViewById(R.id.tv_tiwen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token != null && token.length() > 0) {
                    // The timestamp is taken at click time and sent with the token to
                    // WenDaTiWenActivity.
                    String s = utils.dateToStamp(utils.getNowTime());
                    intent.putExtra("时间戳", s);
                    intent.putExtra("token", token);
                    intent.setClass(getActivity(), WenDaTiWenActivity.class);
                    startActivity(intent);
                } else {
                    Dialog();
                }
            }
        });
        zxfwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up position in ziXunGson's data list. The cast throws ClassCastException
                // unless the item type implements Serializable.
                intent.putExtra("提问", (Serializable) ziXunGson.getData().get(position));
                intent.putExtra("token", token);
                intent.putExtra("member_id", member_id);
                String s = utils.dateToStamp(utils.getNowTime());
                intent.putExtra("时间戳", s);
                intent.setClass(getActivity(), ZiXunDetailActivity.class);
                startActivity(intent);
            }
        });
        final SmartRefreshLayout refreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Builds a fresh parameter map on each pull. Unlike the first load, it adds the
                // token when one is stored.
                Map mMap = new HashMap();
                if (token != null && token.length() > 0) {
                    mMap.put("token", token);
                }
                mMap.put("cid", id + "");
                mMap.put("city_code", citycode);
                OkGo.<String>get(Contacts.WenZhangLieBiaourl)
                        .params(mMap)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                Gson gson = new Gson();
                                ZiXunGson gzGson = gson.fromJson(s, ZiXunGson.class);
                                if (gzGson.getCode() == 1) {
                                    if (gzGson.getData().size() > 0) {
                                        // Code 1 with items swaps the adapter's data, ends the
                                        // refresh as a success, clears any no-more-data footer
                                        // state and sets i back to 2. Code 1 with no items ends
                                        // the refresh as a success but keeps the old list.
                                        zxfwAdapter.refresh(gzGson.getData());
                                        refreshlayout.finishRefresh(true);
                                        refreshlayout.resetNoMoreData();
                                        i = 2;
                                    } else {
                                        refreshlayout.finishRefresh(true);
                                    }
                                } else {
                                    // Any other code, and any network error below, ends the
                                    // refresh as failed and leaves the list unchanged.
                                    refreshlayout.finishRefresh(false);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                refreshlayout.finishRefresh(false);
                            }
                        });
            }
        });
    }

    /**
     * Both values go into the arguments Bundle that onCreateView reads back; citycode may be null.
     */
    public static Fragment newInstance(int id, String citycode) {
        Bundle args = new Bundle();
        args.putInt(KEY, id);
        args.putString("citycode", citycode);
        ZXFragment fragment = new ZXFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only position 2 is handled, and its first string is stored in tiems; other positions and
     * myString2 are ignored.
     */
    @Override
    public void notifyAllActivity(int position, String mystring, String myString2) {
        switch (position) {
            case 2:
                tiems = mystring;
                break;
        }
    }

    /**
     * Shows a two-button dialog. The first button opens the login screen through UIHelper, the
     * second does nothing beyond closing it, and setCanCancel(true) also lets the user cancel the
     * dialog.
     */
    private void Dialog() {
        SelectDialog.show(getActivity(), "江湖工匠提示", "您尚未登录，是否先登录？", "登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIHelper.showLoginActivity(getActivity());

            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCanCancel(true);
    }
}
