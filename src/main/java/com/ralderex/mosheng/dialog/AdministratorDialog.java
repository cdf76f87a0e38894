package com.ralderex.mosheng.dialog;

import android.os.Bundle;

import com.ralderex.mosheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员 (巡查员) 的菜单: 删除, 置顶 / 取消置顶, 加精 / 取消加精, 禁言, 加赞.
 * 评论 (参数 iscomment) 没有置顶和加精. 调用方按被点 View 的 id (R.id.fl_*) 区分.
 */
public class AdministratorDialog extends BaseMoreDialog {

    @Override
    protected List<Object[]> getItems(Bundle args) {
        boolean isComment = args != null && args.getBoolean("iscomment");
        List<Object[]> items = new ArrayList<>();
        items.add(new Object[]{"删除", R.id.fl_del});
        if (!isComment) {
            items.add(new Object[]{"yes".equals(args == null ? null : args.getString("is_top")) ? "取消置顶" : "置顶", R.id.fl_top});
            items.add(new Object[]{"yes".equals(args == null ? null : args.getString("IS_GOOD")) ? "取消加精" : "加精", R.id.fl_good});
        }
        items.add(new Object[]{"禁言", R.id.fl_banned});
        items.add(new Object[]{"加赞", R.id.fl_like});
        return items;
    }
}
