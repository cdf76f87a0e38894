/*
 * Gson model for a level change: the operator string plus the old and new levels, both kept as
 * strings, not numbers.
 */
package com.ralderex.mosheng.chat;

public class UserLevelBean {

    /**
     * userLevel : {"originalLevel":"0","currentLevel":"1"}
     * operator : userLevelNotification
     */

    public LevelBean userLevel;
    public String operator;

    public static class LevelBean {
        /**
         * originalLevel : 0
         * currentLevel : 1
         */

        public String originalLevel;
        public String currentLevel;
    }
}
