/* Stand-in for AndroidUtilCode's RegexUtils (utilcodex 1.31.1 needs androidx, which this support-library app
 * can't take): the simple mainland mobile number check (11 digits starting with 1). */
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^[1]\\d{10}$");

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.length() > 0 && MOBILE_SIMPLE.matcher(input).matches();
    }
}
