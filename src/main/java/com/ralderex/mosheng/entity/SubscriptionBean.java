/*
 * Holds interest marks in a list that starts empty, so it is not null unless reassigned.
 */
package com.ralderex.mosheng.entity;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionBean {

    public List<SubscriptionInterestMarkBean.InterestMarkBean> list = new ArrayList<>();
}
