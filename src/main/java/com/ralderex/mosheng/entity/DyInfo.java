/*
 * Wrapper that holds a single DynamicEntity in info.
 */
package com.ralderex.mosheng.entity;

/**
 * @des 动态数据实体
 */
public class DyInfo {

    public DynamicEntity info;
}
