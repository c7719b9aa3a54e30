// Stand-in replacement of the app's server (stub): dispatch of the requests the app sends, and
// the handlers of accounts, app info, scenes, friends, chat and notices (topics: Topics).
package stubserver;

import static stubserver.State.b;
import static stubserver.State.big;
import static stubserver.State.s;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

import me.dalmero.ydmx.network.protocol.YdmxMsg;
import me.dalmero.ydmx.network.protocol.easechat.*;
import stubserver.State.Comment;
import stubserver.State.Topic;
import stubserver.State.User;

final class Handlers {

	static final int E_DENIED = -18001, E_EXISTS = -18013, E_USER = -18014, E_PWD = -18015, E_STALE = -18016,
			E_FOLLOWED = -18022, E_BLOCKED = -18025, E_LIKED = -18028, E_UPGRADE = -18030, E_FORBIDDEN = -18032,
			E_NONE = -18040, E_NOFRIEND = -21001, E_NOTOPIC = -31005;

	static final State st = StubServer.state;

	private Handlers() {
	}

	/** The reply to a request, or null for a request the app never sends. */
	static Object handle(StubServer.Conn c, YdmxMsg m) {
		EaseChatPkt p = m.body.easechatpkt;
		switch (p.choiceId) {
		case -2147465599: return regisPhone(p.reqregisphone);
		case -2147465457: return connSvr(c, p.reqeasechatconnsvrv2, s(m.auth));
		case -2147465485: return isExistUser(p.reqisexistuser);
		case -2147465627: return register(p.reqeasechatregister);
		case -2147465625: return login(p.reqeasechatlogin);
		case -2147465479: return thirdPartyLogin(p.reqthirdpartylogin);
		case -2147465477: return loginOut(p.reqloginout);
		case -2147465471: return resetPasswd(p.reqresetpasswd);
		case -2147465611: return changePasswd(p.reqchangpasswd);
		case -2147465623: return updateUserInfo(p.requpdateuserinfo);
		case -2147465463: return uploadHeadPic(p.requploadheadpic);
		case -2147465461: return downloadHeadPic(p.reqdownloadheadpic);
		case -2147465533: return reportAppInfo(p.reqreportappinfov2, s(m.auth));
		case -2147465529: return setUserBit(p.reqsetuserbit);
		case -2147465609: return addSuggestion(p.reqeasechataddsuggestion);
		case -2147465443: return sceneList(p.reqgetscenelistv3);
		case -2147465509: return scenePic(p.reqgetscenepic);
		case -2147465465: return cityTopicTypes(p.reqgetcitytopictypelist);
		case -2147465521: return chat(p.reqchatv2);
		case -2147465637: return friendList(p.reqgetfriendlist);
		case -2147465615: return delFriend(p.reqdelfriend);
		case -2147465495: return applyChat(p.reqapplychat);
		case -2147465453: return addNotice(p.reqaddnotice);
		default: return Topics.handle(p, m);
		}
	}

	// ---- accounts

	private static RspRegisPhone regisPhone(ReqRegisPhone r) {
		String imei = s(r.imei);
		User u = imei.isEmpty() ? null : st.byImei.get(imei);
		if (u == null) {
			u = st.newUser(0);
			u.imei = imei;
			if (!imei.isEmpty())
				st.byImei.put(imei, u);
		}
		RspRegisPhone rsp = new RspRegisPhone();
		rsp.uid = big(u.uid);
		rsp.auth = b(u.auth);
		return rsp;
	}

	/** 0 for a user whose current auth the client holds, else -18014 (unknown) / -18016 (stale). */
	private static int session(User u, String auth) {
		return u == null ? E_USER : auth.equals(u.auth) ? 0 : E_STALE;
	}

	private static RspEaseChatConnSvrV2 connSvr(StubServer.Conn c, ReqEaseChatConnSvrV2 r, String auth) {
		RspEaseChatConnSvrV2 rsp = new RspEaseChatConnSvrV2();
		User u = st.user(r.uid);
		rsp.retcode = big(session(u, auth));
		if (rsp.retcode.signum() == 0) {
			c.bind(u.uid);
			rsp.userstatus = big(u.bits);
		}
		return rsp;
	}

	private static RspIsExistUser isExistUser(ReqIsExistUser r) {
		RspIsExistUser rsp = new RspIsExistUser();
		User u = st.byName.get(r.type + ":" + s(r.username));
		if (u == null) {
			rsp.retcode = big(E_USER);
		} else {
			rsp.username = b(u.username);
			rsp.nick = b(u.nick);
			rsp.sex = big(u.sex);
		}
		return rsp;
	}

	private static User account(int kind, String name, String nick, BigInteger sex) {
		User u = st.newUser(kind);
		u.username = name;
		u.nick = nick;
		u.sex = sex.intValue();
		st.byName.put(kind + ":" + name, u);
		return u;
	}

