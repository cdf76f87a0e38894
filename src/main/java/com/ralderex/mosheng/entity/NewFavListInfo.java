package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 个人的收藏夹 (list) 和收藏的语音包 / 收藏夹 (sclist)
 */
public class NewFavListInfo {
    private List<ListBean> list;
    private List<SclistBean> sclist;

    public List<ListBean> getList() {
        return list;
    }

    public List<SclistBean> getSclist() {
        return sclist;
    }

    public static class ListBean {
        private String id;
        private String folder_name;
        private String musicCou;
        private String info;
        private String adate;
        private String play;
        private String click;
        private String pic;
        private String unid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFolder_name() {
            return folder_name;
        }

        public void setFolder_name(String folder_name) {
            this.folder_name = folder_name;
        }

        public String getMusicCou() {
            return musicCou;
        }

        public void setMusicCou(String musicCou) {
            this.musicCou = musicCou;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getAdate() {
            return adate;
        }

        public void setAdate(String adate) {
            this.adate = adate;
        }

        public String getPlay() {
            return play;
        }

        public void setPlay(String play) {
            this.play = play;
        }

        public String getClick() {
            return click;
        }

        public String getPic() {
            return pic;
        }

        public String getUnid() {
            return unid;
        }
    }

    public static class SclistBean {
        private String id;
        // scj 为收藏的收藏夹
        private String type;
        private String pic;
        private String folder_name;
        private String musicCou;
        private String newimg;
        private String title;
        private String count;
        private String nickname;
        private String unid;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getPic() {
            return pic;
        }

        public String getFolder_name() {
            return folder_name;
        }

        public String getMusicCou() {
            return musicCou;
        }

        public void setMusicCou(String musicCou) {
            this.musicCou = musicCou;
        }

        public String getNewimg() {
            return newimg;
        }

        public String getTitle() {
            return title;
        }

        public String getCount() {
            return count;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUnid() {
            return unid;
        }
    }
}
