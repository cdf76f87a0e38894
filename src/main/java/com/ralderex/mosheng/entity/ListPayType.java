package com.ralderex.mosheng.entity;

/**
 * 语音的付费类型 (voice/voice_type_paytype), 没有调用方读取里面的内容
 */
public class ListPayType {
}
