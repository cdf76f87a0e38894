/* Stand-in for the NetEase IM SDK's client core (the SDK and its servers are not served by any registry): a small
   in-process IM. Login takes the account and token; P2P messages are kept per account (the sender's copy and the
   receiver's copy), recent contacts and unread counts are computed from them, history queries read them, and the
   observers registered in this process (they belong to the logged-in account) get the events of that account.
   Chat rooms keep their members; a room message is for the members other than the sender, none of whom is in this
   process, so room observers get nothing here; a message the app's server sends to a room (serverSendsToRoom) is for
   every member, so the logged-in account's room observers get it when it is a member. Callbacks and events run on the
   main thread. */
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NimCore {
    static final int OK = 200, NOT_LOGGED_IN = 1000, BAD_LOGIN = 302, NOT_IN_ROOM = 404;

    private static String account;
    private static MsgAttachmentParser parser;
    private static long lastTime;
    private static final Map<String, List<NimMessage>> boxes = new HashMap<>();
    private static final Map<String, Map<String, Long>> deleted = new HashMap<>();
    private static final Map<String, Set<String>> rooms = new HashMap<>();
    private static final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<List<ChatRoomMessage>>> roomObservers = new CopyOnWriteArrayList<>();
    private static final Services SERVICES = new Services();
    private static final Rooms ROOMS = new Rooms();

    @SuppressWarnings("unchecked")
    public static <T> T service(Class<T> clazz) {
        if (clazz.isInstance(SERVICES)) return (T) SERVICES;
        if (clazz.isInstance(ROOMS)) return (T) ROOMS;
        throw new IllegalArgumentException("no service " + clazz.getName());
    }

    /** Forgets every account, message, room and observer: a fresh IM, as when the process starts. */
    public static synchronized void reset() {
        account = null;
        boxes.clear();
        deleted.clear();
        rooms.clear();
        statusObservers.clear();
        recentObservers.clear();
        receiveObservers.clear();
        roomObservers.clear();
    }

    public static synchronized String getAccount() {
        return account;
    }

    /** The IM server's side: it reports a status for an account, e.g. KICKOUT when the account logs in on another
     *  device. A client logged in here with that account then goes offline (for a status it won't recover from by
     *  itself) and its status observers get the code. */
    public static void serverReports(String forAccount, StatusCode code) {
        synchronized (NimCore.class) {
            if (forAccount == null || !forAccount.equals(account)) return;
            if (code.wontAutoLogin()) {
                for (Set<String> members : rooms.values()) members.remove(account);
                account = null;
            }
        }
        notify(statusObservers, code);
    }

    /** The IM server's side: the app's server sends a custom message (the attachment's JSON) to a chat room, from no
     *  member. Every member gets it; of them only the account logged in here is in this process. */
    public static void serverSendsToRoom(String roomId, String attachJson) {
        NimMessage m = new NimMessage(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.custom);
        synchronized (NimCore.class) {
            Set<String> members = rooms.get(roomId);
            if (account == null || members == null || !members.contains(account)) return;
            m.direct = MsgDirectionEnum.In;
            m.status = MsgStatusEnum.success;
            m.time = nextTime();
            m.attachJson = attachJson;
        }
        notify(roomObservers, Collections.<ChatRoomMessage>singletonList(m));
    }

    static synchronized MsgAttachment parseAttachment(String json, MsgAttachment fallback) {
        if (json == null) return null;
        return parser != null ? parser.parse(json) : fallback;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static <T> void notify(final List<Observer<T>> observers, final T event) {
        for (final Observer<T> o : observers) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (observers.contains(o)) o.onEvent(event);
                }
            });
        }
    }

    static <T> InvocationFuture<T> result(final int code, final T value) {
        return new InvocationFuture<T>() {
            @Override
            public void setCallback(final RequestCallback<T> callback) {
                if (callback == null) return;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == OK) callback.onSuccess(value);
                        else callback.onFailed(code);
                    }
                });
            }
        };
    }

    private static long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static List<NimMessage> box(String owner) {
        List<NimMessage> b = boxes.get(owner);
        if (b == null) boxes.put(owner, b = new ArrayList<>());
        return b;
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    /** The owner's recent contacts, newest first; only sessions with messages after a deletion are listed. */
    private static List<RecentContact> contacts(String owner, String onlyKey) {
        Map<String, Contact> map = new LinkedHashMap<>();
        Map<String, Long> del = deleted.get(owner);
        for (NimMessage m : box(owner)) {
            String k = key(m.sessionId, m.sessionType);
            if (onlyKey != null && !onlyKey.equals(k)) continue;
            if (del != null && del.containsKey(k) && m.time <= del.get(k)) continue;
            Contact c = map.get(k);
            if (c == null) map.put(k, c = new Contact(m.sessionId, m.sessionType));
            if (m.time >= c.time) {
                c.time = m.time;
                c.content = m.content;
                c.fromAccount = m.fromAccount;
            }
            if (!m.read) c.unread++;
        }
        List<RecentContact> list = new ArrayList<RecentContact>(map.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    private static void recentChanged(String owner, String k) {
        if (owner.equals(account)) {
            List<RecentContact> changed = contacts(owner, k);
            if (!changed.isEmpty()) notify(recentObservers, changed);
        }
    }

    static final class Contact implements RecentContact {
        final String contactId;
        final SessionTypeEnum type;
        String fromAccount, content;
        long time;
        int unread;
        Map<String, Object> extension;

        Contact(String contactId, SessionTypeEnum type) {
            this.contactId = contactId;
            this.type = type;
        }

        @Override public String getContactId() { return contactId; }
        @Override public String getFromAccount() { return fromAccount; }
        @Override public String getFromNick() { return fromAccount; }
        @Override public SessionTypeEnum getSessionType() { return type; }
        @Override public int getUnreadCount() { return unread; }
        @Override public String getContent() { return content; }
        @Override public long getTime() { return time; }
        @Override public Map<String, Object> getExtension() { return extension; }
        @Override public void setExtension(Map<String, Object> extension) { this.extension = extension; }
    }

    static final class Services implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve {

        @Override
        public InvocationFuture<LoginInfo> login(LoginInfo info) {
            if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) return result(BAD_LOGIN, null);
            synchronized (NimCore.class) {
                account = info.getAccount();
            }
            NimCore.notify(statusObservers, StatusCode.LOGINED);
            return result(OK, info);
        }

        @Override
        public void logout() {
            synchronized (NimCore.class) {
                if (account == null) return;
                for (Set<String> members : rooms.values()) members.remove(account);
                account = null;
            }
            NimCore.notify(statusObservers, StatusCode.LOGOUT);
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            register(statusObservers, observer, register);
        }

        @Override
        public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
            NimMessage m = (NimMessage) msg;
            synchronized (NimCore.class) {
                if (account == null) {
                    m.status = MsgStatusEnum.fail;
                    return result(NOT_LOGGED_IN, null);
                }
                m.fromAccount = account;
                m.direct = MsgDirectionEnum.Out;
                m.status = MsgStatusEnum.success;
                m.time = nextTime();
                if (!resend || !box(account).contains(m)) box(account).add(m);
                recentChanged(account, key(m.sessionId, m.sessionType));
                if (m.sessionType == SessionTypeEnum.P2P) {
                    NimMessage in = m.incomingCopy();
                    box(m.sessionId).add(in);
                    if (m.sessionId.equals(account)) {
                        NimCore.notify(receiveObservers, Collections.<IMMessage>singletonList(in));
                        recentChanged(account, key(in.sessionId, in.sessionType));
                    }
                }
            }
            return result(OK, null);
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify) {
            NimMessage m = (NimMessage) msg;
            synchronized (NimCore.class) {
                if (account == null) return result(NOT_LOGGED_IN, null);
                if (m.fromAccount == null) m.fromAccount = account;
                m.time = nextTime();
                box(account).add(m);
                if (notify) recentChanged(account, key(m.sessionId, m.sessionType));
            }
            return result(OK, null);
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            synchronized (NimCore.class) {
                if (account == null) return result(NOT_LOGGED_IN, null);
                return result(OK, contacts(account, null));
            }
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                    int limit, boolean asc) {
            List<IMMessage> list = new ArrayList<>();
            long t = anchor.getTime();
            boolean old = direction == QueryDirectionEnum.QUERY_OLD;
            synchronized (NimCore.class) {
                if (account == null) return result(NOT_LOGGED_IN, null);
                for (NimMessage m : box(account)) {
                    if (m.sessionId.equals(anchor.getSessionId()) && m.sessionType == anchor.getSessionType()
                            && (old ? (t == 0 || m.time < t) : m.time > t)) list.add(m);
                }
            }
            // The 'limit' messages next to the anchor, returned oldest first when asc, else newest first.
            Collections.sort(list, (a, b) -> Long.compare(a.getTime(), b.getTime()));
            if (list.size() > limit) list = old ? list.subList(list.size() - limit, list.size()) : list.subList(0, limit);
            list = new ArrayList<>(list);
            if (!asc) Collections.reverse(list);
            return result(OK, list);
        }

        @Override
        public void deleteRecentContact(RecentContact recent) {
            synchronized (NimCore.class) {
                if (account == null || recent == null) return;
                String k = key(recent.getContactId(), recent.getSessionType());
                Map<String, Long> del = deleted.get(account);
                if (del == null) deleted.put(account, del = new HashMap<>());
                del.put(k, lastTime);
                markRead(k);
            }
        }

        @Override
        public void clearChattingHistory(String contactId, SessionTypeEnum sessionType) {
            synchronized (NimCore.class) {
                if (account == null) return;
                List<NimMessage> keep = new ArrayList<>();
                for (NimMessage m : box(account)) {
                    if (!(m.sessionId.equals(contactId) && m.sessionType == sessionType)) keep.add(m);
                }
                boxes.put(account, keep);
            }
        }

        @Override
        public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
            synchronized (NimCore.class) {
                if (account == null) return;
                String k = key(contactId, sessionType);
                if (markRead(k)) recentChanged(account, k);
            }
        }

        private static boolean markRead(String k) {
            boolean changed = false;
            for (NimMessage m : box(account)) {
                if (!m.read && k.equals(key(m.sessionId, m.sessionType))) {
                    m.read = true;
                    m.status = MsgStatusEnum.read;
                    changed = true;
                }
            }
            return changed;
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser p) {
            synchronized (NimCore.class) {
                parser = p;
            }
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            register(recentObservers, observer, register);
        }

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            register(receiveObservers, observer, register);
        }

        static <T> void register(List<Observer<T>> list, Observer<T> observer, boolean register) {
            if (observer == null) return;
            list.remove(observer);
            if (register) list.add(observer);
        }

        static boolean isEmpty(String s) {
            return s == null || s.length() == 0;
        }
    }
    /** Chat rooms: members are the accounts that entered; sending needs membership. */
    static final class Rooms implements ChatRoomService, ChatRoomServiceObserver {
        @Override
        public InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
            synchronized (NimCore.class) {
                if (account == null) return result(NOT_LOGGED_IN, null);
                Set<String> members = rooms.get(data.getRoomId());
                if (members == null) rooms.put(data.getRoomId(), members = new HashSet<>());
                members.add(account);
            }
            return result(OK, new EnterChatRoomResultData(data.getRoomId()));
        }

        @Override
        public void exitChatRoom(String roomId) {
            synchronized (NimCore.class) {
                Set<String> members = rooms.get(roomId);
                if (members != null) members.remove(account);
            }
        }

        @Override
        public InvocationFuture<Void> sendMessage(ChatRoomMessage msg, boolean resend) {
            NimMessage m = (NimMessage) msg;
            synchronized (NimCore.class) {
                Set<String> members = rooms.get(m.sessionId);
                if (account == null || members == null || !members.contains(account)) {
                    m.status = MsgStatusEnum.fail;
                    return result(account == null ? NOT_LOGGED_IN : NOT_IN_ROOM, null);
                }
                m.fromAccount = account;
                m.direct = MsgDirectionEnum.Out;
                m.status = MsgStatusEnum.success;
                m.time = nextTime();
                // The message is for the members other than the sender; the observers of this process belong to
                // the logged-in account, which is the sender, so none of them gets it (as with the real service).
            }
            return result(OK, null);
        }

        @Override
        public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
            Services.register(roomObservers, observer, register);
        }

    }
}
