package com.ralderex.mosheng.runtimepermissions;

/**
 * Permission status.
 */
enum Permissions {
    /**
     * Permission granted.
     */
    GRANTED,
    /**
     * Permission denied.
     */
    DENIED,
    /**
     * Permission not found.
     */
    NOT_FOUND
}
