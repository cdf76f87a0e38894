/*
 * Holds two int fields, magic_box and invite_code, with no behaviour.
 */
package com.ralderex.mosheng.entity;

/**
 * 魔盒和填写邀请码
 */
public class MagicBoxAndInviteCodeBean {
    public int magic_box;
    public int invite_code;
}
