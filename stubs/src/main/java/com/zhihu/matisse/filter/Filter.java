/* Stand-in for Matisse's Filter (not served by any registry): base of the app's pick filters; K is 1024 for sizes
 * written as n * K * K bytes. */
package com.zhihu.matisse.filter;

public abstract class Filter {
    public static final int K = 1024;
}
