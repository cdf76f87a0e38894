package com.ralderex.mosheng.entity;

public class RoomMsgItemClickBean {
    public String itemName; //名称   &:最上麦， Y：许连麦，【游戏】：展示游戏房面板
    public int itemType; //-1----点击图片  0----面板全部类容  1----点击直播间4个按钮  2----点击玩法 2---点击禁麦和踢人 3---连麦列表中的麦位
    /**
     * Starts false, so a new item is hidden until set.
     */
    public boolean isShow = false;

}
