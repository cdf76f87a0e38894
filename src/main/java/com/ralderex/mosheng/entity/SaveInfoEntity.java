package com.ralderex.mosheng.entity;

/**
 * txt 保存及拍摄成功 返回的数据
 */
public class SaveInfoEntity {


    /**
     * A string, like fid in RecordMusicEntity.InfoBean; compare with equals.
     */
    public String fid;        // 录音室id
}