	private static RspEaseChatRegister register(ReqEaseChatRegister r) {
		RspEaseChatRegister rsp = new RspEaseChatRegister();
		String name = s(r.username);
		// passwd = DES(MD5(password) + 8 salt bytes) under the app's registration key
		byte[] plain = State.des(Cipher.DECRYPT_MODE, r.passwd, b(st.conf("register.deskey")));
		if (st.byName.containsKey("1:" + name)) {
			rsp.retcode = big(E_EXISTS);
		} else if (name.isEmpty() || plain == null || plain.length < 16) {
			rsp.retcode = big(E_DENIED);
		} else {
			User u = account(1, name, s(r.nickname), r.sex);
			u.md5pwd = Arrays.copyOf(plain, 16);
			rsp.uid = big(u.uid);
			rsp.auth = b(u.auth);
			rsp.nick = b(u.nick);
		}
		return rsp;
	}

	private static RspEaseChatLogin login(ReqEaseChatLogin r) {
		RspEaseChatLogin rsp = new RspEaseChatLogin();
		String name = s(r.username);
		User u = st.byName.get("1:" + name);
		if (u == null) {
			rsp.retcode = big(E_USER);
		} else if (!Arrays.equals(State.verifyStr(name, u.md5pwd), r.verifystr)) {
			rsp.retcode = big(E_PWD);
		} else {
			if (u.auth == null)
				u.auth = st.newAuth();
			u.brand = s(r.phonebrand);
			rsp.uid = big(u.uid);
			rsp.auth = b(u.auth);
			rsp.nick = b(u.nick);
			rsp.sex = big(u.sex);
		}
		return rsp;
	}

	private static RspThirdPartyLogin thirdPartyLogin(ReqThirdPartyLogin r) {
		String name = s(r.username);
		User u = st.byName.get("2:" + name);
		if (u == null)
			u = account(2, name, s(r.nick), r.sex);
		if (u.auth == null)
			u.auth = st.newAuth();
		RspThirdPartyLogin rsp = new RspThirdPartyLogin();
		rsp.uid = big(u.uid);
		rsp.auth = b(u.auth);
		rsp.nick = b(u.nick);
		rsp.sex = big(u.sex);
		rsp.username = b(u.username);
		return rsp;
	}

	private static RspLoginOut loginOut(ReqLoginOut r) {
		RspLoginOut rsp = new RspLoginOut();
		User u = st.user(r.uid);
		if (u == null)
			rsp.retcode = big(E_USER);
		else if (u.kind != 0)
			u.auth = null;
		return rsp;
	}

	private static RspReSetPasswd resetPasswd(ReqReSetPasswd r) {
		RspReSetPasswd rsp = new RspReSetPasswd();
		if (!st.byName.containsKey("1:" + s(r.email)))
			rsp.retcode = big(E_USER);
		return rsp;
	}

	private static RspChangPasswd changePasswd(ReqChangPasswd r) {
		RspChangPasswd rsp = new RspChangPasswd();
		User u = st.user(r.uid);
		byte[] salt = b(st.conf("password.salt"));
		if (u == null) {
			rsp.retcode = big(E_USER);
			return rsp;
		}
		// old = DES(MD5(uid as 4 bytes) + salt), new = DES(MD5(new password) + salt), both under
		// MD5(old password)[8..16]
		byte[] key = u.md5pwd == null ? null : Arrays.copyOfRange(u.md5pwd, 8, 16);
		byte[] old = key == null ? null : State.des(Cipher.DECRYPT_MODE, r.oldpwdverifystr, key);
		byte[] expected = concat(State.md5(ByteBuffer.allocate(4).putInt(u.uid).array()), salt);
		byte[] nw = key == null ? null : State.des(Cipher.DECRYPT_MODE, r.newpwdverifystr, key);
		if (!Arrays.equals(old, expected)) {
			rsp.retcode = big(E_PWD);
		} else if (nw == null || nw.length < 16 || !Arrays.equals(Arrays.copyOfRange(nw, 16, nw.length), salt)) {
			rsp.retcode = big(E_DENIED);
		} else {
			u.md5pwd = Arrays.copyOf(nw, 16);
			rsp.uid = big(u.uid);
		}
		return rsp;
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] r = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	private static RspUpdateUserInfo updateUserInfo(ReqUpdateUserInfo r) {
		RspUpdateUserInfo rsp = new RspUpdateUserInfo();
		User u = st.user(r.uid);
		if (u == null) {
			rsp.retcode = big(E_USER);
		} else {
			u.nick = s(r.nick);
			u.sex = r.sex.intValue();
			u.birthday = r.birthday.longValue();
			rsp.uid = big(u.uid);
		}
		return rsp;
	}

