/*
 * Stand-in for xUtils' HttpUtils: a multipart POST through Apache HttpClient and httpmime, and a
 * download to a file. Both run on a worker thread and answer on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        HttpPost post = new HttpPost(url);
        post.setEntity(params.toEntity());
        run(post, null, callBack);
    }

    public void download(String url, String target, RequestCallBack<File> callBack) {
        run(new HttpGet(url), new File(target), callBack);
    }

    /** Sends the request; with a target the body goes to that file, else it is the text result. */
    @SuppressWarnings("unchecked")
    private <T> void run(final HttpUriRequest request, final File target, final RequestCallBack<T> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                try (CloseableHttpClient client = HttpClients.createDefault()) {
                    HttpResponse response = client.execute(request);
                    int code = response.getStatusLine().getStatusCode();
                    if (code >= 300) {
                        throw new HttpException("HTTP " + code);
                    }
                    if (target == null) {
                        result = EntityUtils.toString(response.getEntity(), "UTF-8");
                    } else {
                        target.getParentFile().mkdirs();
                        try (OutputStream out = new FileOutputStream(target)) {
                            response.getEntity().writeTo(out);
                        }
                        result = target;
                    }
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e instanceof HttpException ? (HttpException) e : new HttpException(e), e.getMessage());
                        }
                    });
                    return;
                }
                final ResponseInfo<T> info = new ResponseInfo<T>((T) result);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(info);
                    }
                });
            }
        }).start();
    }
}
