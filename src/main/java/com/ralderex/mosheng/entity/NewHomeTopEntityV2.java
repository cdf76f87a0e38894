/*
 * Holds a list of HomeSingleEntity directly rather than of ListBeanX sections; ListBeanX is still
 * declared as a nested MultiItemEntity with the same fields and type mapping as in
 * NewHomeTopEntity.
 */
package com.ralderex.mosheng.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewHomeTopEntityV2 {
    public List<HomeSingleEntity> list;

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
         * Same mapping: "bq" gives view type 2, and every other value, including null, gives 1.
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
