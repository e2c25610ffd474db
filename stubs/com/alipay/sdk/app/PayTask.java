// Stand-in for Alipay's PayTask (com.alipay.sdk.app): billing answers unpaid. payV2 returns the
// result map the app parses with resultStatus "6001" (the payment was not made), never "9000".
// Only a test may set another answer, through setNextResult, which serves the next payV2 alone.
// A payment answered paid ("9000") is reported to the merchant as Alipay does: a POST of
// out_trade_no and trade_status=TRADE_SUCCESS to the order's notify_url (the backend credits the
// order only then).
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> set;
        synchronized (PayTask.class) {
            set = nextResult;
            nextResult = null;
        }
        if (set != null) {
            if ("9000".equals(set.get("resultStatus"))) {
                notifyMerchant(orderInfo);
            }
            return set;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    /** For tests only: the answer of the next payV2 call. */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result == null ? null : new HashMap<>(result);
    }

    /** The paid order's asynchronous notification to its notify_url (none when it names none). */
    private static void notifyMerchant(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        try {
            for (String pair : String.valueOf(orderInfo).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String notifyUrl = order.get("notify_url");
            if (notifyUrl == null || notifyUrl.isEmpty()) {
                return;
            }
            byte[] body = ("out_trade_no=" + URLEncoder.encode(String.valueOf(order.get("out_trade_no")), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8);
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (java.io.IOException e) {
            System.out.println("[alipay-stand-in] notify failed: " + e);
        }
    }
}
