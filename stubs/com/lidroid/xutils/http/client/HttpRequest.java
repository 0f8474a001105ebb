/* Stand-in for xUtils' HttpRequest: the method names a request may take. */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        POST
    }
}
