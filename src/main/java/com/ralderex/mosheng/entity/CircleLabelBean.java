package com.ralderex.mosheng.entity;

import java.io.Serializable;

/**
 * Serializable pair of label_id and name strings, both null until set.
 */
public class CircleLabelBean implements Serializable {

    public String label_id;
    public String name;
}
