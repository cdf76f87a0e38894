/*
 * Home top data holding a list of TypeListBean entries and a list of ListBeanX sections; each
 * section implements MultiItemEntity so a multi-type adapter can give "bq" sections their own
 * layout.
 */
package com.ralderex.mosheng.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewHomeTopEntity {

    public List<TypeListBean> typeList;
    public List<ListBeanX> list;

    public static class TypeListBean {
        /**
         * title : 魔盒绑定
         * type : mhbd
         * isDefault : 0
         */

        public String title;
        public String type;
        /**
         * Not among the sample keys above; it starts false on construction.
         */
        public boolean isChecked = false;
        public String isDefault;
    }

    public static class ListBeanX implements MultiItemEntity {
        /**
         * title : 猜你喜欢
         * type : music
         * icon :
         * ismore : 1
         * level : 1
         * version : 9.0.1
         * level2_px : 2
         * list : []
         * change_button :
         * new_title : 疑阿萨德阿萨德阿萨德
         * more_type : 1
         * label_type : 1
         */

        public String title;
        public String type;
        public String icon;
        public String ismore;
        public String level;
        public String version;
        public String level2_px;
        public String change_button;
        public String new_title;
        public String more_type;
        public String label_type;
        public String more_topimg;
        public List<HomeSingleEntity> list;

        /**
         * Returns 2 when type equals "bq" and 1 for anything else, null included. Example: type
         * "music" gives 1.
         */
        @Override
        public int getItemType() {
            if ("bq".equals(type)) {
                return 2;
            }
            return 1;
        }
    }
}
