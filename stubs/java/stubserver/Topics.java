// Stand-in replacement of the app's server (stub): handlers of balloons (topics), their pictures
// and voices, comments and replies, likes and follows, topic lists and the dynamics feed.
package stubserver;

import static stubserver.Handlers.*;
import static stubserver.State.b;
import static stubserver.State.big;
import static stubserver.State.s;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import me.dalmero.ydmx.network.protocol.YdmxMsg;
import me.dalmero.ydmx.network.protocol.easechat.*;
import stubserver.State.Comment;
import stubserver.State.Feed;
import stubserver.State.Item;
import stubserver.State.Topic;
import stubserver.State.User;

final class Topics {

	private Topics() {
	}

	static Object handle(EaseChatPkt p, YdmxMsg m) {
		int ver = m.ver.intValue() & 0xffff;
		switch (p.choiceId) {
		case -2147465475: return addTopic(p.reqaddtopicv5, m.srcid.intValue(), ver);
		case -2147465507: return topicIdx(p.reqgettopicidxwithtype);
		case -2147465493: return catchTopic(p.reqcatchtopicv3);
		case -2147465491: return topicDetail(p.reqgettopicdetailv3);
		case -2147465559: return counter(p.reqgettopiccounterv2);
		case -2147465487: return counterBatch(p.reqgettopiccounterbatch);
		case -2147465447: return singleComment(p.reqgetsinglecomment);
		case -2147465583: return downloadPic(p.reqeasechatdownloadpic);
		case -2147465473: return voice(p.reqgettopicvoice);
		case -2147465563: return appreciate(p.reqappreciatetopic);
		case -2147465469: return follow(p.reqmodtopiccounter);
		case -2147465501: return addComment(p.reqaddcommentv3);
		case -2147465537: return addReply(p.reqaddreply, ver);
		case -2147465557: return delComment(p.reqdelcomment);
		case -2147465535: return delReply(p.reqdelreply);
		case -2147465531: return upDown(p.requpdowncomment);
		case -2147465499: return forbid(p.reqforbitcommentintopic);
		case -2147465579: return scatter(p.reqgetscatterinfo);
		case -2147465505: return levelList(p.reqgetspecifyleveltopiclist);
		case -2147465455: return levelListV2(p.reqgetspecifyleveltopiclistv2);
		case -2147465441: return recommend(p.reqgetdailyrecommendtopic);
		case -2147465489: return userTopics(p.reqgetusertopiclistv3);
		case -2147465467: return transUserTopic(p.reqtransusertopic);
		case -2147465573: return release(p.reqreleasetopic);
		case -2147465483: return feedList(p.reqgetfeedinfolist);
		case -2147465481: return delFeed(p.reqdelfeedinfo);
		case -2147465439: return delAllFeed(p.reqdelallfeed);
		default: return null;
		}
	}

	private static List<Topic> newest(Predicate<Topic> filter) {
		return st.topics.descendingMap().values().stream().filter(filter).collect(Collectors.toList());
	}

	private static List<Item> items(EaseChatDataInfoList list) {
		List<Item> items = new ArrayList<>();
		for (Object o : list) {
			EaseChatDataInfo i = (EaseChatDataInfo) o;
			items.add(new Item(i.type.intValue(), i.data, i.revint.intValue()));
		}
		if (items.isEmpty())
			items.add(new Item(0, new byte[0], 0));
		return items;
	}

	// ---- balloons

