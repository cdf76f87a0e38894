/*
 * Page of message items that extends BaseLoadMoreBean and adds two int counters beside the list.
 * Each ListBean holds string identifiers and text plus optional nested payloads, and implements
 * MultiItemEntity so a multi-type adapter can pick a layout per row through getItemType. That
 * method is the only logic here: it chooses a view type from fid and from which payload is
 * non-null. The other nested classes are plain public-field holders.
 */
package com.ralderex.mosheng.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MessageList extends BaseLoadMoreBean {

    public List<ListBean> list;
    /**
     * Both counters start at 0 when an instance is constructed.
     */
    public int xtwd=0;
    public int wdhz=0;


    /**
     * One message row; isdu and isdel are Strings, so they are compared as text rather than as
     * booleans.
     */
    public static class ListBean implements MultiItemEntity {

        public String id;
        public String unid;
        public String mainid;
        public String title;
        public int type;
        public String r_unid;
        public String content;
        public String fid;
        public String plid;
        public String adate;
        public String lasttime;
        public String isdu;
        public String isdel;
        public String info;
        public DynamicEntity dyinfo;
        public ScjinfoBean scjinfo;
        public ZxbinfoBean zxbinfo;
        public YybinfoBean yybinfo;

        public CommentEntity current_comment;
        public CommentEntity plinfo;
        public String is_inspector;
        public String nickname;
        public String imgphoto;
        public String addv;
        public String medal;

        /**
         * Only rows whose fid is "0" inspect the payloads, checked in the order dyinfo, yybinfo,
         * scjinfo, so the first non-null one wins; putting the literal first in equals makes a
         * null fid fail the test instead of throwing. Example: fid "0" with only scjinfo set gives
         * 2, and fid "0" with both dyinfo and yybinfo set gives 0.
         */
        @Override
        public int getItemType() {
            if ("0".equals(fid)) {
                if (dyinfo != null) {
                    return 0;
                }
                if (yybinfo != null) {
                    return 1;
                }
                if (scjinfo != null) {
                    return 2;
                }
            }
            // Fallback for any other fid, null included, and for a "0" row with none of the three
            // payloads; zxbinfo never affects the result.
            return 0;
        }

        /**
         * String-only post holder with an embedded SpBean; ListBean's dyinfo field is typed
         * DynamicEntity, not this class.
         */
        public static class DyinfoBean {

            public String did;
            public String unid;
            public String imgphoto;
            public String imgphoto_height;
            public String imgphoto_width;
            public String d_date;
            public String zid;
            public String is_headimg;
            public SpBean sp;
            public String nickname;
            public String h_count;
            public String zan_count;
            public String isguanzhu;
            public String location;
            public String a_click;
            public String is_zan;
            public String zfcount;
            public String zfid;
            public String cc;
            public String isgif;
            public String video;
            public String video_photo;
            public String lasttime;
            public String id;

            public static class SpBean {
                /**
                 * eid : 0
                 * zid : 0
                 * content :
                 * pic :
                 */

                public String eid;
                public String zid;
                public String content;
                public String pic;
            }
        }

        /**
         * ListBean's plinfo field is typed CommentEntity rather than this class.
         */
        public static class PlinfoBean {
            public String adate;
            public String content;
            public String dzcount;
            public String fid;
            public String id;
            public String imgphoto;
            public String iszan;
            public String lasttime;
            public String nickname;
            public String unid;
            public String zid;
        }

        public static class ScjinfoBean {

            public String id;
            public String unid;
            public String nickname;
            public String pic;
            public String imgphoto;
            public String folder_name;
            public String click;
            public String musicCou;
        }

        public static class ZxbinfoBean {
            /**
             * id : 15
             * title : 测试字符串，可改为对应的视频名称
             * isvideo : 1
             * video_photo :
             * a_click : 0
             * adate : 2018.3.23
             * dzcount : 5
             * lasttime : 2018-03-26 11:25:04
             * px : 17
             */

            public String id;
            public String title;
            public String isvideo;
            public String pic;
            public String video_photo;
            public String a_click;
            public String adate;
            public String dzcount;
            public String lasttime;
            public String px;
        }

        /**
         * With fid "0" and dyinfo null, a non-null yybinfo makes getItemType return 1.
         */
        public static class YybinfoBean {

            public String id;
            public String unid;
            public String sfimg;
            public String img;
            public String newimg;
            public String isshow;
            public String title;
            public String count;
            public String isuser;
            public String isneedfx;
            public String paytype;
            public String sfbi;
            public String px;
            public String adate;
            public String isdel;
            public String fxtitle;
        }
    }
}
