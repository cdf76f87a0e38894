/*
 * Reply wrapper whose data holds one topic's name and int id.
 */
package com.ralderex.mosheng.entity;

public class VoicePKTopicInfo {

    public DataBean data;

    public static class DataBean {

        public String name;
        public int id;
    }
}
