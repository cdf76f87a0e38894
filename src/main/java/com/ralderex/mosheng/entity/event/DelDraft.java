/*
 * Field-less event; the explicit empty constructor matches the one Java would supply anyway.
 */
package com.ralderex.mosheng.entity.event;

public class DelDraft {

    public DelDraft() {
    }
}