	/** Pictures (1) and voices (2) are kept as blobs and handed out as keys (3, 6). */
	private static RspAddTopicV5 addTopic(ReqAddTopicV5 r, int scene, int ver) {
		RspAddTopicV5 rsp = new RspAddTopicV5();
		User u = st.user(r.uid);
		if (ver < st.confInt("app.minver")) {
			rsp.retcode = big(E_UPGRADE);
			rsp.retmsg = b(st.conf("app.desc"));
			return rsp;
		}
		if (u == null || r.topiccontentlist.isEmpty()) {
			rsp.retcode = big(u == null ? E_USER : E_DENIED);
			return rsp;
		}
		Topic t = new Topic();
		t.id = st.nextId();
		t.uid = u.uid;
		t.scene = scene;
		t.province = s(r.province);
		t.city = s(r.city);
		t.addr = s(r.detailaddr);
		t.lo = r.lo.longValue();
		t.la = r.la.longValue();
		t.time = State.now();
		if (scene >= 1000 && scene <= 1100)
			t.cityType = st.cityType(t.city);
		for (Item it : items(r.topiccontentlist)) {
			if (it.type == 1 || it.type == 2) {
				String key = (it.type == 1 ? "p" : "v") + t.id + "_" + t.items.size();
				st.blobs.put(key, it.data);
				if (it.type == 1)
					t.pichw = size(it.data);
				it = new Item(it.type == 1 ? 3 : 6, b(key), it.revint);
			}
			t.type |= it.type == 0 ? 1 : it.type == 3 ? 2 : it.type == 6 ? 4 : 0;
			t.items.add(it);
		}
		t.sites.add(new long[] { t.lo, t.la });
		st.topics.put(t.id, t);
		rsp.usertopicid = big(t.id);
		return rsp;
	}

	/** "width,height" of a picture, or "" when it cannot be read. */
	private static String size(byte[] picture) {
		try {
			BufferedImage im = ImageIO.read(new ByteArrayInputStream(picture));
			return im == null ? "" : im.getWidth() + "," + im.getHeight();
		} catch (Exception e) {
			return "";
		}
	}

	/** Others' balloons of a scene type (or a city topic type), newest first. */
	private static RspGetTopicIdxWithType topicIdx(ReqGetTopicIdxWithType r) {
		RspGetTopicIdxWithType rsp = new RspGetTopicIdxWithType();
		int type = r.type.intValue(), uid = r.uid.intValue();
		for (Topic t : State.page(newest(t -> !t.ownedBy(uid)
				&& (t.scene == type || t.cityType != 0 && t.cityType == type)), 0, r.num))
			rsp.topicabstlist.add(st.abst(t));
		return rsp;
	}

	private static CommentInfoList comments(Topic t, int start, BigInteger num) {
		CommentInfoList l = new CommentInfoList();
		for (Comment c : State.page(t.comments, start, num))
			l.add(st.commentInfo(t, c, c.replies));
		return l;
	}

	/** The most up-voted comments, on the first page only. */
	private static CommentInfoList hot(Topic t, int start) {
		CommentInfoList l = new CommentInfoList();
		if (start == 0)
			t.comments.stream().filter(c -> c.updown > 0).sorted(Comparator.comparingInt(c -> -c.updown)).limit(3)
					.forEach(c -> l.add(st.commentInfo(t, c, c.replies)));
		return l;
	}

	private static long lastReply(Topic t) {
		return t.comments.isEmpty() ? 0 : t.comments.get(t.comments.size() - 1).time;
	}

	private static RspCatchTopicV3 catchTopic(ReqCatchTopicV3 r) {
		RspCatchTopicV3 rsp = new RspCatchTopicV3();
		Topic t = st.topic(r.topicabst.topicid);
		if (t == null) {
			rsp.retcode = big(E_NOTOPIC);
			return rsp;
		}
		t.catches++;
		if (r.la.signum() != 0 || r.lo.signum() != 0)
			t.sites.add(new long[] { r.lo.longValue(), r.la.longValue() });
		int start = r.start.intValue();
		rsp.retcode = BigInteger.ZERO;
		rsp.topicinfo = st.topicInfo(t);
		rsp.topicabst = st.abst(t);
		rsp.commentlist = comments(t, start, r.num);
		rsp.hotcommentlist = hot(t, start);
		rsp.commenttotal = big(t.comments.size());
		rsp.lastreplytime = big(lastReply(t));
		rsp.isendcomment = big(start + r.num.intValue() >= t.comments.size() ? 1 : 0);
		return rsp;
	}

