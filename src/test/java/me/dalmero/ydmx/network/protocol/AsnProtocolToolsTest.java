/*
 * Builds an add-topic request with UTF-8 text, a negative longitude and data items of 12-odd, 300
 * and 70000 bytes. AsnProtocolTools encodes it into a packet, which the BER decoder reads back so
 * every field can be compared. The same packet then tests is_pkg_complete. Judged by the
 * assertions, that method returns 0 while more bytes are needed, the first packet's length when it
 * is whole, and -1 when a packet's or the next packet's first byte is not the expected tag.
 */
package me.dalmero.ydmx.network.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.asn1.BERDecoder;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV5;
import me.dalmero.ydmx.utils.SiyuTools;

/** A request with nested lists survives encoding and decoding; packets are cut right. */
@RunWith(RobolectricTestRunner.class)
public class AsnProtocolToolsTest {

	private static final int ADD_TOPIC_V5 = -2147465475;

	/**
	 * Sets every field of the item, so each one can be compared after decoding.
	 */
	private static EaseChatDataInfo item(int type, byte[] data, int revint) {
		EaseChatDataInfo info = new EaseChatDataInfo();
		info.type = BigInteger.valueOf(type);
		info.data = data;
		info.revint = BigInteger.valueOf(revint);
		// Empty, so the decoded copy must have length 0.
		info.revstr = "".getBytes();
		return info;
	}

	private static byte[] bytes(int n, int seed) {
		byte[] b = new byte[n];
		// Fills with i * 31 + seed, truncated to a byte. For example, i = 9 and seed 7 give 286,
		// stored as 30. Different seeds make the two blobs differ, so swapped items would fail.
		for (int i = 0; i < n; i++)
			b[i] = (byte) (i * 31 + seed);
		return b;
	}

	private static byte[] topicPacket() {
		ReqAddTopicV5 req = new ReqAddTopicV5();
		req.uid = BigInteger.valueOf(70001);
		req.province = "广东".getBytes(StandardCharsets.UTF_8);
		req.city = "深圳".getBytes(StandardCharsets.UTF_8);
		req.detailaddr = "南山区 科技园".getBytes(StandardCharsets.UTF_8);
		req.la = BigInteger.valueOf(2254679);
		req.lo = BigInteger.valueOf(-11395663); // west of Greenwich: a negative INTEGER
		req.topiccontentlist.add(item(0, "你好 balloon".getBytes(StandardCharsets.UTF_8), 0));
		req.topiccontentlist.add(item(1, bytes(300, 7), 0)); // two length bytes
		req.topiccontentlist.add(item(2, bytes(70000, 3), 12)); // three length bytes
		// The application context is passed in. The version in the header is checked against its
		// version code.
		return AsnProtocolTools.getEasechatMsgByType(ADD_TOPIC_V5, req, RuntimeEnvironment.getApplication());
	}

	@Test
	public void addTopicRequestDecodesWithEveryField() throws Exception {
		byte[] packet = topicPacket();
		YdmxMsg msg = new YdmxMsg();
		msg.decode(new BERDecoder(packet));

		assertEquals(BigInteger.ZERO, msg.seq);
		// The header version is the app's version code with bit 0x10000 set. For example, version
		// code 5 gives 65541.
		assertEquals(SiyuTools.getAppVersionCode(RuntimeEnvironment.getApplication()) | 0x10000, msg.ver.intValue());
		assertEquals(ADD_TOPIC_V5, msg.body.easechatpkt.choiceId);
		ReqAddTopicV5 got = msg.body.easechatpkt.reqaddtopicv5;
		assertEquals(70001, got.uid.intValue());
		assertEquals("广东", new String(got.province, StandardCharsets.UTF_8));
		assertEquals("深圳", new String(got.city, StandardCharsets.UTF_8));
		assertEquals("南山区 科技园", new String(got.detailaddr, StandardCharsets.UTF_8));
		assertEquals(2254679, got.la.intValue());
		assertEquals(-11395663, got.lo.intValue());
		// createtime is never set in topicPacket, and it decodes as zero.
		assertEquals(BigInteger.ZERO, got.createtime);
		assertEquals(3, got.topiccontentlist.size());
		EaseChatDataInfo text = (EaseChatDataInfo) got.topiccontentlist.get(0);
		EaseChatDataInfo pic = (EaseChatDataInfo) got.topiccontentlist.get(1);
		EaseChatDataInfo voice = (EaseChatDataInfo) got.topiccontentlist.get(2);
		assertEquals("你好 balloon", new String(text.data, StandardCharsets.UTF_8));
		assertEquals(1, pic.type.intValue());
		assertArrayEquals(bytes(300, 7), pic.data);
		assertEquals(2, voice.type.intValue());
		assertEquals(12, voice.revint.intValue());
		assertArrayEquals(bytes(70000, 3), voice.data);
		assertEquals(0, voice.revstr.length);
	}

	@Test
	public void packetsAreCutAtTheirBerLength() {
		byte[] packet = topicPacket();
		int n = packet.length;
		// split in two: the first part (header included) waits for more, the whole is complete
		assertEquals(0, AsnProtocolTools.is_pkg_complete(Arrays.copyOf(packet, 3)));
		assertEquals(0, AsnProtocolTools.is_pkg_complete(Arrays.copyOf(packet, n / 2)));
		assertEquals(n, AsnProtocolTools.is_pkg_complete(packet));
		// two back to back: the first one's length
		byte[] two = Arrays.copyOf(packet, 2 * n);
		System.arraycopy(packet, 0, two, n, n);
		// With two whole packets back to back, only the first one's length n comes back, not 2n.
		assertEquals(n, AsnProtocolTools.is_pkg_complete(two));
		// a short-form packet followed by part of the next one
		byte[] small = { 0x30, 0x03, 0x02, 0x01, 0x05, 0x30, 0x03 };
		// Two header bytes plus the three content bytes the length gives make 5. The trailing 0x30
		// 0x03 counts as the valid start of the next packet.
		assertEquals(5, AsnProtocolTools.is_pkg_complete(small));
		// a bad first byte, and a bad byte where the next packet should start
		byte[] bad = packet.clone();
		bad[0] = 0x31;
		assertEquals(-1, AsnProtocolTools.is_pkg_complete(bad));
		// The first packet is intact, yet the wrong byte at offset n still gives -1.
		two[n] = 0x02;
		assertEquals(-1, AsnProtocolTools.is_pkg_complete(two));
	}
}
