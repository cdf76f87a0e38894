/*
 * Wraps one InfoBean, reached through getInfo and setInfo. InfoBean holds string fields for a
 * folder name, owner id, nickname, photo, counters, a share URL and a picture. Four fields, isFri,
 * addv, is_inspector and medal, are public and have no accessors. All the others are private
 * behind getter and setter pairs. Every counter is a string except plcount, an int that reads as 0
 * until set.
 */
package com.ralderex.mosheng.entity;

public class FavMusicInfoList {

    /**
     * Null until setInfo is called or a parser fills it; callers of getInfo must allow for null.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * These four are public and accessed directly, unlike the private fields below, which only
         * go through their accessors.
         */
        public String isFri;
        public String addv;
        public String is_inspector;
        public String medal;
        private String id;
        private String unid;
        private String folder_name;
        private String nickname;
        private String imgphoto;
        private String sccount;
        private String info;
        private String click;
        private String issc;
        private String sharurl;
        private String musicCou;
        private String pic;
        /**
         * The only numeric field, so unlike sccount or click it needs no parsing and defaults to 0
         * instead of null.
         */
        private int plcount;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUnid() {
            return unid;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        public String getFolder_name() {
            return folder_name;
        }

        public void setFolder_name(String folder_name) {
            this.folder_name = folder_name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImgphoto() {
            return imgphoto;
        }

        public void setImgphoto(String imgphoto) {
            this.imgphoto = imgphoto;
        }

        public String getSccount() {
            return sccount;
        }

        public void setSccount(String sccount) {
            this.sccount = sccount;
        }

        /**
         * Returns InfoBean's own string field info, which is not the outer class's getInfo that
         * returns the whole InfoBean.
         */
        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public int getPlcount() {
            return plcount;
        }

        public void setPlcount(int plcount) {
            this.plcount = plcount;
        }

        public String getMusicCou() {
            return musicCou;
        }

        public void setMusicCou(String musicCou) {
            this.musicCou = musicCou;
        }

        public String getIssc() {
            return issc;
        }

        public void setIssc(String issc) {
            this.issc = issc;
        }

        public String getSharurl() {
            return sharurl;
        }

        public void setSharurl(String sharurl) {
            this.sharurl = sharurl;
        }

        /**
         * Holds a single pic string with accessors. InfoBean's own pic field is a plain String,
         * not a PicBean.
         */
        public static class PicBean {
            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
