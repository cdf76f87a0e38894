/*
 * Reply wrapper whose single userinfo field holds the parsed UserInfo profile.
 */
package com.ralderex.mosheng.entity;

public class UserInfoEntity {
    public UserInfo userinfo;
}
