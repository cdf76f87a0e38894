/*
 * Listener that passes the whole list entry for a buy click, and only an id for a scan click.
 */
package com.ralderex.mosheng.interf;

import com.ralderex.mosheng.entity.PropHeadAndSitBean;

public interface PropScanInterface {

    void onBuyClick(PropHeadAndSitBean.ListBean data);

    void onScanClick(String id);

}
