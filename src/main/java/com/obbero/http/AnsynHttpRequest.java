package com.obbero.http;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a form on the Volley queue and hands the reply to the caller with its request code.
 */
public class AnsynHttpRequest {

    public interface ObserverCallBack {
        /**
         * encoding is HttpStaticApi.SUCCESS_HTTP with the reply body, or FAILURE_HTTP with the
         * error text; method is the caller's request code.
         */
        void back(String data, int encoding, int method);
    }

    /**
     * method is Volley's: 0 GET, 1 POST. A null map sends no parameters, and null values are
     * left out.
     */
    public static void requestGetOrPost(int method, String url, Map<String, String> params,
                                        final ObserverCallBack callBack, RequestQueue queue, final int requestCode) {
        final Map<String, String> form = new HashMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.put(e.getKey(), e.getValue());
                }
            }
        }
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callBack.back(response, HttpStaticApi.SUCCESS_HTTP, requestCode);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.back(String.valueOf(error), HttpStaticApi.FAILURE_HTTP, requestCode);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }
        };
        request.setShouldCache(false);
        queue.add(request);
    }
}
