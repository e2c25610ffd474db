// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the entry point through
// which the in-process backend stand-in (or a test) plays the NIM server's part for P2P traffic:
//
//   MsgPush.deliverText(String fromAccount, String fromNick, String text,
//                       Map<String, Object> remoteExtension)
//       a P2P text message from another account to the signed-in one: it is kept, counts as
//       unread, and the MsgServiceObserve observers (messages, recent contacts) are told.
//       Messages from an account on the blacklist are dropped.
//   MsgPush.blockedBy(String account)
//       the other account puts the signed-in one on its blacklist: P2P messages sent to it
//       fail as the IM server refuses them (code 7101).
//   MsgPush.deliverCustomNotification(String content)
//       a custom system notification (MsgServiceObserve.observeCustomNotification).
//   MsgPush.deliverBroadcast(String content)
//       a broadcast message (MsgServiceObserve.observeBroadcastMessage).
//
// Any thread may call them; observers are called on the main looper.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.inprocess.NimEngine;

import java.util.Map;

public final class MsgPush {
    private MsgPush() {
    }

    public static boolean deliverText(String fromAccount, String fromNick, String text,
                                      Map<String, Object> remoteExtension) {
        return NimEngine.get().deliverP2PText(fromAccount, fromNick, text, remoteExtension);
    }

    public static void blockedBy(String account) {
        NimEngine.get().blockedBy(account);
    }

    public static void deliverCustomNotification(String content) {
        NimEngine.get().deliverCustomNotification(content);
    }

    public static void deliverBroadcast(String content) {
        NimEngine.get().deliverBroadcast(content);
    }
}
