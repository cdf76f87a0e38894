/*
 * Wrapper whose single version field holds the VersionInfo describing an app update.
 */
package com.ralderex.mosheng.entity;

public class UpdateInfo {

    public VersionInfo version;
}
