/*
 * Posts a form built from a string map through one shared OkHttpClient and delivers the outcome
 * through a callback on the main thread. The answer arrives on an OkHttp worker thread, where the
 * body is read. A Runnable posted to the main-looper Handler then picks the callback method.
 */
package garneren.com.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A form POST with OkHttp whose answer comes back on the main thread. */
public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postMap(String url, Map<String, String> map, final OnOkHttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Entries with a null value are dropped rather than sent.
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read here, off the main thread; a non-2xx answer becomes text such
                // as "404 Not Found" for onFailure(String).
                final String text = ok ? response.body().string() : response.code() + " " + response.message();
                // Closed after reading so the connection is released.
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onSuccessful(text);
                        } else {
                            callback.onFailure(text);
                        }
                    }
                });
            }
        });
    }

    /**
     * onSuccessful gets the body of a 2xx answer, onFailure(IOException) a transport error, and
     * onFailure(String) the status of any other answer.
     */
    public interface OnOkHttpCallback {
        void onSuccessful(String result);

        void onFailure(IOException e);

        void onFailure(String msg);
    }
}
