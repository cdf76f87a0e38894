/*
 * Single public info string with no behaviour or defaults.
 */
package com.ralderex.mosheng.entity;

public class RankingRules {
    public String info;
}
