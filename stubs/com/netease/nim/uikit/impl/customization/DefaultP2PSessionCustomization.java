// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the default customization
// of a P2P session screen.
package com.netease.nim.uikit.impl.customization;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

public class DefaultP2PSessionCustomization extends SessionCustomization {
}
