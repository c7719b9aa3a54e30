/*
 * Stores a notice's sender, a nested TopicInfo, place strings, a greeting and a time, and converts
 * them into and out of one ASN.1 sequence through the com.ibm.asn1 encoder and decoder. The nested
 * topic is encoded inline between fromsex and province by handing it the same encoder or decoder,
 * so it needs no separate buffer. encode and decode list the eight members in one fixed order that
 * both sides must share. print and toString give a readable dump of the same members.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * A friend notice about a topic; it carries what ReqAddNotice sent. Travels DER-encoded in a chat
 * item of type 8. A SEQUENCE in declaration order; fields start at 0, empty or a new object
 * (nested members decode in place).
 */
public class ECNoticeInfo implements ASN1Type {

	public BigInteger fromuid = BigInteger.ZERO;
	public byte[] fromnick = new byte[0];
	public BigInteger fromsex = BigInteger.ZERO;
	public TopicInfo topicinfo = new TopicInfo();
	public byte[] province = new byte[0];
	public byte[] city = new byte[0];
	public byte[] greet = new byte[0];
	public BigInteger createtime = BigInteger.ZERO;

	public ECNoticeInfo() {
	}

	/**
	 * fromnick, province, city and greet each get a new array, and topicinfo gets a new object
	 * from its copy constructor, so edits to the copy do not reach arg. fromuid, fromsex and
	 * createtime are shared immutable BigIntegers. A null arg, or a null array in arg, throws
	 * NullPointerException.
	 */
	public ECNoticeInfo(ECNoticeInfo arg) {
		this.fromuid = arg.fromuid;
		this.fromnick = new byte[arg.fromnick.length];
		System.arraycopy(arg.fromnick, 0, this.fromnick, 0, arg.fromnick.length);
		this.fromsex = arg.fromsex;
		this.topicinfo = new TopicInfo(arg.topicinfo);
		this.province = new byte[arg.province.length];
		System.arraycopy(arg.province, 0, this.province, 0, arg.province.length);
		this.city = new byte[arg.city.length];
		System.arraycopy(arg.city, 0, this.city, 0, arg.city.length);
		this.greet = new byte[arg.greet.length];
		System.arraycopy(arg.greet, 0, this.greet, 0, arg.greet.length);
		this.createtime = arg.createtime;
	}

	/**
	 * The wire order is fromuid, fromnick, fromsex, topic, province, city, greet, createtime, and
	 * decode must match it. For example, swapping province and city on one side only would still
	 * decode, since both are octet strings, but would silently exchange the two values.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.fromuid);
		enc.encodeOctetString(this.fromnick);
		enc.encodeInteger(this.fromsex);
		this.topicinfo.encode(enc);
		enc.encodeOctetString(this.province);
		enc.encodeOctetString(this.city);
		enc.encodeOctetString(this.greet);
		enc.encodeInteger(this.createtime);
		enc.endOf(seq_nr);
	}

	/**
	 * topicinfo is overwritten in place, while the byte arrays are replaced by new ones from the
	 * decoder. Arrays obtained from this object before the call therefore still hold the old
	 * bytes.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.fromuid = dec.decodeInteger();
		this.fromnick = dec.decodeOctetString();
		this.fromsex = dec.decodeInteger();
		this.topicinfo.decode(dec);
		this.province = dec.decodeOctetString();
		this.city = dec.decodeOctetString();
		this.greet = dec.decodeOctetString();
		this.createtime = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * Byte fields print as hex via Hex.toString, so fields such as greet appear as raw bytes
	 * rather than characters. The nested topic prints two spaces deeper, and its closing brace is
	 * followed directly by a comma.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("fromuid = ");
		os.print(this.fromuid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("fromnick = ");
		os.print(Hex.toString(this.fromnick));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("fromsex = ");
		os.print(this.fromsex.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("topicinfo = ");
		this.topicinfo.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("province = ");
		os.print(Hex.toString(this.province));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("city = ");
		os.print(Hex.toString(this.city));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("greet = ");
		os.print(Hex.toString(this.greet));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("createtime = ");
		os.print(this.createtime.toString());
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	/**
	 * Captures print at indent 0 in memory; close flushes the stream before the bytes become a
	 * String in the platform default charset.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
