package com.ralderex.mosheng.util;

/**
 * Item-click callback a screen hands to FloatFolderFragment.
 */
public interface OnClickWithPosInterface {
}
