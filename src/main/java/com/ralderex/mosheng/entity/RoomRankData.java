package com.ralderex.mosheng.entity;

import java.util.List;

public class RoomRankData {

    /**
     * list : [{"addv":"0","money":"12196","unid":"","img":"","imgphoto":"","is_inspector":"0","nickname":"管理员","medal":"0"}]
     */
    public List<ListBean> list;
    public static class ListBean {
        /**
         * addv : 0
         * money : 12196
         * unid :
         * img :
         * imgphoto :
         * is_inspector : 0
         * nickname : 管理员
         * medal : 0
         * sextype
         * level：
         * levelId
         */
        public int addv;
        /**
         * An int here, while reward lists keep paymoney as a string. Amounts above
         * Integer.MAX_VALUE would not fit.
         */
        public int money;
        public String unid;
        public String imgphoto;
        public String is_inspector;
        public String nickname;
        public String medal;
        public String sextype;
        public String level; //级别  3级 4级 5級 6級
        /**
         * A code string, compared as text, "1" to "4".
         */
        public String levelId; //1-打赏榜  2-贡献榜 3-超甜CP打赏 4超甜CP贡献
    }

}
