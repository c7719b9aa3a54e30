/*
 * Keeps one comment's integers and byte strings, a nested content list and a raw reply blob, and
 * converts them through the com.ibm.asn1 encoder and decoder as one sequence in field order.
 * commentcontentlist is encoded inline by handing it the same encoder or decoder. replylist, by
 * contrast, is written as opaque octets, so the list inside it is never parsed or checked here.
 * The copy constructor, print and toString all work from the same eleven fields.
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
 * One comment. replylist is an OCTET STRING holding the DER of a CommentInfoList (the replies);
 * its default is the DER of an empty list. A SEQUENCE in declaration order; fields start at 0,
 * empty or a new object (nested members decode in place).
 */
public class CommentInfo implements ASN1Type {

	public BigInteger id = BigInteger.ZERO;
	public BigInteger uid = BigInteger.ZERO;
	public byte[] nick = new byte[0];
	public BigInteger sex = BigInteger.ZERO;
	public byte[] province = new byte[0];
	public byte[] city = new byte[0];
	public BigInteger createtime = BigInteger.ZERO;
	public BigInteger updown = BigInteger.ZERO;
	public BigInteger commentstatus = BigInteger.ZERO;
	public EaseChatDataInfoList commentcontentlist = new EaseChatDataInfoList();
	/**
	 * Stored already encoded. Code that wants the replies must decode these bytes separately. Code
	 * that sets this field must supply a complete encoded list, because encode wraps the bytes in
	 * an octet string without inspecting them.
	 */
	public byte[] replylist = new byte[] { 0x30, 0x00 };

	public CommentInfo() {
	}

	/**
	 * Each byte array, including replylist, is cloned into a new array, and commentcontentlist
	 * goes through its own copy constructor. The BigInteger fields are shared because they are
	 * immutable. The copy therefore never shares an array or the content list with arg. A null arg
	 * or a null array in arg throws NullPointerException.
	 */
	public CommentInfo(CommentInfo arg) {
		this.id = arg.id;
		this.uid = arg.uid;
		this.nick = new byte[arg.nick.length];
		System.arraycopy(arg.nick, 0, this.nick, 0, arg.nick.length);
		this.sex = arg.sex;
		this.province = new byte[arg.province.length];
		System.arraycopy(arg.province, 0, this.province, 0, arg.province.length);
		this.city = new byte[arg.city.length];
		System.arraycopy(arg.city, 0, this.city, 0, arg.city.length);
		this.createtime = arg.createtime;
		this.updown = arg.updown;
		this.commentstatus = arg.commentstatus;
		this.commentcontentlist = new EaseChatDataInfoList(arg.commentcontentlist);
		this.replylist = new byte[arg.replylist.length];
		System.arraycopy(arg.replylist, 0, this.replylist, 0, arg.replylist.length);
	}

	/**
	 * Writes the eleven members in declaration order, and decode must read them the same way.
	 * Moving commentcontentlist or replylist changes the wire layout of every type here that
	 * embeds a CommentInfo, such as ECFeedInfo and ChatFromInfoV2.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.id);
		enc.encodeInteger(this.uid);
		enc.encodeOctetString(this.nick);
		enc.encodeInteger(this.sex);
		enc.encodeOctetString(this.province);
		enc.encodeOctetString(this.city);
		enc.encodeInteger(this.createtime);
		enc.encodeInteger(this.updown);
		enc.encodeInteger(this.commentstatus);
		this.commentcontentlist.encode(enc);
		enc.encodeOctetString(this.replylist);
		enc.endOf(seq_nr);
	}

	/**
	 * commentcontentlist is decoded into the existing list object, so anything else holding that
	 * list sees the new content. replylist takes whatever octets arrive, even an empty array, and
	 * is not checked to hold a valid list.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.id = dec.decodeInteger();
		this.uid = dec.decodeInteger();
		this.nick = dec.decodeOctetString();
		this.sex = dec.decodeInteger();
		this.province = dec.decodeOctetString();
		this.city = dec.decodeOctetString();
		this.createtime = dec.decodeInteger();
		this.updown = dec.decodeInteger();
		this.commentstatus = dec.decodeInteger();
		this.commentcontentlist.decode(dec);
		this.replylist = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	/**
	 * Uses the same layout as the other types: fields at indent + 2, a comma after every field but
	 * the last, and the closing brace at indent with no newline.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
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
		os.print("nick = ");
		os.print(Hex.toString(this.nick));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("sex = ");
		os.print(this.sex.toString());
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
		os.print("createtime = ");
		os.print(this.createtime.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("updown = ");
		os.print(this.updown.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("commentstatus = ");
		os.print(this.commentstatus.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("commentcontentlist = ");
		this.commentcontentlist.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("replylist = ");
		// Prints the reply blob as raw hex rather than as a nested structure, so a default object
		// shows its two initializer bytes here.
		os.print(Hex.toString(this.replylist));
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	/**
	 * Captures print at indent 0 into memory. close flushes the stream before the bytes become a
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
