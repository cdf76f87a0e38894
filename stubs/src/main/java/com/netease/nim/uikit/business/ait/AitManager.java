/* Stand-in for the NetEase IM UIKit (not served by any registry): works on the in-process IM of com.netease.nimlib. */
package com.netease.nim.uikit.business.ait;

import java.util.ArrayList;
import java.util.List;

/** Keeps the accounts mentioned with @ in the message being typed. */
public class AitManager {
    private final List<String> aitAccounts = new ArrayList<>();

    public List<String> getAitAccounts() {
        return aitAccounts;
    }

    public void reset() {
        aitAccounts.clear();
    }
}
