/*
 * Room description with int ids, counts and room numbers, string isLock and roomType, and two
 * nested holders for label and owner.
 */
package com.ralderex.mosheng.entity;

public class MyRoomData {

    /**
     * id : 49
     * name : 房间1内容很多会不会直接撕了1字1
     * roomNo : 327847818
     * yunxinRoomNo : 292737682
     * isLock : 0
     * maxMemberCount : 11
     * roomType : 2
     * cover : FpfWk1mYsSS8hJ-tJihl9CrPT0VR
     * label : null
     */

    public int id;
    public String name;
    public int roomNo;
    public int yunxinRoomNo;
    public String isLock;
    public int maxMemberCount;
    public String roomType;
    public String cover;
    public LabelBean label;
    public OwnerBean owner;

    /**
     * Declares no fields, so an instance carries no label data.
     */
    public static class LabelBean {
    }

    /**
     * Owner holds a nickname string and an int unid.
     */
    public static class OwnerBean {
        /**
         * unid : 19
         */

        public String nickname;
        public int unid;
    }
}
