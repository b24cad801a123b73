/*
 * Receives the outcome of an OkgoRequest call: subclasses must implement onSuccess, while the
 * failure hooks and the before/after hooks do nothing unless overridden.
 */
package com.netease.nim.uikit.business.okgo;

public abstract class OkgoCallback {

    public OkgoCallback(){

    }
    public abstract  void onSuccess(String jsondata,String msg);
    public  void onFaild(String msg){

    }
    public  void onFaildCode(String code,String msg){

    }
    public  void onFaildJson(String jsondata){

    }
    public  void before(){

    }
    public  void after(){

    }
}