	private static RspGetTopicDetailV3 topicDetail(ReqGetTopicDetailV3 r) {
		RspGetTopicDetailV3 rsp = new RspGetTopicDetailV3();
		Topic t = st.topic(r.topicid);
		if (t == null) {
			rsp.retcode = big(E_NOTOPIC);
			return rsp;
		}
		int start = r.start.intValue();
		rsp.retcode = BigInteger.ZERO;
		rsp.topicinfo = st.topicInfo(t);
		rsp.commentlist = comments(t, start, r.num);
		rsp.hotcommentlist = hot(t, start);
		rsp.commenttotal = big(t.comments.size());
		rsp.lastreplytime = big(lastReply(t));
		rsp.isendcomment = big(start + r.num.intValue() >= t.comments.size() ? 1 : 0);
		return rsp;
	}

	private static RspGetTopicCounterV2 counter(ReqGetTopicCounterV2 r) {
		RspGetTopicCounterV2 rsp = new RspGetTopicCounterV2();
		Topic t = st.topic(r.topicid);
		rsp.retcode = big(t == null ? E_NOTOPIC : 0);
		if (t != null) {
			rsp.catchcounter = big(t.catches);
			rsp.appreciatecounter = big(t.likers.size());
			rsp.favcounter = big(t.followers.size());
			rsp.commentcounter = big(t.comments.size());
		}
		return rsp;
	}

	private static RspGetTopicCounterBatch counterBatch(ReqGetTopicCounterBatch r) {
		RspGetTopicCounterBatch rsp = new RspGetTopicCounterBatch();
		for (Object o : r.batchcounterlist) {
			BatchTopicCounterInfo q = (BatchTopicCounterInfo) o, a = new BatchTopicCounterInfo();
			Topic t = st.topic(q.topicid);
			a.topicid = q.topicid;
			a.topicuid = q.topicuid;
			a.commentnum = big(t == null ? 0 : t.comments.size());
			rsp.batchcounterlist.add(a);
		}
		return rsp;
	}

	private static RspGetSingleComment singleComment(ReqGetSingleComment r) {
		RspGetSingleComment rsp = new RspGetSingleComment();
		Topic t = st.topic(r.topicid);
		Comment c = t == null ? null : State.find(t.comments, r.commentid);
		if (c == null)
			rsp.retcode = big(E_NONE);
		else
			rsp.comment = st.commentInfo(t, c, c.replies);
		return rsp;
	}

	private static RspEaseChatDownloadPic downloadPic(ReqEaseChatDownloadPic r) {
		RspEaseChatDownloadPic rsp = new RspEaseChatDownloadPic();
		byte[] pic = st.blobs.get(s(r.key));
		if (pic == null)
			rsp.retcode = big(E_NONE);
		else
			rsp.picdata = pic;
		return rsp;
	}

	private static RspGetTopicVoice voice(ReqGetTopicVoice r) {
		RspGetTopicVoice rsp = new RspGetTopicVoice();
		byte[] voice = st.blobs.get(s(r.voicekey));
		rsp.retcode = big(voice == null ? E_NONE : 0);
		rsp.voicekey = r.voicekey;
		rsp.voicedata = voice;
		rsp.voicelen = big(voice == null ? 0 : voice.length);
		return rsp;
	}

	private static RspAppreciateTopic appreciate(ReqAppreciateTopic r) {
		RspAppreciateTopic rsp = new RspAppreciateTopic();
		Topic t = st.topic(r.topicid);
		if (t == null)
			rsp.retcode = big(E_NOTOPIC);
		else if (r.act.signum() > 0 && !t.likers.add(r.uid.intValue()))
			rsp.retcode = big(E_LIKED);
		else if (r.act.signum() < 0)
			t.likers.remove(r.uid.intValue());
		return rsp;
	}

