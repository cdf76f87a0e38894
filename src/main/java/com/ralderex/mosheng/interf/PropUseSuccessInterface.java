/*
 * Single-method callback that passes a String id to the implementer once a prop has been used.
 */
package com.ralderex.mosheng.interf;

public interface PropUseSuccessInterface {

    void onUseSuccess(String id);

}
