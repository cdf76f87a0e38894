/*
 * Attention click listener that receives both the list entry and its position in the list.
 */
package com.ralderex.mosheng.interf;

import com.ralderex.mosheng.entity.VoiceActorList;

public interface VoiceActorInterface {

    void onAttentionClick(VoiceActorList.ListBean data, int position);

}
