package com.ralderex.mosheng.entity;

/**
 * 领取成就奖励的返回, 客户端不读里面的内容
 */
public class AchievementEntity {
}