	private static RspUploadHeadPic uploadHeadPic(ReqUploadHeadPic r) {
		RspUploadHeadPic rsp = new RspUploadHeadPic();
		User u = st.user(r.uid);
		if (u == null)
			rsp.retcode = big(E_USER);
		else
			u.head = r.pic;
		return rsp;
	}

	private static RspDownloadHeadPic downloadHeadPic(ReqDownloadHeadPic r) {
		RspDownloadHeadPic rsp = new RspDownloadHeadPic();
		User u = st.user(r.uid);
		if (u == null || u.head == null)
			rsp.retcode = big(E_NONE);
		else
			rsp.pic = u.head;
		return rsp;
	}

	private static RspReportAppInfoV2 reportAppInfo(ReqReportAppInfoV2 r, String auth) {
		RspReportAppInfoV2 rsp = new RspReportAppInfoV2();
		User u = st.user(r.uid);
		rsp.retcode = big(session(u, auth));
		if (rsp.retcode.signum() == 0) {
			if (r.token.length > 0)
				u.token = s(r.token);
			u.brand = s(r.phonebrand);
			rsp.currentappver = big(st.confInt("app.version"));
			rsp.updatelevel = big(st.confInt("app.updatelevel"));
			rsp.minver = big(st.confInt("app.minver"));
			rsp.updatedesc = b(st.conf("app.desc"));
			rsp.updateurl = b(StubServer.updateUrl());
		}
		return rsp;
	}

	private static RspSetUserBit setUserBit(ReqSetUserBit r) {
		RspSetUserBit rsp = new RspSetUserBit();
		User u = st.user(r.uid);
		if (u == null)
			rsp.retcode = big(E_USER);
		else if (r.act.signum() != 0)
			u.bits |= 1 << r.type.intValue();
		else
			u.bits &= ~(1 << r.type.intValue());
		return rsp;
	}

	private static RspEaseChatAddSuggestion addSuggestion(ReqEaseChatAddSuggestion r) {
		st.suggestions.add(new String[] { r.uid.toString(), s(r.nick), s(r.content), s(r.from) });
		return new RspEaseChatAddSuggestion();
	}

	// ---- scenes and cities (data file)

	private static RspGetSceneListV3 sceneList(ReqGetSceneListV3 r) {
		RspGetSceneListV3 rsp = new RspGetSceneListV3();
		for (String[] row : State.page(st.rows("scene"), r.start.intValue(), r.num)) {
			SceneInfo i = new SceneInfo();
			i.type = new BigInteger(row[0]);
			i.rwconf = new BigInteger(row[1]);
			i.desc = b(row[2]);
			i.tips = b(row[3]);
			rsp.scenelist.add(i);
		}
		return rsp;
	}

	private static RspGetScenePic scenePic(ReqGetScenePic r) {
		RspGetScenePic rsp = new RspGetScenePic();
		rsp.retcode = big(E_NONE);
		for (String[] row : st.rows("scene")) {
			if (!row[0].equals(r.type.toString()))
				continue;
			try {
				rsp.pic = st.file("scene.picture");
				ByteBuffer ihdr = ByteBuffer.wrap(rsp.pic, 16, 8);
				rsp.width = big(ihdr.getInt());
				rsp.height = big(ihdr.getInt());
				rsp.retcode = BigInteger.ZERO;
			} catch (IOException e) {
				rsp.retmsg = b(e.toString());
			}
		}
		return rsp;
	}

	private static RspGetCityTopicTypeList cityTopicTypes(ReqGetCityTopicTypeList r) {
		RspGetCityTopicTypeList rsp = new RspGetCityTopicTypeList();
		for (String[] row : State.page(st.rows("city"), r.start.intValue(), r.num)) {
			CityTopicTypeInfo i = new CityTopicTypeInfo();
			i.city = b(row[0]);
			i.type = new BigInteger(row[1]);
			rsp.citytopictypelist.add(i);
		}
		return rsp;
	}

	// ---- chat, friends, notices

	static ChatData chatData(int from, String fromNick, int to, String toNick, EaseChatDataInfo item) {
		ChatData d = new ChatData();
		long ms = System.currentTimeMillis();
		d.from = big(from);
		d.fromnick = b(fromNick);
		d.to = big(to);
		d.tonick = b(toNick);
		d.createtimes = big(ms / 1000);
		d.createtimeus = big(ms % 1000 * 1000);
		d.chatdatalist.add(item);
		return d;
	}

	/** Chat data from the notice sender: 4 followed topics, 7 new dynamics (8 a notice: notice()). */
	static void systemPush(int to, int type, byte[] data, int revint) {
		StubServer.deliver(to, chatData(st.confInt("notice.uid"), st.conf("notice.nick"), to, st.nick(to),
				State.info(type, data, revint)));
	}

