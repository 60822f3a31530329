/*
 * Sends HTTP requests through OkHttp and hands back response bodies as strings, either by blocking
 * and returning them or through a ResponseCallback. Methods that return a String run synchronously
 * on the calling thread and give null when the call fails or there is no body. The void methods
 * enqueue the call and report from OkHttp's worker thread or, when given an Activity, through
 * tasks posted with runOnUiThread. Token calls send the token in a "token" header and stop with a
 * login toast when it is empty, and both upload methods assemble their body through multipartBody.
 * No state is shared between calls, because each request method builds its own OkHttpClient.
 */
package app.common;

import android.app.Activity;
import android.text.TextUtils;

import com.obmeren.publicklib.model.PubBaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.log.Logger;
import app.config.WebApiHosts;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RequestHelper {

    /**
     * Posts params as a URL-encoded form to the token path under WebApiHosts.BAIDU_AIP and returns
     * the raw response body whatever the HTTP status. The loop first copies every entry into the
     * form and only builds and executes the request once the iterator is exhausted, so a null key
     * or value throws before anything is sent. Keys and values are cast to String. Only the read
     * timeout is raised to 60 seconds; connect and write keep the client defaults.
     */
    public static String fetchAccessToken(HashMap params) {
        FormBody.Builder form = new FormBody.Builder();
        Iterator iterator = params.entrySet().iterator();
        while(true) {
            if (!iterator.hasNext()) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                long timeout = 60L;
                TimeUnit unit = TimeUnit.SECONDS;
                builder.readTimeout(timeout, unit);
                OkHttpClient client =builder.build();
                Request.Builder builderReq= new Request.Builder();
                builderReq.url(WebApiHosts.BAIDU_AIP + "/oauth/2.0/token");
                builderReq.method( "POST", form.build());
                Call call = client.newCall(builderReq.build());
                try {
                    // execute() blocks until the response arrives, and body.string() reads the
                    // whole body into memory; an IOException is printed and the method falls
                    // through to return null.
                    ResponseBody body = call.execute().body();
                    if (body != null) {
                        return body.string();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            if (key == null) {
                throw new NullPointerException("name == null");
            }
            if (value == null) {
                throw new NullPointerException("value == null");
            }
            // The form builder form-encodes each name and value.
            form.add(key, value);
        }
    }

    /**
     * Sends entity as a JSON body with the DELETE method and the token header. An empty or null
     * token shows the login prompt and returns without ever calling callback. A failure reaches
     * callback as (null, e) on OkHttp's worker thread. A response of any status is read on that
     * thread, then posted to the UI thread in a NonBlankCallbackTask, or passed straight to
     * callback as (result, null) when activity is null.
     */
    public static void deleteWithToken(final Activity activity, String url, String entity, String token, final ResponseCallback callback) {
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showLongText(activity, "请您先登录或退出后重新登录");
            return;
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        Request.Builder request = new Request.Builder();
        request.url(url);
        request.addHeader("token", token);
        RequestBody body = RequestBody.create(mediaType, entity);
        request.method("DELETE", body);

        new OkHttpClient().newCall(request.build()).enqueue(new ThirdCallback(callback) {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logger.dispatcher("requestCode = " + e);
                if (callback == null) return;
                callback.onResponse(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback == null) return;
                String result = null;
                ResponseBody body = response.body();
                if (body != null) {
                    result = body.string();
                }
                SpanTextBuilder.StringUtils.logPair("会员信息:", result);
                // The body has to be read here on the worker thread, so runOnUiThread only carries
                // the finished string.
                if (activity != null) {
                    final String finalResult = result;
                    activity.runOnUiThread(new NonBlankCallbackTask(this, finalResult));
                } else {
                    callback.onResponse(result, null);
                }
            }
        });
    }

    /**
     * Asynchronous GET with no headers and no hop to the UI thread, so callback runs on OkHttp's
     * worker thread. An empty or null url returns silently and callback is never called.
     */
    public static void getAsync(String url, final ResponseCallback callback) {
        if (TextUtils.isEmpty(url)) return;

        OkHttpClient client=  new  OkHttpClient();
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.get();
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.dispatcher("requestCode = " + e);
                if (callback == null) return;
                callback.onResponse(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback == null) return;
                ResponseBody body = response.body();
                String result = null;
                if (body != null){
                    result = body.string();
                }
                // Non-2xx responses are not treated as errors: their body arrives as result with a
                // null Throwable.
                callback.onResponse(result, null);
            }
        });
    }

    /**
     * The entries of params become request headers, not query parameters, and url is used exactly
     * as given. Each value is cast to String, and a null params map fails at keySet() before any
     * request exists. Completion is handled by ActivityCallback with the given activity and
     * callback.
     */
    public static void getWithParams(final Activity activity, String url, Map params, final ResponseCallback callback) {
        OkHttpClient client = new OkHttpClient();
        Request.Builder request = new Request.Builder();

        Set<String> set = params.keySet();
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String key = it.next();
            String value = (String)params.get(key);
            request.addHeader(key, value);
        }
        request.url(url);
        request.get();

        client.newCall(request.build()).enqueue(new ActivityCallback(activity, callback));
    }

    /**
     * Blocking GET with the token header that returns the body only for a 2xx response. A non-2xx
     * status, a missing body or any Throwable from executing or reading yields null. Caught
     * throwables are printed to standard output instead of rethrown, and the closing marker line
     * prints on every path that returns null.
     */
    public static String getWithToken(String url, String token) {
        OkHttpClient client = new OkHttpClient();
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.addHeader("token", token);
        request.get();
        Call call = client.newCall(request.build());
        Throwable throwable = null;
        try {
            Response response = call.execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        System.out.println("cos word111:");
                        return body.string();
                    } catch (Throwable th) {
                        throwable = th;
                    }
                }
            }
        } catch (Throwable th2) {
            throwable = th2;
        }

        if (throwable != null) {
            System.out.println("cos word333:" + throwable.toString());
        }
        System.out.println("cos word222:");
        return null;
    }
    /**
     * URL-encoded form POST. As in fetchAccessToken, a null key or value throws
     * NullPointerException while the form is built, before any request is created. The outcome is
     * handed to ActivityRequestCallback with activity and callback.
     */
    public static void postFormAsync(final PubBaseActivity activity, String url, Map map, final ResponseCallback callback) {
        final FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String str = (String) entry.getKey();
            String str2 = (String) entry.getValue();
            if (str == null) {
                throw new NullPointerException("name == null");
            } else if (str2 == null) {
                throw new NullPointerException("value == null");
            } else {
                form.add(str, str2);
            }
        }
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.method("POST", form.build());
        new OkHttpClient().newCall(request.build()).enqueue(new ActivityRequestCallback(activity, callback));
    }

    /**
     * Blocking GET with a 60 second read timeout that returns the body for any status, or null on
     * IOException or a missing body. Because execute() does network I/O on the calling thread, an
     * Android caller has to run it off the main thread.
     */
    public static String getSync(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.get();
        Call call = client.newCall(request.build());

        try {
            Response response = call.execute();
            ResponseBody body = response.body();
            if (body != null) {
                return body.string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * JSON POST without a token, and the URL and the full JSON entity are logged before sending. A
     * failure gives (null, e) on the worker thread. A response of any status is read on the worker
     * thread, then posted through ResponseTask2 when activity is set, or passed directly as
     * (result, null) otherwise.
     */
    public static void postJsonAsync(final Activity activity, String url, String entity, final ResponseCallback callback) {
        Logger.dispatcher("url:" + url + ", json:" + entity);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, entity);
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.method( "POST", body);
        new OkHttpClient().newCall(request.build()).enqueue(new FirstCallback(callback) {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.dispatcher("onFailure:" + e.getMessage());
                if (callback == null) return;
                callback.onResponse(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.dispatcher("onRes:" + response);
                if (callback == null) return;
                String result = null;
                ResponseBody body = response.body();
                if (body != null){
                    result = body.string();
                }
                if (activity != null){
                    final String finalResult = result;
                    activity.runOnUiThread(new ResponseTask2(this, finalResult));
                } else {
                    callback.onResponse(result, null);
                }
            }
        });
    }

    /**
     * Follows the same flow as deleteWithToken but with POST. An empty token shows the login
     * prompt and skips both the request and the callback. Otherwise entity goes out as a JSON body
     * with the token header, and the read result reaches the UI thread through
     * NonBlankResponseTask when activity is non-null.
     */
    public static void postJsonWithToken(final Activity activity, String url, String entity, String token, final ResponseCallback callback) {
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showLongText(activity, "请您先登录或退出后重新登录");
            return;
        }

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, entity);
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.addHeader("token", token);
        request.method( "POST", body);

        new OkHttpClient().newCall(request.build()).enqueue(new SecondCallback(callback) {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.dispatcher("requestCode = " + e);
                if (callback == null)return;
                callback.onResponse(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback == null) return;
                ResponseBody body = response.body();
                String result = null;
                if (body != null){
                    result = body.string();
                }
                if (activity != null){
                    final String finalResult = result;
                    activity.runOnUiThread(new NonBlankResponseTask(this, finalResult));
                }else {
                    callback.onResponse(result, null);
                }
            }
        });
    }

    /**
     * 上传文件方法
     *
     * @param filePath     上传文件路径
     * @param requestUrl   请求路径
     * @param requestParam 文件上传的形参
     * @return String
     */
    public static String uploadFileWithParts(String filePath, String requestUrl, Map map, Map requestParam) {
        // Blocking multipart upload with 60 second connect, write and read timeouts. Here map
        // supplies the request headers and requestParam supplies extra text parts. It returns the
        // body for any status, or null on IOException or a missing body.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout( 60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L,TimeUnit.SECONDS);
        builder.readTimeout( 60L, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();

        File file = new File(filePath);
        String boundary = UUID.randomUUID().toString();
        // MultipartBody.MIXED makes the whole body multipart/mixed even though each part carries a
        // form-data disposition.
        MediaType mediaType = MultipartBody.MIXED;
        ArrayList<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();

        // The file is always the first part, under field "file" with its on-disk name as filename.
        parts.add(MultipartBody.Part.createFormData("file",file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"),file)));

        Iterator iter = requestParam.entrySet().iterator();
        while (iter.hasNext()){
            Map.Entry entry = (Map.Entry) iter.next();
            // Each requestParam entry becomes a part with no filename and no media type, and its
            // value is cast to String.
            parts.add( MultipartBody.Part.createFormData((String) entry.getKey(), null, RequestBody.create(null, (String) entry.getValue())));
        }

        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }

        MultipartBody body = multipartBody(boundary, mediaType, parts);

        Request.Builder request = new Request.Builder();
        request.url(requestUrl);
        request.method("POST", body);

        Iterator iterator = map.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry entry = (Map.Entry) iterator.next();
            String headerKey = (String) entry.getKey();
            String headerValue = (String) entry.getValue();
            request.addHeader(headerKey,headerValue);
        }

        Call call = client.newCall(request.build());
        try {
            Response response = call.execute();
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                return responseBody.string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 上传文件并手动跟随 307/308 重定向
     */
    public static String uploadFileFollowRedirects(String filePath, String requestUrl, Map requestParam, int maxRedirects) {
        // maxRedirects counts redirects already followed rather than setting a limit. Starting
        // from 0, each recursive call adds one, so calls carrying 0 to 3 proceed and the call
        // carrying 4 returns null.
        if (maxRedirects > 3) {
            Logger.error("Too many redirects (> 5), giving up");
            return null;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Automatic redirects are off so a 307 or 308 comes back to this method. Each hop builds a
        // new client with 15 second timeouts.
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        builder.connectTimeout( 15L, TimeUnit.SECONDS);
        builder.writeTimeout(15L,TimeUnit.SECONDS);
        builder.readTimeout( 15L, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();

        File file = new File(filePath);
        String boundary = UUID.randomUUID().toString();
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();

        MediaType formType = MultipartBody.FORM;
        if (formType == null) {
            throw new NullPointerException("type == null");
        }
        if (!formType.type().equals("multipart")) {
            throw new IllegalArgumentException("multipart != " + formType);
        }

        // The file is the only part and is labelled image/jpeg whatever its real type.
        // requestParam never becomes a part; it only supplies headers.
        parts.add(MultipartBody.Part.createFormData("file",file.getName(), RequestBody.create(MediaType.parse("image/jpeg"),file)));

        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        } else {
            MultipartBody body = multipartBody(boundary, formType, parts);

            Request.Builder request = new Request.Builder();
            request.url(requestUrl);
            request.method("POST", body);

            // 添加请求头
            Iterator iterator = requestParam.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                request.addHeader(key,value);
            }

            Call call = client.newCall(request.build());
            try {
                Response response = call.execute();
                int code = response.code();
                ResponseBody responseBody = response.body();
                // Only 307 and 308 are followed here, because those codes require the method and
                // body to be kept; any other code, or a 307/308 without a resolvable Location
                // header, falls through and its body is returned as the result.
                if (code == 307 || code == 308) {
                      String redirectUrl = response.header("Location");
                      // Location is resolved against the URL of the request that got this
                      // response, so a relative value works. For example, "/v2/upload" received
                      // from path /a/b on host h becomes path /v2/upload on host h. resolve()
                      // gives null for an unusable reference, and that case falls through to
                      // return the body.
                      HttpUrl redirect = redirectUrl == null ? null : response.request().url().resolve(redirectUrl);
                      if (redirect != null) {
                          Logger.dispatcher("手动处理重定向: " + redirectUrl);
                          if (responseBody != null) {
                              // Closing this body before recursing releases the response. The next
                              // attempt rebuilds the multipart body from filePath, so the file is
                              // read again on every hop.
                              responseBody.close();
                          }
                          return uploadFileFollowRedirects(filePath, redirect.toString(), requestParam, maxRedirects + 1);
                      }
                  }
                // For any status not followed above, including other 3xx codes, the body is
                // returned as the result.
                if (responseBody != null) {
                    return responseBody.string();
                }
            }catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * The multipart body of the given boundary, type and parts, in their order.
     */
    private static MultipartBody multipartBody(String boundary, MediaType type, ArrayList<MultipartBody.Part> parts) {
        // Parts are added in list order, so the file part stays first in both upload methods, and
        // the caller's UUID boundary is kept.
        MultipartBody.Builder builder = new MultipartBody.Builder(boundary);
        builder.setType(type);
        for (MultipartBody.Part part : parts) {
            builder.addPart(part);
        }
        return builder.build();
    }

    /**
     * In the anonymous callbacks of this class, a failure calls this with (null, e) and a received
     * response with (body string or null, null).
     */
    public interface ResponseCallback {
        void onResponse(String result, Throwable e);
    }
}
