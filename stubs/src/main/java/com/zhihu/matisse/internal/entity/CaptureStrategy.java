/* Stand-in for Matisse's CaptureStrategy (not served by any registry): where camera shots would be stored (public
 * or private directory) and the FileProvider authority that serves them. */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