	private static RspChatV2 chat(ReqChatV2 r) {
		RspChatV2 rsp = new RspChatV2();
		User from = st.user(r.fromuid), to = st.user(r.touid);
		if (from == null || to == null) {
			rsp.retcode = big(E_USER);
			return rsp;
		}
		if (to.blocked.contains(from.uid)) {
			rsp.retcode = big(E_BLOCKED);
			return rsp;
		}
		from.friends.add(to.uid);
		to.friends.add(from.uid);
		Topic t = st.topic(r.topicid);
		if (r.firstchat.intValue() == 1 && t != null) {
			ChatFromInfoV2 card = new ChatFromInfoV2();
			card.fromuid = r.fromuid;
			card.touid = r.touid;
			card.topicuid = r.topicuid;
			card.topicid = r.topicid;
			card.commentid = r.commentid;
			card.replyid = r.replyid;
			card.topicinfo = st.topicInfo(t);
			Comment c = State.find(t.comments, r.commentid);
			if (c != null)
				card.commentinfo = st.commentInfo(t, c, c.replies);
			card.fromsex = big(from.sex);
			StubServer.deliver(to.uid, chatData(from.uid, s(r.fromnick), to.uid, s(r.tonick),
					State.info(5, State.der(card), 0)));
		}
		for (Object item : r.chatdata.chatdatalist)
			StubServer.deliver(to.uid, chatData(from.uid, s(r.fromnick), to.uid, s(r.tonick), (EaseChatDataInfo) item));
		return rsp;
	}

	private static RspGetFriendList friendList(ReqGetFriendList r) {
		RspGetFriendList rsp = new RspGetFriendList();
		User u = st.user(r.uid);
		List<Integer> friends = u == null ? List.of() : new ArrayList<>(u.friends);
		for (int f : State.page(friends, r.start.intValue(), r.num)) {
			FriendInfo i = new FriendInfo();
			i.uid = big(f);
			i.nick = b(st.nick(f));
			i.sex = big(st.sex(f));
			rsp.friendlist.add(i);
		}
		if (rsp.friendlist.isEmpty())
			rsp.retcode = big(E_NOFRIEND);
		return rsp;
	}

	private static RspDelFriend delFriend(ReqDelFriend r) {
		RspDelFriend rsp = new RspDelFriend();
		User u = st.user(r.uid);
		if (u == null) {
			rsp.retcode = big(E_USER);
		} else {
			u.friends.remove(r.frienduid.intValue());
			if (r.act.intValue() == 1)
				u.blocked.add(r.frienduid.intValue());
		}
		return rsp;
	}

	private static void notice(BigInteger to, BigInteger from, byte[] fromNick, Topic t, byte[] province, byte[] city,
			byte[] greet) {
		ECNoticeInfo n = new ECNoticeInfo();
		n.fromuid = from;
		n.fromnick = fromNick;
		n.fromsex = big(st.sex(from.intValue()));
		if (t != null)
			n.topicinfo = st.topicInfo(t);
		else
			n.topicinfo.picver = b("0");
		n.province = province;
		n.city = city;
		n.greet = greet;
		n.createtime = big(State.now());
		st.notices.add(new String[] { to.toString(), from.toString(), s(greet) });
		// under the notice sender's uid but the applicant's nick, which the notices row shows
		StubServer.deliver(to.intValue(), chatData(st.confInt("notice.uid"), s(fromNick), to.intValue(),
				st.nick(to.intValue()), State.info(8, State.der(n), 0)));
	}

	/** The balloon owner's answer to a commenter: 0 refuse, 1 accept as friend, 2 chat. */
	private static RspApplyChat applyChat(ReqApplyChat r) {
		RspApplyChat rsp = new RspApplyChat();
		User from = st.user(r.fromuid), to = st.user(r.touid);
		Topic t = st.topic(r.topicid);
		if (from == null || to == null) {
			rsp.retcode = big(E_USER);
			return rsp;
		}
		Comment c = t == null ? null : State.find(t.comments, r.commentid);
		if (c != null)
			c.applyPending = false;
		if (r.act.intValue() == 1) {
			from.friends.add(to.uid);
			to.friends.add(from.uid);
		}
		if (r.act.intValue() != 0)
			notice(r.touid, r.fromuid, r.fromnick, t, b(t == null ? "" : t.province), b(t == null ? "" : t.city),
					new byte[0]);
		return rsp;
	}

	private static RspAddNotice addNotice(ReqAddNotice r) {
		RspAddNotice rsp = new RspAddNotice();
		if (st.user(r.touid) == null)
			rsp.retcode = big(E_USER);
		else
			notice(r.touid, r.fromuid, r.fromnick, st.topic(r.topicid), r.province, r.city, r.greet);
		return rsp;
	}
}
