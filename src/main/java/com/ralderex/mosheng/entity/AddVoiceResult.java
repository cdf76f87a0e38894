package com.ralderex.mosheng.entity;

/**
 * 新建语音包的返回
 */
public class AddVoiceResult {
    private UserscriptBean userscript;

    public UserscriptBean getUserscript() {
        return userscript;
    }

    public static class UserscriptBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
