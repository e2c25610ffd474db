// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the in-process "IM
// server and client" behind every service NIMClient hands out. It keeps, in memory: the signed-in
// account, the rooms entered and each room's messages, the P2P messages sent/saved/received with
// their recent contacts and unread counts, the registered observers, the custom attachment parser,
// the blacklist and what is known of each account. Service calls change the state at once;
// callbacks and observers run on the main looper. reset() empties it (for a test's own setup).
package com.netease.nimlib.sdk.inprocess;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NimEngine {
    private static final NimEngine INSTANCE = new NimEngine();

    public static NimEngine get() {
        return INSTANCE;
    }

    /** Runs r on the main looper (inline when there is none). */
    public static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
            return;
        }
        new Handler(main).post(r);
    }

    private String account;
    private MsgAttachmentParser parser;
    private final Map<String, ChatRoomMember> enteredRooms = new LinkedHashMap<>();
    private final Map<String, List<MessageImpl>> roomHistory = new HashMap<>();
    private final List<MessageImpl> p2pMessages = new ArrayList<>();
    private final Map<String, RecentContactImpl> contacts = new LinkedHashMap<>();
    private final Set<String> blackList = new LinkedHashSet<>();
    /** Accounts that have the signed-in one on their own blacklist: P2P messages to them fail. */
    private final Set<String> blockedBy = new LinkedHashSet<>();
    private final Map<String, UserInfoImpl> users = new HashMap<>();

    private final List<Observer<List<ChatRoomMessage>>> roomMessageObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<ChatRoomKickOutEvent>> kickOutObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<ChatRoomStatusChangeData>> onlineStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentContactObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<BroadcastMessage>> broadcastObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> customNotificationObservers = new CopyOnWriteArrayList<>();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private NimEngine() {
        services.put(ChatRoomService.class, new ChatRoomServiceImpl());
        services.put(ChatRoomServiceObserver.class, new ChatRoomServiceObserverImpl());
        services.put(MsgService.class, new MsgServiceImpl());
        services.put(MsgServiceObserve.class, new MsgServiceObserveImpl());
        services.put(AuthService.class, new AuthServiceImpl());
        services.put(FriendService.class, new FriendServiceImpl());
        services.put(NosService.class, new NosServiceImpl());
        services.put(UserService.class, new UserServiceImpl());
    }

    public <T> T service(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no in-process service for " + clazz.getName());
        }
        return clazz.cast(service);
    }

    /** Empties all state and observers. */
    public synchronized void reset() {
        account = null;
        parser = null;
        enteredRooms.clear();
        roomHistory.clear();
        p2pMessages.clear();
        contacts.clear();
        blackList.clear();
        blockedBy.clear();
        users.clear();
        roomMessageObservers.clear();
        kickOutObservers.clear();
        onlineStatusObservers.clear();
        messageObservers.clear();
        recentContactObservers.clear();
        broadcastObservers.clear();
        customNotificationObservers.clear();
    }

    // ---- sign-in and accounts (UIKit's NimUIKit and providers read these) ----

    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        account = info.getAccount();
        user(account);
        // The token is never checked and no server is asked, so any account signs in at once and
        // the future reports success, unlike the real SDK's login, which can fail on a wrong token
        // or a lost connection.
        return NimFuture.success(info);
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized UserInfo getUserInfo(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        return user(account);
    }

    public synchronized ChatRoomMember getChatRoomMember(String roomId, String account) {
        ChatRoomMember mine = enteredRooms.get(roomId);
        if (mine != null && mine.getAccount() != null && mine.getAccount().equals(account)) {
            return mine;
        }
        return null;
    }

    private UserInfoImpl user(String account) {
        UserInfoImpl info = users.get(account);
        if (info == null) {
            info = new UserInfoImpl(account);
            users.put(account, info);
        }
        return info;
    }

    // ---- pushes from the server's side (ChatRoomPush, MsgPush) ----

    public boolean deliverRoomCustom(String roomId, String attachmentJson) {
        MessageImpl message = MessageImpl.incoming(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.custom, null);
        MsgAttachmentParser p;
        synchronized (this) {
            p = parser;
        }
        MsgAttachment attachment = p == null ? null : p.parse(attachmentJson);
        message.setAttachment(attachment);
        return deliverToRoom(message);
    }

    public boolean deliverRoomText(String roomId, String fromAccount, String text, Map<String, Object> remoteExtension) {
        MessageImpl message = MessageImpl.incoming(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.text, fromAccount);
        message.setContent(text);
        message.setRemoteExtension(remoteExtension);
        return deliverToRoom(message);
    }

    public boolean deliverRoomNotification(String roomId, MsgAttachment attachment) {
        MessageImpl message = MessageImpl.incoming(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.notification, null);
        message.setAttachment(attachment);
        return deliverToRoom(message);
    }

    private boolean deliverToRoom(MessageImpl message) {
        synchronized (this) {
            if (!enteredRooms.containsKey(message.getSessionId())) {
                return false;
            }
            history(message.getSessionId()).add(message);
        }
        final List<ChatRoomMessage> batch = new ArrayList<>();
        batch.add(message);
        tell(roomMessageObservers, Collections.unmodifiableList(batch));
        return true;
    }

    public boolean deliverP2PText(String fromAccount, String fromNick, String text, Map<String, Object> remoteExtension) {
        MessageImpl message = MessageImpl.incoming(fromAccount, SessionTypeEnum.P2P, MsgTypeEnum.text, fromAccount);
        message.setContent(text);
        message.setRemoteExtension(remoteExtension);
        RecentContactImpl contact;
        synchronized (this) {
            if (blackList.contains(fromAccount)) {
                return false;
            }
            if (fromNick != null) {
                user(fromAccount).name = fromNick;
            }
            p2pMessages.add(message);
            contact = updateContact(message);
            contact.unreadCount++;
        }
        List<IMMessage> batch = new ArrayList<>();
        batch.add(message);
        tell(messageObservers, batch);
        notifyContact(contact);
        return true;
    }

    public synchronized void blockedBy(String account) {
        blockedBy.add(account);
    }

    public void deliverCustomNotification(String content) {
        CustomNotification notification = new CustomNotification();
        notification.setContent(content);
        tell(customNotificationObservers, notification);
    }

    public void deliverBroadcast(String content) {
        tell(broadcastObservers, new BroadcastMessage(content));
    }

    // ---- helpers ----

    private <T> void tell(List<Observer<T>> observers, final T event) {
        for (final Observer<T> observer : observers) {
            post(new Runnable() {
                @Override
                public void run() {
                    observer.onEvent(event);
                }
            });
        }
    }

    private static <T> void register(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    private List<MessageImpl> history(String roomId) {
        List<MessageImpl> list = roomHistory.get(roomId);
        if (list == null) {
            list = new ArrayList<>();
            roomHistory.put(roomId, list);
        }
        return list;
    }

    private RecentContactImpl updateContact(MessageImpl message) {
        RecentContactImpl contact = contacts.get(message.getSessionId());
        if (contact == null) {
            contact = new RecentContactImpl(message.getSessionId(), message.getSessionType());
            contacts.put(message.getSessionId(), contact);
        }
        contact.fromAccount = message.getFromAccount();
        UserInfoImpl from = message.getFromAccount() == null ? null : users.get(message.getFromAccount());
        contact.fromNick = from == null ? null : from.name;
        contact.content = message.getContent();
        contact.time = message.getTime();
        return contact;
    }

    private void notifyContact(RecentContactImpl contact) {
        List<RecentContact> batch = new ArrayList<>();
        batch.add(contact);
        tell(recentContactObservers, batch);
    }

    private synchronized void keepOutgoing(MessageImpl message) {
        message.setFromAccount(account);
        if (message.getTime() == 0) {
            message.setTime(System.currentTimeMillis());
        }
        message.setStatus(MsgStatusEnum.success);
    }

    private static Comparator<IMMessage> byTime(final boolean asc) {
        return new Comparator<IMMessage>() {
            @Override
            public int compare(IMMessage a, IMMessage b) {
                int c = Long.compare(a.getTime(), b.getTime());
                return asc ? c : -c;
            }
        };
    }

    // ---- services ----

    private class ChatRoomServiceImpl implements ChatRoomService {
        @Override
        public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
            synchronized (NimEngine.this) {
                String roomId = data.getRoomId();
                ChatRoomMember member = new ChatRoomMember(roomId, account, data.getNick(), data.getAvatar(),
                        data.getExtension());
                // Entering always succeeds at once, with retryCount ignored and no check that an
                // account is signed in, whereas the real service asks the server and can report
                // failure.
                enteredRooms.put(roomId, member);
                history(roomId);
                return NimFuture.success(new EnterChatRoomResultData(roomId, new ChatRoomInfo(roomId), member));
            }
        }

        @Override
        public void exitChatRoom(String roomId) {
            synchronized (NimEngine.this) {
                enteredRooms.remove(roomId);
            }
        }

        @Override
        public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
            MessageImpl m = (MessageImpl) message;
            keepOutgoing(m);
            synchronized (NimEngine.this) {
                ChatRoomMember mine = enteredRooms.get(m.getSessionId());
                if (mine == null) {
                    // not in the room: the room does not take the message
                    return NimFuture.failed(13002);
                }
                m.setChatRoomMessageExtension(new ChatRoomMessageExtension(mine.getExtension()));
                List<MessageImpl> list = history(m.getSessionId());
                if (!list.contains(m)) {
                    list.add(m);
                }
            }
            return NimFuture.success(null);
        }

        @Override
        public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
            // In this stub the call reports success without removing the member, without telling
            // the kicked client's kick-out observers and without any notification to the room,
            // unlike the real service, which puts the member out.
            return NimFuture.success(null);
        }

        @Override
        public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryEx(String roomId, long startTime, int limit,
                                                                            QueryDirectionEnum direction) {
            synchronized (NimEngine.this) {
                List<ChatRoomMessage> result = new ArrayList<>();
                List<MessageImpl> list = roomHistory.get(roomId);
                if (list != null) {
                    for (MessageImpl m : list) {
                        if (m.getTime() <= startTime) {
                            result.add(m);
                        }
                    }
                }
                // The direction argument is ignored. The result is always the messages at or
                // before startTime, newest first, even where the real service would return newer
                // ones for QUERY_NEW.
                Collections.sort(result, byTime(false));
                if (result.size() > limit) {
                    result = new ArrayList<>(result.subList(0, limit));
                }
                return NimFuture.success(result);
            }
        }

        @Override
        public InvocationFuture<Void> updateMyRoomRole(String roomId, ChatRoomMemberUpdate update, boolean needNotify,
                                                       Map<String, Object> notifyExtension) {
            synchronized (NimEngine.this) {
                ChatRoomMember mine = enteredRooms.get(roomId);
                if (mine == null) {
                    return NimFuture.failed(13002);
                }
                // needNotify and notifyExtension are ignored, so no member-update notification
                // reaches the room as it can with the real service. Only the extension is stored,
                // and later sends copy it as the sender extension.
                mine.setExtension(update.getExtension());
                return NimFuture.success(null);
            }
        }
    }

    private class ChatRoomServiceObserverImpl implements ChatRoomServiceObserver {
        @Override
        public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
            register(roomMessageObservers, observer, register);
        }

        @Override
        public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
            // Kick-out and online-status observers are stored but never called in this stub, while
            // the real SDK tells them when the client is put out of a room or its link changes.
            register(kickOutObservers, observer, register);
        }

        @Override
        public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
            register(onlineStatusObservers, observer, register);
        }
    }

    private class MsgServiceImpl implements MsgService {
        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser p) {
            synchronized (NimEngine.this) {
                parser = p;
            }
        }

        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            synchronized (NimEngine.this) {
                // The resend flag is ignored. A sent P2P message is only stored and listed under
                // its contact, and is never handed to the receiving account.
                if (blockedBy.contains(message.getSessionId())) {
                    // the receiver has the sender on its blacklist: the IM server refuses (7101)
                    ((MessageImpl) message).setStatus(MsgStatusEnum.fail);
                    return NimFuture.failed(7101);
                }
            }
            return keep((MessageImpl) message, true);
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
            return keep((MessageImpl) message, notify);
        }

        private InvocationFuture<Void> keep(MessageImpl message, boolean notify) {
            keepOutgoing(message);
            RecentContactImpl contact;
            synchronized (NimEngine.this) {
                if (!p2pMessages.contains(message)) {
                    p2pMessages.add(message);
                }
                contact = updateContact(message);
            }
            if (notify) {
                notifyContact(contact);
            }
            return NimFuture.success(null);
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            synchronized (NimEngine.this) {
                List<RecentContact> result = new ArrayList<RecentContact>(contacts.values());
                Collections.sort(result, new Comparator<RecentContact>() {
                    @Override
                    public int compare(RecentContact a, RecentContact b) {
                        return Long.compare(b.getTime(), a.getTime());
                    }
                });
                return NimFuture.success(result);
            }
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                    int limit, boolean asc) {
            synchronized (NimEngine.this) {
                // QUERY_OLD: the newest messages of the anchor's session older than the anchor (an
                // anchor with time 0 stands for "now"), in the order asked for.
                long before = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
                List<IMMessage> older = new ArrayList<>();
                for (MessageImpl m : p2pMessages) {
                    if (m.getSessionId().equals(anchor.getSessionId()) && m.getSessionType() == anchor.getSessionType()
                            && m.getTime() < before && m != anchor) {
                        older.add(m);
                    }
                }
                Collections.sort(older, byTime(false));
                if (older.size() > limit) {
                    older = new ArrayList<>(older.subList(0, limit));
                }
                // As with pullMessageHistoryEx, the direction argument plays no part here, so
                // QUERY_NEW behaves like QUERY_OLD.
                if (asc) {
                    Collections.reverse(older);
                }
                return NimFuture.success(older);
            }
        }

        @Override
        public int getTotalUnreadCount() {
            synchronized (NimEngine.this) {
                int total = 0;
                for (RecentContactImpl contact : contacts.values()) {
                    total += contact.unreadCount;
                }
                return total;
            }
        }

        @Override
        public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
            RecentContactImpl contact;
            synchronized (NimEngine.this) {
                contact = contacts.get(account);
                // The session type is not checked: contacts are keyed by id alone, so a P2P and a
                // team session with the same id would share one count.
                if (contact == null || contact.unreadCount == 0) {
                    return;
                }
                contact.unreadCount = 0;
            }
            notifyContact(contact);
        }

        @Override
        public void deleteRecentContact(RecentContact recent) {
            synchronized (NimEngine.this) {
                contacts.remove(recent.getContactId());
            }
        }

        @Override
        public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
            synchronized (NimEngine.this) {
                List<MessageImpl> kept = new ArrayList<>();
                for (MessageImpl m : p2pMessages) {
                    if (!(m.getSessionId().equals(account) && m.getSessionType() == sessionType)) {
                        kept.add(m);
                    }
                }
                p2pMessages.clear();
                p2pMessages.addAll(kept);
            }
        }

        @Override
        public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
            String me = getAccount();
            if (me != null && me.equals(notification.getSessionId())) {
                // A notification to any account other than the signed-in one reaches no one, yet
                // success is still reported. The real service sends it to the target account.
                tell(customNotificationObservers, notification);
            }
            return NimFuture.success(null);
        }
    }

    private class MsgServiceObserveImpl implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            register(messageObservers, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            register(recentContactObservers, observer, register);
        }

        @Override
        public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
            register(broadcastObservers, observer, register);
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            register(customNotificationObservers, observer, register);
        }
    }

    private class AuthServiceImpl implements AuthService {
        @Override
        public void logout() {
            synchronized (NimEngine.this) {
                account = null;
                enteredRooms.clear();
            }
        }
    }

    private class FriendServiceImpl implements FriendService {
        @Override
        public InvocationFuture<Void> addToBlackList(String account) {
            synchronized (NimEngine.this) {
                blackList.add(account);
            }
            return NimFuture.success(null);
        }

        @Override
        public InvocationFuture<Void> removeFromBlackList(String account) {
            synchronized (NimEngine.this) {
                blackList.remove(account);
            }
            return NimFuture.success(null);
        }

        @Override
        public boolean isInBlackList(String account) {
            synchronized (NimEngine.this) {
                return blackList.contains(account);
            }
        }

        @Override
        public List<String> getBlackList() {
            synchronized (NimEngine.this) {
                return new ArrayList<>(blackList);
            }
        }
    }

    private class NosServiceImpl implements NosService {
        @Override
        public AbortableFuture<String> upload(File file, String mimeType) {
            if (file == null || !file.exists()) {
                return NimFuture.failed(404);
            }
            // Nothing is uploaded and mimeType is ignored. The answer is the local file's file:
            // URI, where the real NOS service returns a remote download URL after an upload that
            // can fail.
            return NimFuture.success(file.toURI().toString());
        }
    }

    private class UserServiceImpl implements UserService {
        @Override
        public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
            synchronized (NimEngine.this) {
                if (account == null) {
                    // Only Name and AVATAR are kept and every other field is silently dropped,
                    // unlike the real user service, which stores all the fields it accepts.
                    return NimFuture.failed(1000);
                }
                UserInfoImpl me = user(account);
                for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
                    String value = field.getValue() == null ? null : String.valueOf(field.getValue());
                    if (field.getKey() == UserInfoFieldEnum.Name) {
                        me.name = value;
                    } else if (field.getKey() == UserInfoFieldEnum.AVATAR) {
                        me.avatar = value;
                    }
                }
                return NimFuture.success(null);
            }
        }
    }
}
