package com.ralderex.mosheng.entity.event;

/**
 * 使用都魔法 刷新账户明细列表
 */
public class MagicEvent {


    /**
     * Raw JSON text handed over unparsed; subscribers must parse it themselves.
     */
    public String jsonStr;

    public MagicEvent(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
