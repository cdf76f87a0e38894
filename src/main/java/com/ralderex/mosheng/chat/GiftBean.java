/*
 * Gson model for a gift event, read by GiftAttachment and GiftBroastAttachment and written back by
 * their packData. Gson fills fields by reflection from JSON keys of the same name and ignores the
 * getters and setters, so renaming a field changes the wire format. Fields missing from the JSON
 * keep Java defaults or their initializer, since the implicit no-arg constructor runs, and unknown
 * JSON keys are skipped.
 */
package com.ralderex.mosheng.chat;

import java.util.List;

public class GiftBean {

    /**
     * When serializing, Gson writes primitives such as giftId and isSpecial even when they are
     * zero, but leaves out null references.
     */
    private int giftId;
    private int giftNum;
    private String giftName;
    private String type;
    private String operator;
    private String fromUnid;
    /**
     * Recipients come both as plain id strings in toUnids and as detailed objects in toUsers. The
     * two lists are separate and nothing here keeps them in step.
     */
    private List<String> toUnids;
    private List<ToUsersBean> toUsers;
    private FromUserBean fromUser;
    /**
     * isSpecial is an int flag, not a boolean, so JSON must send a number for it. isBroadCast
     * below stays false unless the JSON carries it, because its initializer runs before Gson fills
     * fields.
     */
    private int isSpecial;
    //是否是广播
    public boolean isBroadCast = false;
    public String giftType;
    /**
     * Numeric, unlike roomNo, which is a String. A non-numeric value here makes Gson throw, and
     * CustomAttachParser.parse turns that into a null attachment.
     */
    public int yunxinRoomNo;
    public String toUser;         // 接受礼物的用户
    public String roomName;
    public String giftIcon;
    public String roomNo;
    public String   svgaUrl;

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public FromUserBean getFromUser() {
        return fromUser;
    }

    public void setFromUser(FromUserBean fromUser) {
        this.fromUser = fromUser;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getFromUnid() {
        return fromUnid;
    }

    public void setFromUnid(String fromUnid) {
        this.fromUnid = fromUnid;
    }

    public List<String> getToUnids() {
        return toUnids;
    }

    public void setToUnids(List<String> toUnids) {
        this.toUnids = toUnids;
    }

    public List<ToUsersBean> getToUsers() {
        return toUsers;
    }

    public void setToUsers(List<ToUsersBean> toUsers) {
        this.toUsers = toUsers;
    }


    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    /**
     * Sender details. It has the same shape as ToUsersBean but is a separate type, so a change to
     * one does not carry over to the other.
     */
    public static class FromUserBean {

        /**
         * Here unid is an int, whereas GiftBean's fromUnid and toUnids hold strings. Gson reads a
         * quoted numeric string into an int but fails on other text.
         */
        private int unid;
        private String sextype;
        private String nickname;
        private int addv;
        private String imgphoto;

        public int getUnid() {
            return unid;
        }

        public void setUnid(int unid) {
            this.unid = unid;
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

        public String getImgphoto() {
            return imgphoto;
        }

        public void setImgphoto(String imgphoto) {
            this.imgphoto = imgphoto;
        }
    }

    public static class ToUsersBean {

        private int unid;
        private String sextype;
        private String nickname;
        private int addv;
        private String imgphoto;

        public int getUnid() {
            return unid;
        }

        public void setUnid(int unid) {
            this.unid = unid;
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

        public String getImgphoto() {
            return imgphoto;
        }

        public void setImgphoto(String imgphoto) {
            this.imgphoto = imgphoto;
        }
    }
}
