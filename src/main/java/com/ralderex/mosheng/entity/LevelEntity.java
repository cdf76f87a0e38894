/*
 * Wraps one LevelBean with an image, a nickname, current and next level names and ids, and XP
 * values kept as ints that default to 0.
 */
package com.ralderex.mosheng.entity;

public class LevelEntity {

    public LevelBean level;

    public static class LevelBean {

        public String imgphoto;
        public String nickname;
        public String currentLevel;
        public String currentLevelId;
        public int currentXp;
        public String nextLevel;
        public int nextLevelXp;
    }
}
