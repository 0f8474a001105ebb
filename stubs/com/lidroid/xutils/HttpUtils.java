/*
 * Stand-in for xUtils' HttpUtils: a multipart POST whose body httpmime writes, and a download to
 * a file, over HttpURLConnection. Both run on a worker thread and answer on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        // The method argument is ignored, so every request goes out as a POST with a multipart
        // body; xUtils' HttpUtils sends the request with the method it is given.
        run(url, params.toEntity(), null, callBack);
    }

    public void download(String url, String target, RequestCallBack<File> callBack) {
        run(url, null, new File(target), callBack);
    }

    /**
     * Posts the entity, or gets the URL when there is none; with a target the body goes to that
     * file, else it is the text result.
     */
    @SuppressWarnings("unchecked")
    private <T> void run(final String url, final HttpEntity entity, final File target, final RequestCallBack<T> callBack) {
        // Each request gets a new thread here, while xUtils runs requests on its own thread pool.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    if (entity != null) {
                        c.setDoOutput(true);
                        c.setRequestProperty("Content-Type", entity.getContentType().getValue());
                        try (OutputStream out = c.getOutputStream()) {
                            entity.writeTo(out);
                        }
                    }
                    if (c.getResponseCode() >= 300) {
                        throw new HttpException("HTTP " + c.getResponseCode());
                    }
                    if (target != null) {
                        target.getParentFile().mkdirs();
                    }
                    OutputStream out = target == null ? new ByteArrayOutputStream() : new FileOutputStream(target);
                    try (InputStream in = c.getInputStream()) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                    result = target == null ? ((ByteArrayOutputStream) out).toString("UTF-8") : target;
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
