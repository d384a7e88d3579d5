// Stand-in for the OpenIM server (and the SDK's local store): a small IM held in memory in this process.
// Accounts (password, profile, black list), their conversations and messages, and tribes (groups) with their
// members live here. Sending stores the message in the sender's conversation at once and, on the main thread,
// in the receiver's (or every other tribe member's) conversation, then tells the receivers' listeners (push
// listeners of logged-in cores, message loader and conversation listeners) and answers the sender's callback.
// A voice message's recording and a picture go to the file store whoever runs the IM sets (the stand-in server: its upload host).
// The public static methods are for whoever seeds the IM (the stand-in server, tests): register, setProfile,
// createTribe, addTribeMember, removeTribeMember, setTribeNotice, dissolveTribe, reset.
package com.alibaba.mobileim.standin;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.IYWSendMessageToContactInBlackListListener;
import com.alibaba.mobileim.conversation.YWAudioMessageBody;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationBody;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWImageMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageLoader;
import com.alibaba.mobileim.conversation.YWMessageSender;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.conversation.YWVideoMessageBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.utility.AccountInfoTools;
import com.alibaba.mobileim.utils.IYWCacheService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImServer {
	public static final int ERR_NOT_LOGGED_IN = 1;
	public static final int ERR_WRONG_PASSWORD = 2;
	public static final int ERR_NO_TRIBE = 3;
	public static final int ERR_BLACK_LIST_OFF = 4;
	public static final int ERR_IN_BLACK_LIST = 101;

	public static boolean blackListEnabled;

	/** The IM's file server: keeps a voice message's recording or a picture (type: its file type) and answers the address it is served at. */
	public interface FileStore {
		String put(byte[] file, String type);
	}

	/** Set by whoever runs the IM; without one a voice or picture message keeps the sender's local path. */
	public static FileStore fileStore;

	private static final Map<String, Account> accounts = new HashMap<>();
	private static final Map<Long, Tribe> tribes = new LinkedHashMap<>();
	private static final Map<String, Core> cores = new HashMap<>();
	private static long lastMsgId;
	private static Handler handler;

	private ImServer() {
	}

	// ---- seeding and inspection ----

	/** Sets the IM password of an account (made if new), as the app's server does when it hands out a chat token. */
	public static synchronized void register(String userId, String password) {
		account(userId).password = password;
	}

	public static synchronized void setProfile(String userId, String nick, String avatar) {
		Account a = account(userId);
		a.nick = nick;
		a.avatar = avatar;
	}

	public static synchronized YWTribe createTribe(long tribeId, String name, String icon, String ownerId, List<String> memberIds) {
		Tribe t = new Tribe(tribeId);
		t.name = name;
		t.icon = icon;
		t.ownerId = ownerId;
		if (ownerId != null) t.members.put(ownerId, null);
		if (memberIds != null) {
			for (String id : memberIds) t.members.put(id, null);
		}
		for (String id : t.members.keySet()) account(id);
		tribes.put(tribeId, t);
		return t;
	}

	public static synchronized void addTribeMember(long tribeId, String userId) {
		Tribe t = tribes.get(tribeId);
		if (t != null) {
			account(userId);
			t.members.put(userId, null);
		}
	}

	public static synchronized void removeTribeMember(long tribeId, String userId) {
		Tribe t = tribes.get(tribeId);
		if (t != null) t.members.remove(userId);
	}

	public static synchronized void setTribeNotice(long tribeId, String notice) {
		Tribe t = tribes.get(tribeId);
		if (t != null) t.notice = notice;
	}

	public static synchronized void dissolveTribe(long tribeId) {
		tribes.remove(tribeId);
	}

	public static synchronized boolean isLoggedIn(String userId) {
		Core c = cores.get(userId);
		return c != null && c.loggedIn;
	}

	/** Forgets everything (accounts, messages, tribes, cores). */
	public static synchronized void reset() {
		accounts.clear();
		tribes.clear();
		cores.clear();
		lastMsgId = 0;
		blackListEnabled = false;
	}

	/** The core of an account (one per account, as the SDK keeps it). */
	public static synchronized YWIMCore core(String userId, String appKey) {
		Core c = cores.get(userId);
		if (c == null) {
			c = new Core(userId, appKey);
			cores.put(userId, c);
		}
		account(userId);
		return c;
	}

	// ---- internals ----

	static synchronized Account account(String userId) {
		Account a = accounts.get(userId);
		if (a == null) {
			a = new Account(userId);
			accounts.put(userId, a);
		}
		return a;
	}

	static void post(Runnable r) {
		if (handler == null) handler = new Handler(Looper.getMainLooper());
		handler.post(r);
	}

	static void answer(final IWxCallback callback, final Object... result) {
		if (callback == null) return;
		post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(result);
			}
		});
	}

	static void fail(final IWxCallback callback, final int code, final String info) {
		if (callback == null) return;
		post(new Runnable() {
			@Override
			public void run() {
				callback.onError(code, info);
			}
		});
	}

	static String p2pConversationId(String userId) {
		return AccountInfoTools.PREFIX + userId;
	}

	static String tribeConversationId(long tribeId) {
		return "tribe" + tribeId;
	}

	static long mediaSize(YWMessage m) {
		YWMessageBody b = m.getMessageBody();
		if (b instanceof YWImageMessageBody) return Math.max(0, ((YWImageMessageBody) b).getFileSize());
		if (b instanceof YWAudioMessageBody) return Math.max(0, ((YWAudioMessageBody) b).getFileSize());
		if (b instanceof YWVideoMessageBody) return Math.max(0, ((YWVideoMessageBody) b).getFileSize());
		return 0;
	}

	static boolean sameUser(String longUserId, String userId) {
		if (longUserId == null || userId == null) return false;
		String s = longUserId.startsWith(AccountInfoTools.PREFIX) ? longUserId.substring(AccountInfoTools.PREFIX.length()) : longUserId;
		if (s.isEmpty()) return false;
		if (s.equals(userId)) return true;
		// the app names its accounts app_code + numeric id; a bare numeric id names the same account
		return userId.endsWith(s) && !Character.isDigit(userId.charAt(userId.length() - s.length() - 1));
	}

	static final class Account {
		final String userId;
		String password;
		String nick;
		String avatar;
		final Set<String> blackList = new HashSet<>();
		final Map<String, Conversation> conversations = new LinkedHashMap<>();
		long cacheBytes;

		Account(String userId) {
			this.userId = userId;
		}

		String displayName() {
			return nick == null || nick.isEmpty() ? userId : nick;
		}

		Conversation p2p(String peerId) {
			String id = p2pConversationId(peerId);
			Conversation c = conversations.get(id);
			if (c == null) {
				c = new Conversation(this, id, YWConversationType.P2P, peerId, 0);
				conversations.put(id, c);
			}
			return c;
		}

		Conversation tribe(long tribeId) {
			String id = tribeConversationId(tribeId);
			Conversation c = conversations.get(id);
			if (c == null) {
				c = new Conversation(this, id, YWConversationType.Tribe, null, tribeId);
				conversations.put(id, c);
			}
			return c;
		}
	}

	static final class Contact implements IYWContact {
		final String userId;
		final String appKey;

		Contact(String userId, String appKey) {
			this.userId = userId;
			this.appKey = appKey;
		}

		@Override
		public String getUserId() {
			return userId;
		}

		@Override
		public String getAppKey() {
			return appKey;
		}

		@Override
		public String getShowName() {
			Account a = accounts.get(userId);
			return a == null ? null : a.nick;
		}

		@Override
		public String getAvatarPath() {
			Account a = accounts.get(userId);
			return a == null ? null : a.avatar;
		}
	}

	static final class Tribe implements YWTribe {
		final long id;
		String name;
		String icon;
		String notice;
		String ownerId;
		final Map<String, String> members = new LinkedHashMap<>();

		Tribe(long id) {
			this.id = id;
		}

		@Override
		public long getTribeId() {
			return id;
		}

		@Override
		public String getTribeName() {
			return name;
		}

		@Override
		public String getTribeIcon() {
			return icon;
		}

		@Override
		public String getTribeNotice() {
			return notice;
		}

		@Override
		public int getMemberCount() {
			return members.size();
		}
	}

	static final class TribeMember implements YWTribeMember {
		final Contact contact;
		final String tribeNick;

		TribeMember(String userId, String appKey, String tribeNick) {
			contact = new Contact(userId, appKey);
			this.tribeNick = tribeNick;
		}

		@Override
		public String getTribeMemberShowName(boolean useTribeNick) {
			if (useTribeNick && tribeNick != null && !tribeNick.isEmpty()) return tribeNick;
			String name = contact.getShowName();
			return name == null || name.isEmpty() ? contact.userId : name;
		}

		@Override
		public String getUserId() {
			return contact.getUserId();
		}

		@Override
		public String getAppKey() {
			return contact.getAppKey();
		}

		@Override
		public String getShowName() {
			return contact.getShowName();
		}

		@Override
		public String getAvatarPath() {
			return contact.getAvatarPath();
		}
	}

	static final class Conversation extends YWConversation implements YWMessageLoader, YWMessageSender {
		private static final int PAGE = 20;

		final Account owner;
		final String id;
		final YWConversationType type;
		final String peerId;
		final long tribeId;
		final List<Message> all = new ArrayList<>();
		final List<YWMessage> live = new ArrayList<>();
		final List<IYWMessageListener> listeners = new ArrayList<>();
		int unread;
		boolean top;
		long touched = System.currentTimeMillis();

		Conversation(Account owner, String id, YWConversationType type, String peerId, long tribeId) {
			this.owner = owner;
			this.id = id;
			this.type = type;
			this.peerId = peerId;
			this.tribeId = tribeId;
		}

		Core core() {
			return cores.get(owner.userId);
		}

		String appKey() {
			Core c = core();
			return c == null ? null : c.appKey;
		}

		void add(Message m, boolean incoming) {
			all.add(m);
			live.add(m);
			touched = m.getTimeInMillisecond();
			if (incoming && !m.isRead()) unread++;
		}

		void fireItemComing() {
			for (IYWMessageListener l : new ArrayList<>(listeners)) l.onItemComing();
		}

		@Override
		public String getConversationId() {
			return id;
		}

		@Override
		public YWConversationType getConversationType() {
			return type;
		}

		@Override
		public YWConversationBody getConversationBody() {
			if (type == YWConversationType.Tribe) {
				Tribe t = tribes.get(tribeId);
				if (t == null) {
					t = new Tribe(tribeId);
				}
				return new YWTribeConversationBody(t);
			}
			return new YWP2PConversationBody(new Contact(peerId, appKey()));
		}

		@Override
		public YWMessageLoader getMessageLoader() {
			return this;
		}

		@Override
		public YWMessageSender getMessageSender() {
			return this;
		}

		@Override
		public YWMessage getLastestMessage() {
			return all.isEmpty() ? null : all.get(all.size() - 1);
		}

		@Override
		public int getUnreadCount() {
			return unread;
		}

		@Override
		public boolean isTop() {
			return top;
		}

		@Override
		public List<YWMessage> getUnreadAtMsgInConversation(String longUserId) {
			List<YWMessage> result = new ArrayList<>();
			if (!sameUser(longUserId, owner.userId)) return result;
			for (Message m : all) {
				if (m.getAtFlag() > 0 && !m.isAtAcked() && !owner.userId.equals(m.getAuthorUserId())) result.add(m);
			}
			return result;
		}

		@Override
		public void sendAtMsgReadAck(YWMessage message, IWxCallback callback) {
			if (message instanceof Message) ((Message) message).setAtAcked(true);
			answer(callback);
		}

		// loader

		@Override
		public List<YWMessage> loadMessage(int count, IWxCallback callback) {
			live.clear();
			int from = Math.max(0, all.size() - Math.max(0, count));
			live.addAll(all.subList(from, all.size()));
			answer(callback, new ArrayList<>(live));
			return live;
		}

		@Override
		public void loadMoreMessage(IWxCallback callback) {
			int firstShown = all.size();
			for (YWMessage m : live) {
				int i = all.indexOf(m);
				if (i >= 0) {
					firstShown = i;
					break;
				}
			}
			if (firstShown <= 0) {
				answer(callback, (Object) null);
				return;
			}
			int from = Math.max(0, firstShown - PAGE);
			List<Message> older = new ArrayList<>(all.subList(from, firstShown));
			live.addAll(0, older);
			answer(callback, older);
		}

		@Override
		public void addMessageListener(IYWMessageListener listener) {
			if (listener != null && !listeners.contains(listener)) listeners.add(listener);
		}

		@Override
		public void removeMessageListener(IYWMessageListener listener) {
			listeners.remove(listener);
		}

		@Override
		public void deleteAllMessage() {
			synchronized (ImServer.class) {
				all.clear();
				live.clear();
				unread = 0;
			}
		}

		// sender

		@Override
		public void sendMessage(YWMessage message, long timeoutSeconds, final IWxCallback callback) {
			// The timeout is never read here, so a send waits as long as delivery takes. The
			// OpenIM SDK's sendMessage takes it as seconds before a send fails.
			if (!(message instanceof Message)) {
				fail(callback, -1, "not a message of this IM");
				return;
			}
			final Message m = (Message) message;
			final Core core = core();
			synchronized (ImServer.class) {
				m.setMsgId(++lastMsgId);
				m.setAuthor(owner.userId, appKey(), owner.displayName());
				m.setConversationId(id);
				m.setTime(System.currentTimeMillis());
				m.setRead(true);
				m.setHasSend(YWMessageType.SendState.sending);
				add(m, false);
				owner.cacheBytes += mediaSize(m);
			}
			if (core == null || !core.loggedIn) {
				m.setHasSend(YWMessageType.SendState.failed);
				fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
				return;
			}
			YWMessageBody body = m.getMessageBody();
			if ((body instanceof YWAudioMessageBody || body instanceof YWImageMessageBody) && fileStore != null) {
				// the recording or picture goes up to the file server; both sides then fetch it from there
				try {
					byte[] file = java.nio.file.Files.readAllBytes(new java.io.File(body.getContent()).toPath());
					boolean audio = body instanceof YWAudioMessageBody;
					body.setContent(fileStore.put(file, audio ? ((YWAudioMessageBody) body).getMimeType() : ((YWImageMessageBody) body).getMimeType()));
					if (!audio) ((YWImageMessageBody) body).setPreview(body.getContent());
				} catch (java.io.IOException e) {
					m.setHasSend(YWMessageType.SendState.failed);
					fail(callback, -1, "the file cannot be read");
					return;
				}
			}
			post(new Runnable() {
				@Override
				public void run() {
					deliver(core, m, callback);
				}
			});
		}

		private void deliver(Core core, Message m, IWxCallback callback) {
			if (type == YWConversationType.P2P) {
				Account peer;
				boolean blockedByPeer;
				synchronized (ImServer.class) {
					peer = account(peerId);
					blockedByPeer = peer.blackList.contains(owner.userId);
				}
				if (owner.blackList.contains(peerId)) {
					IYWSendMessageToContactInBlackListListener l = core.blackListListener;
					if (l == null || !l.sendMessageToContactInBlackList(this, m)) {
						m.setHasSend(YWMessageType.SendState.failed);
						if (callback != null) callback.onError(ERR_IN_BLACK_LIST, "the receiver is in your black list");
						return;
					}
				}
				if (!blockedByPeer) {
					Conversation c;
					Message copy;
					synchronized (ImServer.class) {
						c = peer.p2p(owner.userId);
						copy = m.copyForReceiver(c.id);
						c.add(copy, true);
						peer.cacheBytes += mediaSize(copy);
					}
					Core pc = cores.get(peer.userId);
					c.fireItemComing();
					if (pc != null && pc.loggedIn) {
						List<YWMessage> list = Collections.<YWMessage>singletonList(copy);
						Contact from = new Contact(owner.userId, appKey());
						for (IYWP2PPushListener l : new ArrayList<>(pc.p2pListeners)) l.onPushMessage(from, list);
						pc.fireConversationsChanged();
					}
				}
			} else {
				Tribe t;
				List<String> receivers;
				synchronized (ImServer.class) {
					t = tribes.get(tribeId);
					receivers = t == null ? null : new ArrayList<>(t.members.keySet());
				}
				if (t == null || !receivers.contains(owner.userId)) {
					m.setHasSend(YWMessageType.SendState.failed);
					if (callback != null) callback.onError(ERR_NO_TRIBE, "not a member of tribe " + tribeId);
					return;
				}
				for (String userId : receivers) {
					if (userId.equals(owner.userId)) continue;
					Account member;
					Conversation c;
					Message copy;
					synchronized (ImServer.class) {
						member = account(userId);
						c = member.tribe(tribeId);
						copy = m.copyForReceiver(c.id);
						if (m.getAtFlag() == 2 && m.getAtUserIds().isEmpty()) {
							copy.setAtFlag(2);
						} else if (m.getAtFlag() > 0 && m.getAtUserIds().contains(userId)) {
							copy.setAtFlag(m.getAtFlag());
						}
						c.add(copy, true);
						member.cacheBytes += mediaSize(copy);
					}
					c.fireItemComing();
					Core mc = cores.get(userId);
					if (mc != null && mc.loggedIn) {
						List<YWMessage> list = Collections.<YWMessage>singletonList(copy);
						for (IYWTribePushListener l : new ArrayList<>(mc.tribeListeners)) l.onPushMessage(t, list);
						mc.fireConversationsChanged();
					}
				}
			}
			m.setHasSend(YWMessageType.SendState.sended);
			fireItemComing();
			if (callback != null) callback.onSuccess(m);
		}
	}

	static final class Core extends YWIMCore implements IYWLoginService, IYWConversationService, YWConversationCreater,
			IYWContactService, IYWTribeService, IYWCacheService {
		final String userId;
		final String appKey;
		boolean loggedIn;
		final List<IYWP2PPushListener> p2pListeners = new ArrayList<>();
		final List<IYWTribePushListener> tribeListeners = new ArrayList<>();
		final List<IYWConversationListener> conversationListeners = new ArrayList<>();
		IYWSendMessageToContactInBlackListListener blackListListener;

		Core(String userId, String appKey) {
			this.userId = userId;
			this.appKey = appKey;
		}

		Account me() {
			return account(userId);
		}

		void fireConversationsChanged() {
			for (IYWConversationListener l : new ArrayList<>(conversationListeners)) l.onItemUpdated();
		}

		@Override
		public String getLoginUserId() {
			return userId;
		}

		@Override
		public IYWLoginService getLoginService() {
			return this;
		}

		@Override
		public IYWConversationService getConversationService() {
			return this;
		}

		@Override
		public IYWContactService getContactService() {
			return this;
		}

		@Override
		public IYWTribeService getTribeService() {
			return this;
		}

		@Override
		public IYWCacheService getCacheService() {
			return this;
		}

		// login

		@Override
		public void login(YWLoginParam param, IWxCallback callback) {
			if (param == null || !userId.equals(param.getUserId())) {
				fail(callback, ERR_NOT_LOGGED_IN, "this core is for " + userId);
				return;
			}
			synchronized (ImServer.class) {
				Account a = me();
				if (a.password == null || a.password.isEmpty()) {
					a.password = param.getPassword();
				} else if (!a.password.equals(param.getPassword())) {
					fail(callback, ERR_WRONG_PASSWORD, "wrong password");
					return;
				}
				loggedIn = true;
			}
			answer(callback, userId);
		}

		@Override
		public void logout(IWxCallback callback) {
			loggedIn = false;
			answer(callback);
		}

		// conversations

		@Override
		public YWConversationCreater getConversationCreater() {
			return this;
		}

		@Override
		public synchronized YWConversation createConversationIfNotExist(String peerId) {
			synchronized (ImServer.class) {
				return me().p2p(peerId);
			}
		}

		@Override
		public YWConversation createTribeConversation(long tribeId) {
			synchronized (ImServer.class) {
				return me().tribe(tribeId);
			}
		}

		@Override
		public List<YWConversation> getConversationList() {
			List<Conversation> list;
			synchronized (ImServer.class) {
				list = new ArrayList<>(me().conversations.values());
			}
			Collections.sort(list, new Comparator<Conversation>() {
				@Override
				public int compare(Conversation a, Conversation b) {
					if (a.top != b.top) return a.top ? -1 : 1;
					return Long.compare(b.touched, a.touched);
				}
			});
			return new ArrayList<YWConversation>(list);
		}

		@Override
		public YWConversation getConversationByUserId(String peerId) {
			return createConversationIfNotExist(peerId);
		}

		@Override
		public YWConversation getTribeConversation(long tribeId) {
			return createTribeConversation(tribeId);
		}

		@Override
		public void markReaded(YWConversation conversation) {
			if (!(conversation instanceof Conversation)) return;
			Conversation c = (Conversation) conversation;
			synchronized (ImServer.class) {
				c.unread = 0;
				for (Message m : c.all) m.setRead(true);
			}
		}

		@Override
		public int getAllUnreadCount() {
			int n = 0;
			synchronized (ImServer.class) {
				for (Conversation c : me().conversations.values()) n += c.unread;
			}
			return n;
		}

		@Override
		public void setTopConversation(YWConversation conversation) {
			if (conversation instanceof Conversation) ((Conversation) conversation).top = true;
		}

		@Override
		public void removeTopConversation(YWConversation conversation) {
			if (conversation instanceof Conversation) ((Conversation) conversation).top = false;
		}

		@Override
		public void addP2PPushListener(IYWP2PPushListener listener) {
			if (listener != null && !p2pListeners.contains(listener)) p2pListeners.add(listener);
		}

		@Override
		public void removeP2PPushListener(IYWP2PPushListener listener) {
			p2pListeners.remove(listener);
		}

		@Override
		public void addTribePushListener(IYWTribePushListener listener) {
			if (listener != null && !tribeListeners.contains(listener)) tribeListeners.add(listener);
		}

		@Override
		public void removeTribePushListener(IYWTribePushListener listener) {
			tribeListeners.remove(listener);
		}

		@Override
		public void addConversationListener(IYWConversationListener listener) {
			if (listener != null && !conversationListeners.contains(listener)) conversationListeners.add(listener);
		}

		@Override
		public void removeConversationListener(IYWConversationListener listener) {
			conversationListeners.remove(listener);
		}

		@Override
		public void setSendMessageToContactInBlackListListener(IYWSendMessageToContactInBlackListListener listener) {
			blackListListener = listener;
		}

		// contacts

		@Override
		public IYWContact getContactProfileInfo(String peerId, String appKey) {
			synchronized (ImServer.class) {
				return accounts.containsKey(peerId) ? new Contact(peerId, appKey) : null;
			}
		}

		@Override
		public void fetchUserProfiles(List<String> userIds, IWxCallback callback) {
			ArrayList<IYWContact> found = new ArrayList<>();
			synchronized (ImServer.class) {
				if (userIds != null) {
					for (String id : userIds) {
						Account a = accounts.get(id);
						if (a != null && a.nick != null && !a.nick.isEmpty() && a.avatar != null && !a.avatar.isEmpty()) {
							found.add(new Contact(id, appKey));
						}
					}
				}
			}
			answer(callback, found);
		}

		@Override
		public void addBlackContact(String peerId, String appKey, IWxCallback callback) {
			if (!blackListEnabled) {
				fail(callback, ERR_BLACK_LIST_OFF, "black list not enabled");
				return;
			}
			synchronized (ImServer.class) {
				me().blackList.add(peerId);
			}
			answer(callback, peerId);
		}

		@Override
		public void removeBlackContact(String peerId, String appKey, IWxCallback callback) {
			if (!blackListEnabled) {
				fail(callback, ERR_BLACK_LIST_OFF, "black list not enabled");
				return;
			}
			synchronized (ImServer.class) {
				me().blackList.remove(peerId);
			}
			answer(callback, peerId);
		}

		// tribes

		@Override
		public YWTribe getTribe(long tribeId) {
			synchronized (ImServer.class) {
				return tribes.get(tribeId);
			}
		}

		@Override
		public void getTribeFromServer(IWxCallback callback, long tribeId) {
			YWTribe t = getTribe(tribeId);
			if (t == null) {
				fail(callback, ERR_NO_TRIBE, "no tribe " + tribeId);
			} else {
				answer(callback, t);
			}
		}

		@Override
		public void getMembersFromServer(IWxCallback callback, long tribeId) {
			ArrayList<YWTribeMember> members = new ArrayList<>();
			synchronized (ImServer.class) {
				Tribe t = tribes.get(tribeId);
				if (t == null) {
					fail(callback, ERR_NO_TRIBE, "no tribe " + tribeId);
					return;
				}
				for (Map.Entry<String, String> e : t.members.entrySet()) {
					// Every member is stored with a null tribe nick, so
					// getTribeMemberShowName(true) here always falls back to the profile name or
					// the user id. The SDK returns a member's tribe nick when one is set.
					members.add(new TribeMember(e.getKey(), appKey, e.getValue()));
				}
			}
			answer(callback, members);
		}

		// cache

		@Override
		public void getCacheSize(IWxCallback callback) {
			double size;
			synchronized (ImServer.class) {
				size = me().cacheBytes;
			}
			answer(callback, Double.valueOf(size));
		}

		@Override
		public void clearCache(IWxCallback callback) {
			synchronized (ImServer.class) {
				me().cacheBytes = 0;
			}
			answer(callback);
		}
	}
}