	/** Follow (num 1) or unfollow (num -1) a balloon. */
	private static RspModTopicCounter follow(ReqModTopicCounter r) {
		RspModTopicCounter rsp = new RspModTopicCounter();
		Topic t = st.topic(r.topicid);
		User u = st.user(r.uid);
		if (t == null || u == null)
			rsp.retcode = big(t == null ? E_NOTOPIC : E_USER);
		else if (r.num.signum() > 0 && !t.followers.add(u.uid))
			rsp.retcode = big(E_FOLLOWED);
		else if (r.num.signum() < 0)
			t.followers.remove(u.uid);
		if (u != null && t != null && t.followers.contains(u.uid))
			u.follows.add(t.id);
		else if (u != null && t != null)
			u.follows.remove(t.id);
		return rsp;
	}

	// ---- comments and replies

	private static Comment comment(BigInteger uid, byte[] province, byte[] city, EaseChatDataInfoList content) {
		Comment c = new Comment();
		c.id = st.nextId();
		c.uid = uid.intValue();
		c.province = s(province);
		c.city = s(city);
		c.time = State.now();
		c.items.addAll(items(content));
		return c;
	}

	private static RspAddCommentV3 addComment(ReqAddCommentV3 r) {
		RspAddCommentV3 rsp = new RspAddCommentV3();
		Topic t = st.topic(r.topicid);
		if (t == null) {
			rsp.retcode = big(E_NOTOPIC);
		} else if (t.forbidden.contains(r.uid.intValue())) {
			rsp.retcode = big(E_FORBIDDEN);
		} else {
			Comment c = comment(r.uid, r.province, r.city, r.commentcontentlist);
			c.applyPending = r.applychat.intValue() == 1;
			t.comments.add(c);
			tell(t, c, null);
			rsp.commentid = big(c.id);
		}
		return rsp;
	}

	private static RspAddReply addReply(ReqAddReply r, int ver) {
		RspAddReply rsp = new RspAddReply();
		Topic t = st.topic(r.topicid);
		Comment c = t == null ? null : State.find(t.comments, r.commentid);
		if (ver < st.confInt("app.minver")) {
			rsp.retcode = big(E_UPGRADE);
			rsp.retmsg = b(st.conf("app.desc"));
		} else if (c == null) {
			rsp.retcode = big(t == null ? E_NOTOPIC : E_NONE);
		} else if (t.forbidden.contains(r.uid.intValue())) {
			rsp.retcode = big(E_FORBIDDEN);
		} else {
			Comment reply = comment(r.uid, r.province, r.city, r.replycontentlist);
			c.replies.add(reply);
			tell(t, c, reply);
			rsp.replyid = big(reply.id);
		}
		return rsp;
	}

