// Stand-in replacement of the app's server (stub): the in-memory model (users, topics, comments,
// feeds, friends, pending chat data) and the data file (scenes, cities, app version).
package stubserver;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.asn1.DEREncoder;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.dalmero.ydmx.network.protocol.easechat.ChatData;
import me.dalmero.ydmx.network.protocol.easechat.CommentInfo;
import me.dalmero.ydmx.network.protocol.easechat.CommentInfoList;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfoList;
import me.dalmero.ydmx.network.protocol.easechat.TopicAbstInfo;
import me.dalmero.ydmx.network.protocol.easechat.TopicInfo;

final class State {

	static final class User {
		int uid, sex, bits;
		/** 0 device, 1 e-mail account, 2 third-party account. */
		int kind;
		String auth, username = "", nick = "", imei = "", token = "", brand = "";
		long birthday;
		byte[] md5pwd, head;
		final Set<Integer> likes = new HashSet<>(), follows = new HashSet<>();
		final Set<Integer> friends = new LinkedHashSet<>(), blocked = new HashSet<>();
	}

	static final class Item {
		int type, revint;
		byte[] data;

		Item(int type, byte[] data, int revint) {
			this.type = type;
			this.data = data;
			this.revint = revint;
		}
	}

	static final class Topic {
		int id, uid, second, scene, type, cityType, catches;
		long lo, la, time;
		String province, city, addr, pichw = "";
		final List<Item> items = new ArrayList<>();
		final List<long[]> sites = new ArrayList<>();
		final List<Comment> comments = new ArrayList<>();
		final Set<Integer> forbidden = new HashSet<>(), likers = new HashSet<>(), followers = new HashSet<>();

		int owner() {
			return second > 0 ? second : uid;
		}

		boolean ownedBy(int u) {
			return u == uid || u == second;
		}
	}

	static final class Comment {
		int id, uid, updown;
		long time;
		boolean applyPending;
		String province, city;
		final List<Item> items = new ArrayList<>();
		final List<Comment> replies = new ArrayList<>();
	}

	static final class Feed {
		int id, type;
		long time;
		Topic topic;
		Comment comment, reply;
	}

	final Properties data = new Properties();
	File dataDir;
	final Map<Integer, User> users = new HashMap<>();
	final Map<String, User> byName = new HashMap<>(), byImei = new HashMap<>();
	final TreeMap<Integer, Topic> topics = new TreeMap<>();
	final Map<String, byte[]> blobs = new HashMap<>();
	final Map<Integer, List<Feed>> feeds = new HashMap<>();
	final Map<Integer, Deque<ChatData>> pending = new HashMap<>();
	final List<String[]> notices = new ArrayList<>(), suggestions = new ArrayList<>();
	private int nextUid = 60000, nextId;
	private final SecureRandom random = new SecureRandom();

