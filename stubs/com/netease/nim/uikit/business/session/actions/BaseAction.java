// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: an extra action of a
// message input panel.
package com.netease.nim.uikit.business.session.actions;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {
}
