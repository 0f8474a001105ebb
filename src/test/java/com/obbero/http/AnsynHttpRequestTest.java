/*
 * Calls the app's request helper against the local test server and checks what reaches its
 * callback: the reply text, a status code and the caller's own request number passed back
 * unchanged. A single callback fills a shared three-slot array, and each test polls the first slot
 * until a reply has arrived.
 */
package com.obbero.http;

import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.MyApplication;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AnsynHttpRequestTest extends AppTest {
    private final String[] answer = new String[3];

    /**
     * The code and the request number are turned into text so that they compare with string
     * literals.
     */
    private final AnsynHttpRequest.ObserverCallBack callBack = (data, encoding, method) -> {
        answer[0] = data;
        answer[1] = "" + encoding;
        answer[2] = "" + method;
    };

    @Test
    public void formIsPostedWithoutNullValuesAndTheCodeComesBack() throws Exception {
        Map<String, String> form = new HashMap<String, String>();
        form.put("account", "13800000001");
        form.put("password", "123456");
        // The form carries a null value, and the request must still succeed with the account's
        // data.
        form.put("unused", null);
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/login.html", form, callBack, MyApplication.getRequestQueue(), 11010);
        waitFor(() -> answer[0] != null);
        assertEquals("10000", answer[1]);
        assertEquals("11010", answer[2]);
        assertTrue(answer[0], answer[0].contains("\"loveID\":\"100001\""));
    }

    @Test
    public void noFormSendsNoFieldsAndFailuresAnswer40001() throws Exception {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/tel.html", null, callBack, MyApplication.getRequestQueue(), 20063);
        waitFor(() -> answer[0] != null);
        assertEquals("10000", answer[1]);
        assertTrue(answer[0].contains("400-800-1314"));
        // Clearing the reply slot makes the next wait see the second reply rather than the first.
        answer[0] = null;
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "no/such.html", null, callBack, MyApplication.getRequestQueue(), 7);
        waitFor(() -> answer[0] != null);
        assertEquals("40001", answer[1]);
        assertEquals("7", answer[2]);
    }
}
