/* Stand-in for xUtils' RequestParams: the body parts of a multipart form, built with httpmime. */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.File;

public class RequestParams {
    private final MultipartEntityBuilder builder = MultipartEntityBuilder.create()
            .setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

    public void addBodyParameter(String name, String value) {
        builder.addTextBody(name, value == null ? "" : value, ContentType.create("text/plain", "UTF-8"));
    }

    public void addBodyParameter(String name, File file) {
        builder.addBinaryBody(name, file);
    }

    /**
     * The body is always multipart here, while xUtils URL-encodes text-only parameters.
     */
    public HttpEntity toEntity() {
        return builder.build();
    }
}
