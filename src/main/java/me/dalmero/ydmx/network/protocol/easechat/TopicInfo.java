/*
 * Holds one topic as an ASN.1 SEQUENCE of five INTEGERs, six OCTET STRINGs and a nested content
 * list. encode writes them and decode reads them back in exactly the same order, so adding or
 * moving a field means changing both methods together. print renders every field as indented text,
 * with the byte fields in hex, and toString captures that text as a String.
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
 * One topic (balloon). sex and picver are text ("0"/"1", a number), unlike the INTEGER sex of
 * other messages. A SEQUENCE in declaration order; fields start at 0, empty or a new object
 * (nested members decode in place).
 */
public class TopicInfo implements ASN1Type {

	public BigInteger id = BigInteger.ZERO;
	public BigInteger uid = BigInteger.ZERO;
	public BigInteger topicid = BigInteger.ZERO;
	public BigInteger secondowner = BigInteger.ZERO;
	public BigInteger createtime = BigInteger.ZERO;
	public byte[] nick = new byte[0];
	public byte[] sex = new byte[0];
	public byte[] province = new byte[0];
	public byte[] city = new byte[0];
	public byte[] picver = new byte[0];
	public byte[] pichw = new byte[0];
	public EaseChatDataInfoList topiccontentlist = new EaseChatDataInfoList();

	public TopicInfo() {
	}

	/**
	 * Each byte array is copied into a fresh one, so changing a copy's bytes leaves the original
	 * untouched. The BigIntegers are immutable and shared, and the content list is rebuilt through
	 * its own copy constructor.
	 */
	public TopicInfo(TopicInfo arg) {
		this.id = arg.id;
		this.uid = arg.uid;
		this.topicid = arg.topicid;
		this.secondowner = arg.secondowner;
		this.createtime = arg.createtime;
		this.nick = new byte[arg.nick.length];
		System.arraycopy(arg.nick, 0, this.nick, 0, arg.nick.length);
		this.sex = new byte[arg.sex.length];
		System.arraycopy(arg.sex, 0, this.sex, 0, arg.sex.length);
		this.province = new byte[arg.province.length];
		System.arraycopy(arg.province, 0, this.province, 0, arg.province.length);
		this.city = new byte[arg.city.length];
		System.arraycopy(arg.city, 0, this.city, 0, arg.city.length);
		this.picver = new byte[arg.picver.length];
		System.arraycopy(arg.picver, 0, this.picver, 0, arg.picver.length);
		this.pichw = new byte[arg.pichw.length];
		System.arraycopy(arg.pichw, 0, this.pichw, 0, arg.pichw.length);
		this.topiccontentlist = new EaseChatDataInfoList(arg.topiccontentlist);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// All twelve members are written on every call, in declaration order. The content list is
		// encoded inside this sequence before endOf closes it.
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.id);
		enc.encodeInteger(this.uid);
		enc.encodeInteger(this.topicid);
		enc.encodeInteger(this.secondowner);
		enc.encodeInteger(this.createtime);
		enc.encodeOctetString(this.nick);
		enc.encodeOctetString(this.sex);
		enc.encodeOctetString(this.province);
		enc.encodeOctetString(this.city);
		enc.encodeOctetString(this.picver);
		enc.encodeOctetString(this.pichw);
		this.topiccontentlist.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.id = dec.decodeInteger();
		this.uid = dec.decodeInteger();
		this.topicid = dec.decodeInteger();
		this.secondowner = dec.decodeInteger();
		this.createtime = dec.decodeInteger();
		this.nick = dec.decodeOctetString();
		this.sex = dec.decodeOctetString();
		this.province = dec.decodeOctetString();
		this.city = dec.decodeOctetString();
		this.picver = dec.decodeOctetString();
		this.pichw = dec.decodeOctetString();
		// The nested list lies inside this sequence, so it must be read before endOf closes the
		// sequence.
		this.topiccontentlist.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		int ii;
		// Each field line is indented by indent + 2 spaces and ends with a comma, except the last.
		// The closing brace goes at indent with no newline, so the caller decides what follows it.
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("id = ");
		os.print(this.id.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("uid = ");
		os.print(this.uid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("topicid = ");
		os.print(this.topicid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("secondowner = ");
		os.print(this.secondowner.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("createtime = ");
		os.print(this.createtime.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("nick = ");
		// Byte fields are passed through Hex.toString rather than decoded as text, so the output
		// does not depend on a character set.
		os.print(Hex.toString(this.nick));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("sex = ");
		os.print(Hex.toString(this.sex));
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
		os.print("picver = ");
		os.print(Hex.toString(this.picver));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("pichw = ");
		os.print(Hex.toString(this.pichw));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("topiccontentlist = ");
		// The list prints itself at the deeper indent and leaves its closing brace without a
		// newline. The println below ends that line.
		this.topiccontentlist.print(os, indent + 2);
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	/**
	 * Closing the PrintStream flushes it before the buffer is read. baos.toString then decodes the
	 * bytes with the platform's default charset.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
