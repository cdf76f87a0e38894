package com.ralderex.mosheng.chat;

/**
 * Filled by Gson from the whole "zadan" (砸蛋) message; the keys are the ones EggAttachment sends.
 */
public class EggBean {

    public String content;
    public String unid;
    public String nickname;
}
