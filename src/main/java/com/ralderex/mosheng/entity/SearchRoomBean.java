/*
 * One page of room search results. Paging fields come from BaseLoadMoreBean, and the rooms sit in
 * a private list reached through getList and setList. Each ListBean mirrors the JSON shown in its
 * comment through private fields with plain getters and setters, and nests OwnerBean and LabelBean
 * for the owner and the label. The accessors do no copying or checks, so getList hands back the
 * same list object that setList stored, and changes to it are seen by every holder.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 搜索直播间
 */
public class SearchRoomBean extends BaseLoadMoreBean {


    /**
     * list : [{"initMemberCount":50,"isClose":"no","owner":{"nickname":"","imgphoto":"","unid":0},"yunxinRoomNo":50727,"isOpenPublicScreen":"yes","onlineCount":1,"roomNo":54188,"maxMemberCount":150,"label":{"name":"2.5D","id":2},"ownerInRoom":"45","cover":"","isLock":"no","topicContent":null,"name":"直播间数据哦","topic":"","id":49,"roomType":"ORDR","announcement":"不做八卦"}]
     */
    private List<ListBean> list;

    /**
     * Returns the stored reference itself, or null if nothing was set, so callers should check for
     * null before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Unlike RoomListData.RoomListBean, this room bean keeps its fields private and exposes them
     * through accessors. Counts and ids are ints, while flags stay strings.
     */
    public static class ListBean {
        /**
         * initMemberCount : 50
         * isClose : no
         * owner : {"nickname":"","imgphoto":"","unid":0}
         * yunxinRoomNo : 50727
         * isOpenPublicScreen : yes
         * onlineCount : 1
         * roomNo : 54188
         * maxMemberCount : 150
         * label : {"name":"2.5D","id":2}
         * ownerInRoom : 45
         * cover :
         * isLock : no
         * topicContent : null
         * name : 直播间数据哦
         * topic :
         * id : 49
         * roomType : ORDR
         * announcement : 不做八卦
         */
        private int initMemberCount;
        /**
         * isClose and isLock are "no" in the sample, so compare them as strings rather than
         * parsing them as booleans.
         */
        private String isClose;
        private OwnerBean owner;
        /**
         * yunxinRoomNo and roomNo are separate numbers, 50727 and 54188 in the sample, so neither
         * can be derived from the other.
         */
        private int yunxinRoomNo;
        private String isOpenPublicScreen;
        private int onlineCount;
        private int roomNo;
        private int maxMemberCount;
        private LabelBean label;
        /**
         * ownerInRoom is a string even though the sample holds a number, "45".
         */
        private String ownerInRoom;
        private String cover;
        private String isLock;
        /**
         * topicContent is typed Object because the sample value is null, so callers must check its
         * runtime type or cast it before use.
         */
        private Object topicContent;
        private String name;
        private String topic;
        private int id;
        private String roomType;
        private String announcement;

        public int getInitMemberCount() {
            return initMemberCount;
        }

        public void setInitMemberCount(int initMemberCount) {
            this.initMemberCount = initMemberCount;
        }

        public String getIsClose() {
            return isClose;
        }

        public void setIsClose(String isClose) {
            this.isClose = isClose;
        }

        public OwnerBean getOwner() {
            return owner;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        public int getYunxinRoomNo() {
            return yunxinRoomNo;
        }

        public void setYunxinRoomNo(int yunxinRoomNo) {
            this.yunxinRoomNo = yunxinRoomNo;
        }

        public String getIsOpenPublicScreen() {
            return isOpenPublicScreen;
        }

        public void setIsOpenPublicScreen(String isOpenPublicScreen) {
            this.isOpenPublicScreen = isOpenPublicScreen;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public int getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(int roomNo) {
            this.roomNo = roomNo;
        }

        public int getMaxMemberCount() {
            return maxMemberCount;
        }

        public void setMaxMemberCount(int maxMemberCount) {
            this.maxMemberCount = maxMemberCount;
        }

        public LabelBean getLabel() {
            return label;
        }

        public void setLabel(LabelBean label) {
            this.label = label;
        }

        public String getOwnerInRoom() {
            return ownerInRoom;
        }

        public void setOwnerInRoom(String ownerInRoom) {
            this.ownerInRoom = ownerInRoom;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIsLock() {
            return isLock;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        /**
         * Returns the raw Object unchanged; with the sample JSON this is null.
         */
        public Object getTopicContent() {
            return topicContent;
        }

        public void setTopicContent(Object topicContent) {
            this.topicContent = topicContent;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRoomType() {
            return roomType;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        /**
         * Owner of the room. The sample JSON has only nickname, imgphoto and unid, so the other
         * fields stay at their defaults when absent: null for the strings and 0 for addv and
         * medal.
         */
        public static class OwnerBean {
            /**
             * nickname :
             * imgphoto :
             * unid : 0
             */
            private int unid;
            private String is_inspector;
            private String sextype;
            private String nickname;
            /**
             * addv and medal are ints here, whereas the record beans in RewardRecordInfo keep the
             * same names as strings.
             */
            private int addv;
            private int medal;
            private String imgphoto;

            /**
             * Returns 0 when unid was never set, and the sample itself carries 0, so a 0 alone
             * does not show whether an owner id was sent.
             */
            public int getUnid() {
                return unid;
            }

            public void setUnid(int unid) {
                this.unid = unid;
            }

            public String getIs_inspector() {
                return is_inspector;
            }

            public void setIs_inspector(String is_inspector) {
                this.is_inspector = is_inspector;
            }

            public String getSextype() {
                return sextype;
            }

            public void setSextype(String sextype) {
                this.sextype = sextype;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getAddv() {
                return addv;
            }

            public void setAddv(int addv) {
                this.addv = addv;
            }

            public int getMedal() {
                return medal;
            }

            public void setMedal(int medal) {
                this.medal = medal;
            }

            public String getImgphoto() {
                return imgphoto;
            }

            public void setImgphoto(String imgphoto) {
                this.imgphoto = imgphoto;
            }
        }

        /**
         * Room label, for example name "2.5D" with id 2 in the sample.
         */
        public static class LabelBean {
            /**
             * name : 2.5D
             * id : 2
             */
            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
