package com.ralderex.mosheng.entity.event;

/**
 * Has no fields, so each subscriber must reload its own data.
 */
public class PaySuccessEvent {
    // 作为支付成功刷新 评论点赞等的消息
}
