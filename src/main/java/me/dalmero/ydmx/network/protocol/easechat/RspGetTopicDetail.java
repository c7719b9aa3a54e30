/*
 * Holds one response as an ASN.1 SEQUENCE of six elements (a return code, a byte-string message, a
 * nested TopicInfo, two integers and a nested CommentInfoList) and moves it to and from the
 * com.ibm.asn1 encoder and decoder. encode and decode visit the fields in the same fixed order and
 * hand the nested parts to their own encode and decode, so a change to one method must be mirrored
 * in the other. print writes an indented, human-readable dump, and toString captures that dump as
 * a String.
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

public class RspGetTopicDetail implements ASN1Type {

	public BigInteger retcode;
	public byte[] retmsg;
	/**
	 * The nested objects are created up front because decode fills them in place instead of
	 * replacing them. The BigInteger and byte-array fields stay null until decode or a caller sets
	 * them.
	 */
	public TopicInfo topicinfo = new TopicInfo();
	public BigInteger lastreplytime;
	public BigInteger commenttotal;
	public CommentInfoList commentlist = new CommentInfoList();


	/**
	 * Deep Copy Constructor
	 */
	public RspGetTopicDetail(RspGetTopicDetail other) {
		// Sharing the BigInteger references is enough because BigInteger is immutable. retmsg is
		// copied into a fresh array so later edits to either instance stay separate. A null
		// other.retmsg throws NullPointerException.
		this.retcode = other.retcode;
		this.retmsg = new byte[other.retmsg.length];
		System.arraycopy(other.retmsg, 0, this.retmsg, 0, other.retmsg.length);
		this.topicinfo = new TopicInfo(other.topicinfo);
		this.lastreplytime = other.lastreplytime;
		this.commenttotal = other.commenttotal;
		this.commentlist = new CommentInfoList(other.commentlist);
	}

	/**
	 * Default Constructor
	 */
	public RspGetTopicDetail() {
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// The int returned here is the handle that endOf needs after the last field to close this
		// SEQUENCE.
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(retcode);
		enc.encodeOctetString(retmsg);
		topicinfo.encode(enc);
		enc.encodeInteger(lastreplytime);
		enc.encodeInteger(commenttotal);
		commentlist.encode(enc);
		enc.endOf(seq_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		retcode = dec.decodeInteger();
		retmsg = dec.decodeOctetString();
		topicinfo.decode(dec);
		lastreplytime = dec.decodeInteger();
		commenttotal = dec.decodeInteger();
		commentlist.decode(dec);
		dec.endOf(seq_nr);
	}

	/**
	 * With indent 0, field lines start with 2 spaces and the closing brace with none. Nested
	 * objects get indent+2, so at indent 4 the field lines are padded by 6. All BigInteger fields
	 * must be non-null, since their toString is called directly.
	 */
	public void print(PrintStream os, int indent) {
		int i;
		os.println("{ -- SEQUENCE --");
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("retcode = ");
		os.print(retcode.toString());

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("retmsg = ");
		os.print(Hex.toString(retmsg));

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("topicinfo = ");
		topicinfo.print(os, indent + 2);
		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("lastreplytime = ");
		os.print(lastreplytime.toString());

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("commenttotal = ");
		os.print(commenttotal.toString());

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("commentlist = ");
		commentlist.print(os, indent + 2);
		os.println();
		for (i = 0; i < indent; i++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	@Override
	public String toString() {
		// Closing the PrintStream flushes it into the buffer before the bytes become a String in
		// the platform default charset.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}

}
