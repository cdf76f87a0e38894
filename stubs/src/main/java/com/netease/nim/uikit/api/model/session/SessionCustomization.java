/* Stand-in for the NetEase IM UIKit (not served by any registry): works on the in-process IM of com.netease.nimlib. */
package com.netease.nim.uikit.api.model.session;

import java.io.Serializable;

/** Options of a message screen; the stand-in screen has none beyond the defaults. */
public class SessionCustomization implements Serializable {
}
