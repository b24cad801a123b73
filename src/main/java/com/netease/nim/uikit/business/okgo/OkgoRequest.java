/*
 * Sends POST or GET requests through OkGo with the map as parameters, parses the reply as JSON,
 * and routes it to an OkgoCallback by its "code" field. Code "1000" goes to onSuccess and "1002"
 * is dropped. Any other code fires the three failure hooks in a fixed order, while transport
 * errors reach only onFaild. OkgoPostWay and OkgoGetWay send a bearer token read from
 * PreferencesUtil, and OkgoPostWayHeaders sends one caller-given header instead. Only OkgoPostWay
 * calls before(), picks a loading style and shows code "1001" as a toast; all three call after()
 * when the request finishes.
 */
package com.netease.nim.uikit.business.okgo;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.netease.nim.uikit.common.ToastHelper;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkgoRequest {
    /**
     * LoadingStyle selects which AnimationStyle method runs in onBefore and whether the shared
     * anim is stopped in onAfter.
     */
    public static void OkgoPostWay(final Context context, final String url, final Map<String,String> map, final OkgoCallback okgoCallback,final int LoadingStyle){

        Log.d("url",url);
        Log.d("map",(map!=null)?map.toString():"");
        // The token is read from preferences on every call, so a token saved after login applies
        // to the next request without any other setup.
        OkGo.post(url).headers("Authorization","Bearer "+PreferencesUtil.getToken(context)).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String jsonData, Call call, Response response) {
                Log.e("jsonData",jsonData);
                try {
                    JSONObject jsonObject=new JSONObject(jsonData);
                    // The code is compared as text. getString throws JSONException when "code" or
                    // "msg" is absent, so such a body or one that is not JSON ends in the catch,
                    // and no success or failure hook runs.
                    if(jsonObject.getString("code").equals("1000")){
                        okgoCallback.onSuccess(jsonData,jsonObject.getString("msg"));
                    }else if(jsonObject.getString("code").equals("1001")){
                        // Code "1001" only shows the server's msg as a toast; none of the
                        // callback's hooks are told.
                        ToastHelper.showToast(context,jsonObject.getString("msg"));
                    }else if(jsonObject.getString("code").equals("1002")){
                        // 1002 is ignored
                    }else{
                        // The three hooks always fire in this order. For example,
                        // {"code":"1005","msg":"x"} gives onFaild("x"), then
                        // onFaildCode("1005","x"), then onFaildJson with the whole body.
                        okgoCallback.onFaild(jsonObject.getString("msg"));
                        okgoCallback.onFaildCode(jsonObject.getString("code"),jsonObject.getString("msg"));
                        okgoCallback.onFaildJson(jsonData);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }



            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network and HTTP failures pass only the exception message, which may be null,
                // and they skip onFaildCode and onFaildJson.
                okgoCallback.onFaild(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                //在开始的时候添加加载Dialog
                okgoCallback.before();
                // before() runs ahead of any animation. Styles 0 to 3 each reach one
                // AnimationStyle method, and any other value shows nothing.
                if(LoadingStyle==0){
                    AnimationStyle0(context);
                }
                if(LoadingStyle==1){
                    AnimationStyle1(context);
                }else if(LoadingStyle==2){
                    AnimationStyl2(context);
                }else if(LoadingStyle==3){
                    AnimationStyl3(context);
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                okgoCallback.after();
                // Only style 2 has teardown here. Because anim is static, this stops whichever
                // drawable is currently stored, if it is running.
                if (LoadingStyle==2){
                    if(anim!=null&&anim.isRunning()){
                        anim.stop();
                    }
                }

            }
        });
    }

    /**
     * Reply handling matches OkgoPostWay except that code "1001" falls into the failure hooks.
     * Instead of the bearer token it sends the single header headers_key: headers_value, and it
     * never calls before().
     */
    public static  void OkgoPostWayHeaders(final Context context, final String url, String headers_key, String headers_value, final Map<String,String> map, final OkgoCallback okgoCallback, final int LoadingStyle){
        OkGo.post(url).headers(headers_key,headers_value).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String jsonData, Call call, Response response) {
                Log.e("jsonData",jsonData);
                try {
                    JSONObject jsonObject=new JSONObject(jsonData);
                    if(jsonObject.getString("code").equals("1000")){
                        okgoCallback.onSuccess(jsonData,jsonObject.getString("msg"));
                    }else if(jsonObject.getString("code").equals("1002")){
                        // 1002 is ignored
                    }else{
                        okgoCallback.onFaild(jsonObject.getString("msg"));
                        okgoCallback.onFaildCode(jsonObject.getString("code"),jsonObject.getString("msg"));
                        okgoCallback.onFaildJson(jsonData);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }



            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                okgoCallback.onFaild(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                okgoCallback.after();

            }
        });
    }

    /**
     * GET variant. OkGo appends the map as query parameters. Reply handling matches
     * OkgoPostWayHeaders: code "1001" falls into the failure hooks, and before() is not called.
     */
    public static  void OkgoGetWay(final Context context, final String url, final Map<String,String> map, final OkgoCallback okgoCallback,final int LoadingStyle){
        Log.d("url",url);
        Log.d("map",(map!=null)?map.toString():"");
        OkGo.get(url).headers("Authorization","Bearer "+PreferencesUtil.getToken(context)).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String jsonData, Call call, Response response) {
                Log.e("jsonData",jsonData);
                try {
                    JSONObject jsonObject=new JSONObject(jsonData);
                    if(jsonObject.getString("code").equals("1000")){
                        okgoCallback.onSuccess(jsonData,jsonObject.getString("msg"));
                    }else if(jsonObject.getString("code").equals("1002")){
                        // 1002 is ignored
                    }else{
                        okgoCallback.onFaild(jsonObject.getString("msg"));
                        okgoCallback.onFaildCode(jsonObject.getString("code"),jsonObject.getString("msg"));
                        okgoCallback.onFaildJson(jsonData);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }



            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                okgoCallback.onFaild(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                okgoCallback.after();

            }
        });
    }


    public static void showLoadingDialog(Context context) {
    }
    /**
     * One drawable is shared by every request, and OkgoPostWay's onAfter stops it for style 2.
     */
    private static AnimationDrawable anim;
    public static void AnimationStyl3(Context context) {
    }

    /**
     * Style 2 delegates to showLoadingDialog.
     */
    public static void AnimationStyl2(Context context) {
        //第三种加载动画
        showLoadingDialog(context);

    }

    public static void AnimationStyle0(Context context) {

    }

    public static void AnimationStyle1(Context context) {

    }
}
