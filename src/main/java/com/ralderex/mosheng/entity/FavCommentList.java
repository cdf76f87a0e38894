/*
 * Holds a single public list of CommentEntity objects, null until assigned.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class FavCommentList {

    public List<CommentEntity> list;

}
