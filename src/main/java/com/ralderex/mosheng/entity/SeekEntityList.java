package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 静灵找A
 */
public class SeekEntityList extends BaseLoadMoreBean {


    public List<ListBean> list;

    /**
     * One feed item. Flags such as paytype, isneedsf and isdel arrive as strings, so compare with
     * "0" or "1".
     */
    public static class ListBean {
        /**
         * id : 94
         * unid : 0
         * isFri : 1
         * imgphoto :
         * nickname :
         * sextype : 男
         * sfimg :
         * sfbi : 0
         * isneedfx : 0
         * fxtitle :
         * paytype : 1
         * a_click : 1
         * isneedsf : 0
         * fxdata : {"title":"","shareurl":"","url":""}
         * typeid : 1
         * url :
         * title : 看见云哦
         * px : 1
         * content : 稀磊会发那些事的看法和电视剧发的是会计法和时代交付的空间里如何持久化的伤口
         * newimg : 1
         * click : 1
         * img :
         * isuser : 0
         * isshow : 1
         * isvideo : 1
         * typeimg :
         * sfico : null
         * paytype2 : null
         * isFocus : null
         * paymoney : 0
         * bginv : 1
         * adate : 2019-09-10
         * typetitle : 恋爱副本
         * client : and
         * isjz : 0
         * bgurl :
         * isdel : 0
         * dzcount : 7
         * count : 0
         */
        public String id;            // 动态id
        public String unid;
        public String isFri;
        public String imgphoto;        // 头像
        public String nickname;
        public String sextype;        // 性别
        public String sfimg;        // 是否显示钱
        /**
         * An amount as text, e.g. "0"; parse it before arithmetic.
         */
        public String sfbi;            // 钻石金额
        public String isneedfx;        // 是否分享
        public String fxtitle;
        public String paytype;        // 0免费   1 付费
        public String a_click;
        public String isneedsf;        // 是否收费 0 不收费  1 收费
        public String typeid;        // 剧本id
        public String url;        // 视频地址 和列表搞反了
        public String title;
        public String px;
        public String content;
        public String newimg;        // 主题
        public String click;        // 点击数
        public String img;            // 视频封面
        public String isuser;
        public String isshow;
        public String isvideo;
        public String typeimg;        // 类型图片
        public String typetitle;
        public String isjz;
        public String isdel;        // 是否删除
        /**
         * Counts stay strings; parse them before adding or sorting.
         */
        public String dzcount;        // 点赞数
        public String count;        // 对话数
        public String video_photo;
        public String folder_name;
        public String pic;
        /**
         * A plain date string in the sample, e.g. "2019-09-10", unlike the relative adate in
         * RewardRecordInfo.
         */
        public String adate;
        public String addv;
        public String lasttime;

        /**
         * Starts false and is not part of the sample payload.
         */
        public boolean selector = false;        // 是否是选中的

        public HomeRecycleBean.ListBean.FxdataBean fxdata;

        public static class FxdataBean {
            /**
             * title :
             * shareurl :
             * url :
             */
            public String title;
            public String shareurl;
            public String url;
        }
    }
}
