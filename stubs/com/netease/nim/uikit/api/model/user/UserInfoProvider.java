// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: answers what is known of
// an account.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    UserInfo getUserInfo(String account);
}
