/*
 * Event carrying a CommentEntity. The did field is set only by the two-argument constructor and
 * otherwise stays null.
 */
package com.ralderex.mosheng.entity.event;

import com.ralderex.mosheng.entity.CommentEntity;

public class CommentSucceedEvent {

    public CommentEntity mdata;
    public String did;

    public CommentSucceedEvent(CommentEntity data) {
        mdata = data;
    }

    public CommentSucceedEvent(CommentEntity data, String did) {
        this.mdata = data;
        this.did = did;
    }

}