	/**
	 * A new comment or reply: a feed entry and pushes (4 followed topic changed, 7 one new dynamic)
	 * for the balloon's owner, the comment's author (replies) and the followers.
	 */
	private static void tell(Topic t, Comment c, Comment reply) {
		Set<Integer> to = new LinkedHashSet<>();
		to.add(t.owner());
		if (reply != null)
			to.add(c.uid);
		to.addAll(t.followers);
		to.remove((reply != null ? reply : c).uid);
		TopicStatusList changed = new TopicStatusList();
		TopicStatus ts = new TopicStatus();
		ts.topicid = big(t.id);
		ts.topicuid = big(t.uid);
		changed.add(ts);
		for (int uid : to) {
			if (!st.users.containsKey(uid))
				continue;
			Feed f = new Feed();
			f.id = st.nextId();
			f.type = reply == null ? 0 : 1;
			f.time = State.now();
			f.topic = t;
			f.comment = c;
			f.reply = reply;
			st.feeds.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, f);
			systemPush(uid, 4, State.der(changed), 0);
			systemPush(uid, 7, new byte[0], 1);
		}
	}

	private static void dropFeeds(Predicate<Feed> gone) {
		for (List<Feed> l : st.feeds.values())
			l.removeIf(gone);
	}

	private static RspDelComment delComment(ReqDelComment r) {
		RspDelComment rsp = new RspDelComment();
		Topic t = st.topic(r.topicid);
		Comment c = t == null ? null : State.find(t.comments, r.commentid);
		int uid = r.uid.intValue();
		if (c == null) {
			rsp.retcode = big(E_NONE);
		} else if (uid != c.uid && !t.ownedBy(uid)) {
			rsp.retcode = big(E_DENIED);
		} else {
			t.comments.remove(c);
			dropFeeds(f -> f.comment == c);
		}
		return rsp;
	}

	private static RspDelReply delReply(ReqDelReply r) {
		RspDelReply rsp = new RspDelReply();
		Topic t = st.topic(r.topicid);
		Comment c = t == null ? null : State.find(t.comments, r.commentid);
		Comment reply = c == null ? null : State.find(c.replies, r.replyid);
		int uid = r.uid.intValue();
		if (reply == null) {
			rsp.retcode = big(E_NONE);
		} else if (uid != reply.uid && uid != c.uid && !t.ownedBy(uid)) {
			rsp.retcode = big(E_DENIED);
		} else {
			c.replies.remove(reply);
			dropFeeds(f -> f.reply == reply);
		}
		return rsp;
	}

	private static RspUpDownComment upDown(ReqUpDownComment r) {
		RspUpDownComment rsp = new RspUpDownComment();
		Topic t = st.topic(r.topicid);
		Comment c = t == null ? null : State.find(t.comments, r.commentid);
		if (c == null)
			rsp.retcode = big(E_NONE);
		else
			c.updown += r.act.signum();
		return rsp;
	}

	/** The balloon's owner stops a user from commenting on it. */
	private static RspForbitCommentInTopic forbid(ReqForbitCommentInTopic r) {
		RspForbitCommentInTopic rsp = new RspForbitCommentInTopic();
		Topic t = st.topic(r.topicid);
		if (t == null)
			rsp.retcode = big(E_NOTOPIC);
		else if (!t.ownedBy(r.uid.intValue()))
			rsp.retcode = big(E_DENIED);
		else
			t.forbidden.add(r.forbituid.intValue());
		return rsp;
	}

	/** Where the balloon was flown, then where it was caught. */
	private static RspGetScatterInfo scatter(ReqGetScatterInfo r) {
		RspGetScatterInfo rsp = new RspGetScatterInfo();
		Topic t = st.topic(r.topicid);
		if (t == null) {
			rsp.retcode = big(E_NOTOPIC);
			return rsp;
		}
		int start = Math.max(r.start.intValue(), 0);
		List<long[]> sites = State.page(t.sites, start, r.num);
		for (int i = 0; i < sites.size(); i++) {
			SiteInfo s = new SiteInfo();
			s.id = big(start + i + 1);
			s.lo = big(sites.get(i)[0]);
			s.la = big(sites.get(i)[1]);
			rsp.sitelist.add(s);
		}
		return rsp;
	}

	// ---- topic lists

	private static int topicPage(TopicInfoList out, List<Topic> newestFirst, BigInteger start, BigInteger num) {
		for (Topic t : State.pageNewest(newestFirst, start, num))
			out.add(st.topicInfo(t));
		return newestFirst.size();
	}

	private static List<Topic> level(BigInteger level, boolean pictures) {
		Set<Integer> scenes = st.level(level.intValue());
		return newest(t -> (scenes == null || scenes.contains(t.scene)) && (!pictures || !t.pichw.isEmpty()));
	}

	private static RspGetSpecifyLevelTopicList levelList(ReqGetSpecifyLevelTopicList r) {
		RspGetSpecifyLevelTopicList rsp = new RspGetSpecifyLevelTopicList();
		rsp.total = big(topicPage(rsp.topiclist, level(r.level, false), r.start, r.num));
		return rsp;
	}

	/** The picture wall: balloons with a picture. */
	private static RspGetSpecifyLevelTopicListV2 levelListV2(ReqGetSpecifyLevelTopicListV2 r) {
		RspGetSpecifyLevelTopicListV2 rsp = new RspGetSpecifyLevelTopicListV2();
		rsp.total = big(topicPage(rsp.topiclist, level(r.level, true), r.start, r.num));
		return rsp;
	}

	/** Balloons of the last hours, most liked and commented first. */
	private static RspGetDailyRecommendTopic recommend(ReqGetDailyRecommendTopic r) {
		RspGetDailyRecommendTopic rsp = new RspGetDailyRecommendTopic();
		long since = State.now() - 3600L * st.confInt("recommend.hours");
		List<Topic> l = newest(t -> t.time > since);
		l.sort(Comparator.comparingInt(t -> -(t.likers.size() + t.comments.size())));
		for (Topic t : State.page(l, r.start.intValue(), r.num))
			rsp.topiclist.add(st.topicInfo(t));
		return rsp;
	}

	private static RspGetUserTopicListV3 userTopics(ReqGetUserTopicListV3 r) {
		RspGetUserTopicListV3 rsp = new RspGetUserTopicListV3();
		int uid = r.uid.intValue();
		rsp.total = big(topicPage(rsp.topiclist, newest(t -> t.ownedBy(uid)), r.start, r.num));
		return rsp;
	}

	/** Balloons flown while logged out pass to the account (as their second owner). */
	private static RspTransUserTopic transUserTopic(ReqTransUserTopic r) {
		RspTransUserTopic rsp = new RspTransUserTopic();
		if (st.user(r.touid) == null) {
			rsp.retcode = big(E_USER);
			return rsp;
		}
		for (Object id : r.topicidlist) {
			Topic t = st.topic((BigInteger) id);
			if (t != null && t.uid == r.fromuid.intValue())
				t.second = r.touid.intValue();
		}
		return rsp;
	}

	private static RspReleaseTopic release(ReqReleaseTopic r) {
		RspReleaseTopic rsp = new RspReleaseTopic();
		Topic t = st.topic(r.topicid);
		if (t == null) {
			rsp.retcode = big(E_NOTOPIC);
		} else if (!t.ownedBy(r.uid.intValue())) {
			rsp.retcode = big(E_DENIED);
		} else {
			st.topics.remove(t.id);
			dropFeeds(f -> f.topic == t);
		}
		return rsp;
	}

	// ---- dynamics feed

	private static RspGetFeedInfoList feedList(ReqGetFeedInfoList r) {
		RspGetFeedInfoList rsp = new RspGetFeedInfoList();
		for (Feed f : State.pageNewest(st.feeds.getOrDefault(r.uid.intValue(), List.of()), r.start, r.num)) {
			ECFeedInfo i = new ECFeedInfo();
			i.id = big(f.id);
			i.type = big(f.type);
			i.createtime = big(f.time);
			i.topicinfo = st.topicInfo(f.topic);
			i.commentinfo = st.commentInfo(f.topic, f.comment, f.reply == null ? f.comment.replies : List.of(f.reply));
			rsp.feedlist.add(i);
		}
		return rsp;
	}

	private static RspDelFeedInfo delFeed(ReqDelFeedInfo r) {
		RspDelFeedInfo rsp = new RspDelFeedInfo();
		List<Feed> l = st.feeds.get(r.uid.intValue());
		if (l == null || !l.removeIf(f -> f.id == r.feedid.intValue()))
			rsp.retcode = big(E_NONE);
		return rsp;
	}

	private static RspDelAllFeed delAllFeed(ReqDelAllFeed r) {
		st.feeds.remove(r.uid.intValue());
		return new RspDelAllFeed();
	}
}
