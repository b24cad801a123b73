/** Stand-in for OkGo 2.x PostRequest (not served): a POST with the params as a form, or multipart/form-data when asked. */
package com.lzy.okgo.request;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private boolean isMultipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    @Override
    protected Request.Builder generateRequest() {
        RequestBody body;
        if (isMultipart) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] param : params) builder.addFormDataPart(param[0], param[1]);
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (String[] param : params) builder.add(param[0], param[1]);
            body = builder.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
