// Stand-in for the status-bar helper com.statusbar.core.owner: a fragment that styles the status
// bar itself (resetState() says whether it does, requestData() applies its style).
package com.statusbar.core.owner;

public interface StatusBarOwner {

    boolean resetState();

    void requestData();
}
