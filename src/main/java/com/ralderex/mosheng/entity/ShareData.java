/*
 * Wraps the share object of a response, which carries title, text, image and url.
 */
package com.ralderex.mosheng.entity;

public class ShareData {

    /**
     * share : {"title":"七夕快乐","text":"再加一次","img":"","url":""}
     */

    public ShareEntity share;

}
