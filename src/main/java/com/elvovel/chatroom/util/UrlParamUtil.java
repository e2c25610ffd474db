/*
 * Appends URL-encoded query parameters to a URL, adding "?" if none is present.
 */
package com.elvovel.chatroom.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlParamUtil {

    public static String appendQueryParams(String originalUrl, Map<String, String> params){

        StringBuilder sb = new StringBuilder(originalUrl);

        if (sb.indexOf("?") < 0) {
            sb.append('?');
        }

        for (String key :params.keySet()){

            sb.append('&');
            sb.append(key);
            sb.append('=');

            try {
                sb.append(URLEncoder.encode(String.valueOf(params.get(key)),"UTF-8"));
            } catch (UnsupportedEncodingException e){
                sb.append(String.valueOf(params.get(key)));
            }
        }


        // Each pair starts with '&', so "/list" with page=2 builds "/list?&page=2" and this
        // replace yields "/list?page=2". Keys are not encoded, and a null value becomes "null".
        return sb.toString().replace("?&", "?");

    }

}
