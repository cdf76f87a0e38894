package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 语音封面的歌单
 */
public class SongSheetList {
    private String banner;
    private List<ListBean> list;

    public String getBanner() {
        return banner;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String pic;
        private String click;
        private String folder_name;
        private String nickname;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getClick() {
            return click;
        }

        public String getFolder_name() {
            return folder_name;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
