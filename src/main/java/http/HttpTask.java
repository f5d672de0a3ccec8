package http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs an HttpRequest as an OkHttp GET on a background thread and hands the body (or the error)
 * to the callback on the main thread.
 */
public class HttpTask {

    /**
     * When this system property is set, its value replaces the request URL, so the config
     * request can be pointed at a server on this machine (e.g. stubs/config-server).
     */
    public static final String CONFIG_URL_PROPERTY = "hxguan.config.url";

    public static void execute(Context context, HttpRequest request, RequestCallback callback) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (client == null) {
            client = new OkHttpClient();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        String url = System.getProperty(CONFIG_URL_PROPERTY, request.getUrl());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        handler.post(() -> callback.onSuccess(body));
                    } else {
                        handler.post(() -> callback.onError("HTTP " + response.code()));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }
}
