/*
 * Appends the entries of a map to a URL as URL-encoded query parameters.
 */
package com.ralderex.mosheng.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class UrlJoin {
    /**
     * Adds '?' when it is missing, appends &name=value for each entry in the map's iteration
     * order, then turns ?& into ?. For example, "/p" with {k="x y"} gives "/p?k=x+y", and "/p?a=1"
     * with the same map gives "/p?a=1&k=x+y".
     */
    public static String MakeURL(String p_url, Map<String, String> params) {
        StringBuilder url = new StringBuilder(p_url);
        if (url.indexOf("?") < 0) {
            url.append('?');
        }

        String name;
        for (Iterator<?> it = params.keySet().iterator(); it.hasNext(); ) {
            name = String.valueOf(it.next());
            url.append('&');
            url.append(name);
            url.append('=');
            try {
                // A null value is encoded as the text null.
                url.append(URLEncoder.encode(String.valueOf(params.get(name)), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                url.append(String.valueOf(params.get(name)));
            }

        }

        return url.toString().replace("?&", "?");
    }
}
