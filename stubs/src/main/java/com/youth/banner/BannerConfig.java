/* Stand-in for the youth Banner's BannerConfig (not served by any registry): banner styles. */
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
}
