/*
 * Response holder with a single UserInfo under the field name userinfo.
 */
package com.ralderex.mosheng.entity;

public class LoginResponse {
    public UserInfo userinfo;
}
