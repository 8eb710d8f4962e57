package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalnevo.smart.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's one HTTP client. The base URL is the string resource api_base_url; paths are relative
 * to it (e.g. "api/sleep/tabs"). Every JSON answer is an envelope {code, msg, data}: code 0 gives
 * data parsed as the asked type, any other code goes to onFail(code, msg). Callbacks run on the main
 * thread; a request that could not reach the server fails with NET_ERROR.
 */
public class HttpRequestManager {

    /** Code of a request that got no answer (no network, server down, timeout). */
    public static final int NET_ERROR = -1;
    /** Code the server answers when it holds no data for the request. */
    public static final int NO_DATA = 1007;
    private static final Object JSON_TAG = new Object();

    public interface RequestCallback<T> {
        void onSuccess(T data);

        void onFail(int code, String msg);
    }

    private static HttpRequestManager instance;

    private final OkHttpClient client;
    private final String baseUrl;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpRequestManager(Context context) {
        baseUrl = context.getString(R.string.api_base_url);
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new HttpRequestManager(context.getApplicationContext());
        }
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** GET baseUrl + path with the query params; data of a code-0 answer is parsed as type. */
    public <T> void getJson(String path, Map<String, String> params, Type type, RequestCallback<T> callback) {
        HttpUrl.Builder url = HttpUrl.get(baseUrl + path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        client.newCall(new Request.Builder().url(url.build()).tag(JSON_TAG).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    mainHandler.post(() -> callback.onFail(NET_ERROR, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code;
                String msg;
                T data = null;
                try (ResponseBody body = response.body()) {
                    JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
                    code = json.has("code") ? json.get("code").getAsInt() : response.code();
                    msg = json.has("msg") ? json.get("msg").getAsString() : response.message();
                    JsonElement dataJson = json.get("data");
                    if (code == 0 && dataJson != null && !dataJson.isJsonNull()) {
                        data = gson.fromJson(dataJson, type);
                    }
                } catch (Exception e) {
                    code = response.isSuccessful() ? NET_ERROR : response.code();
                    msg = response.message();
                }
                final int resultCode = code;
                final String resultMsg = msg;
                final T result = data;
                mainHandler.post(() -> {
                    if (resultCode == 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(resultCode, resultMsg);
                    }
                });
            }
        });
    }

    /** Downloads url into target on the calling thread (a worker thread); throws on failure. */
    public File downloadFile(String url, File target) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            File partFile = new File(target.getPath() + ".part");
            target.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(partFile)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            if (!partFile.renameTo(target)) {
                throw new IOException("cannot save " + target);
            }
            return target;
        }
    }

    /** Cancels the JSON requests in flight (not file downloads); their callbacks are not called. */
    public void cancelRequest() {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (call.request().tag() == JSON_TAG) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (call.request().tag() == JSON_TAG) {
                call.cancel();
            }
        }
    }
}
