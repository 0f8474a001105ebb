package com.obbero.utils;

import com.google.gson.Gson;

/**
 * JSON replies to beans.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * For beans whose list field holds an array.
     */
    public static <T> T GsonToListBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
