/*
 * Connects the update library's HttpManager contract to OkGo, so the library's version check and
 * APK download go over OkGo requests. Both asyncGet and asyncPost fetch the response body as a
 * string and pass either that text or the exception's message to the library callback. download
 * fetches a file and relays start, progress, success and error to the library's FileCallback. No
 * state is kept between calls, and each request's result arrives only through its callback.
 */
package garneren.com.GongJiang.updateApp;

import android.support.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 版本更新的网络请求与下载
 */
class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callback) {
        // Sends the library's params with the GET request. The raw body goes to onResponse
        // unparsed, and parsing happens later in the library's UpdateCallback.
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        callback.onResponse(json);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the exception message reaches the library, so response status and
                        // body are not passed on.
                        callback.onError(e.getMessage());
                    }
                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callback) {
        // Same flow as asyncGet but sent as a POST. UpdateAppUtil configures the manager with
        // setPost(false), so its version check goes through asyncGet.
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        callback.onResponse(json);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {
        // Only the url is used to build the request, so path and fileName do not reach OkGo here.
        OkGo.<File>get(url)
                .execute(new com.lzy.okgo.callback.FileCallback() {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        callback.onResponse(file);

                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Runs after OkGo's own onBefore, so the library is told about the start
                        // before any progress or result arrives.
                        callback.onBefore();
                    }

                    @Override
                    public void onAfter(File file, Exception e) {
                        super.onAfter(file, e);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        // Forwards the fraction and total size unchanged. UpdateAppUtil multiplies
                        // the fraction by 100 for display, so it expects a value from 0 to 1.
                        // currentSize and networkSpeed are dropped.
                        callback.onProgress(progress, totalSize);
                    }
                });
    }


}