	void load(File file) throws IOException {
		try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			data.load(r);
		}
		dataDir = file.getAbsoluteFile().getParentFile();
	}

	String conf(String key) {
		return System.getProperty("stubserver." + key, data.getProperty(key, ""));
	}

	int confInt(String key) {
		String v = conf(key).trim();
		return v.isEmpty() ? 0 : Integer.parseInt(v);
	}

	/** Rows of an indexed setting, e.g. scene.1, scene.2 ..., each split at '|'. */
	List<String[]> rows(String prefix) {
		List<String[]> rows = new ArrayList<>();
		for (int i = 1; !conf(prefix + "." + i).isEmpty(); i++)
			rows.add(conf(prefix + "." + i).split("\\|", -1));
		return rows;
	}

	byte[] file(String key) throws IOException {
		return Files.readAllBytes(new File(dataDir, conf(key)).toPath());
	}

	int nextId() {
		return ++nextId;
	}

	User newUser(int kind) {
		User u = new User();
		u.uid = ++nextUid;
		u.kind = kind;
		u.auth = newAuth();
		users.put(u.uid, u);
		return u;
	}

	String newAuth() {
		byte[] b = new byte[16];
		random.nextBytes(b);
		return String.format("%032x", new BigInteger(1, b));
	}

	User user(BigInteger uid) {
		return uid == null ? null : users.get(uid.intValue());
	}

	Topic topic(BigInteger id) {
		return id == null ? null : topics.get(id.intValue());
	}

	static Comment find(List<Comment> list, BigInteger id) {
		for (Comment c : list)
			if (c.id == id.intValue())
				return c;
		return null;
	}

	String nick(int uid) {
		User u = users.get(uid);
		return u == null ? "" : u.nick;
	}

	int sex(int uid) {
		User u = users.get(uid);
		return u == null ? 0 : u.sex;
	}

	/** City topic type of a city, or 0. */
	int cityType(String city) {
		for (String[] r : rows("city"))
			if (r[0].equals(city))
				return Integer.parseInt(r[1]);
		return 0;
	}

	/** Scene types whose topics a level list shows; null = all. */
	Set<Integer> level(int level) {
		String v = conf("level." + level);
		if (v.equals("*"))
			return null;
		Set<Integer> s = new HashSet<>();
		s.add(level);
		for (String t : v.split(","))
			if (!t.isBlank())
				s.add(Integer.parseInt(t.trim()));
		return s;
	}

	// ---- building protocol values from the model

	static BigInteger big(long v) {
		return BigInteger.valueOf(v);
	}

	static byte[] b(String s) {
		return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
	}

	static String s(byte[] b) {
		return b == null ? "" : new String(b, StandardCharsets.UTF_8);
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static EaseChatDataInfo info(int type, byte[] data, int revint) {
		EaseChatDataInfo i = new EaseChatDataInfo();
		i.type = big(type);
		i.data = data;
		i.revint = big(revint);
		i.revstr = new byte[0];
		return i;
	}

	static EaseChatDataInfoList infos(List<Item> items) {
		EaseChatDataInfoList l = new EaseChatDataInfoList();
		for (Item it : items)
			l.add(info(it.type, it.data, it.revint));
		return l;
	}

	TopicInfo topicInfo(Topic t) {
		TopicInfo i = new TopicInfo();
		i.id = i.topicid = big(t.id);
		i.uid = big(t.uid);
		i.secondowner = big(t.second);
		i.createtime = big(t.time);
		i.nick = b(nick(t.owner()));
		i.sex = b(String.valueOf(sex(t.owner())));
		i.province = b(t.province);
		i.city = b(t.city);
		i.picver = b((t.type & 2) != 0 ? "2" : "0");
		i.pichw = b(t.pichw);
		i.topiccontentlist = infos(t.items);
		return i;
	}

	TopicAbstInfo abst(Topic t) {
		TopicAbstInfo a = new TopicAbstInfo();
		a.id = a.topicid = a.globalid = big(t.id);
		a.uid = big(t.uid);
		a.type = big(t.type);
		a.level = big(t.scene);
		a.approvetime = big(t.time);
		return a;
	}

	CommentInfo commentInfo(Topic t, Comment c, List<Comment> replies) {
		CommentInfo i = new CommentInfo();
		i.id = big(c.id);
		i.uid = big(c.uid);
		i.nick = b(nick(c.uid));
		i.sex = big(sex(c.uid));
		i.province = b(c.province);
		i.city = b(c.city);
		i.createtime = big(c.time);
		i.updown = big(c.updown);
		i.commentstatus = big((c.applyPending ? 4 : 0) | (t.forbidden.contains(c.uid) ? 2 : 0));
		i.commentcontentlist = infos(c.items);
		CommentInfoList l = new CommentInfoList();
		for (Comment r : replies)
			l.add(commentInfo(t, r, List.of()));
		i.replylist = der(l);
		return i;
	}

	static byte[] der(ASN1Type v) {
		StubServer.fill(v);
		DEREncoder e = new DEREncoder();
		try {
			v.encode(e);
		} catch (ASN1Exception x) {
			throw new IllegalStateException(x);
		}
		return e.toByteArray();
	}

	/** A page of a newest-first list: start -1 - offset (or offset when not negative), oldest first. */
	static <T> List<T> pageNewest(List<T> newestFirst, BigInteger start, BigInteger num) {
		List<T> page = page(newestFirst, start.intValue() < 0 ? -1 - start.intValue() : start.intValue(), num);
		Collections.reverse(page);
		return page;
	}

	static <T> List<T> page(List<T> list, int offset, BigInteger num) {
		int from = Math.min(Math.max(offset, 0), list.size());
		return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(num.intValue(), 0))));
	}

	// ---- password values the app computes (DES/ECB without padding, MD5)

	static byte[] md5(byte[]... parts) {
		try {
			MessageDigest d = MessageDigest.getInstance("MD5");
			for (byte[] p : parts)
				d.update(p);
			return d.digest();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] des(int mode, byte[] data, byte[] key) {
		try {
			Cipher c = Cipher.getInstance("DES/ECB/NoPadding");
			c.init(mode, new SecretKeySpec(key, 0, 8, "DES"));
			return c.doFinal(data);
		} catch (Exception e) {
			return null;
		}
	}

	/** The login verify value: the user name zero-padded (1 to 8 bytes) under MD5(password)[8..16]. */
	static byte[] verifyStr(String username, byte[] md5pwd) {
		byte[] name = b(username);
		byte[] padded = java.util.Arrays.copyOf(name, name.length + 8 - name.length % 8);
		return des(Cipher.ENCRYPT_MODE, padded, java.util.Arrays.copyOfRange(md5pwd, 8, 16));
	}

	Deque<ChatData> queue(int uid) {
		return pending.computeIfAbsent(uid, k -> new ArrayDeque<>());
	}
}
