/** Stand-in for OkGo 2.x GetRequest (not served): a GET with the params as query parameters. */
package com.lzy.okgo.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder generateRequest() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (String[] param : params) builder.addQueryParameter(param[0], param[1]);
        return new Request.Builder().url(builder.build()).get();
    }
}
