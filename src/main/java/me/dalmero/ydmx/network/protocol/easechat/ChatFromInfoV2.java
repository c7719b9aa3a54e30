/*
 * Holds one ASN.1 value as public fields and converts it both ways through the com.ibm.asn1
 * encoder and decoder. encode and decode walk the same ten members in the same order: they open a
 * sequence, write or read each member, then close it with the handle the open call returned. The
 * topicinfo and commentinfo members pass the same encoder or decoder to their own encode and
 * decode, so their bytes sit inline inside this sequence. print renders an indented text dump, and
 * toString captures that dump as a string.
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
 * Where a chat started (topic and comment); ChatFromInfo's fields in the same order plus fromsex.
 * Travels DER-encoded in a chat item of type 5. A SEQUENCE in declaration order; fields start at
 * 0, empty or a new object (nested members decode in place).
 */
public class ChatFromInfoV2 implements ASN1Type {

	public byte[] sentence = new byte[0];
	public BigInteger fromuid = BigInteger.ZERO;
	public BigInteger touid = BigInteger.ZERO;
	public BigInteger topicuid = BigInteger.ZERO;
	public BigInteger topicid = BigInteger.ZERO;
	public BigInteger commentid = BigInteger.ZERO;
	public BigInteger replyid = BigInteger.ZERO;
	public TopicInfo topicinfo = new TopicInfo();
	public CommentInfo commentinfo = new CommentInfo();
	public BigInteger fromsex = BigInteger.ZERO;

	public ChatFromInfoV2() {
	}

	/**
	 * Copies arg deeply enough that later changes to arg do not show here. sentence gets a fresh
	 * array, and the two nested members are rebuilt through their own copy constructors. The
	 * BigInteger fields are shared, which is harmless because BigInteger is immutable. A null arg,
	 * or a null sentence in arg, throws NullPointerException at the first dereference.
	 */
	public ChatFromInfoV2(ChatFromInfoV2 arg) {
		this.sentence = new byte[arg.sentence.length];
		System.arraycopy(arg.sentence, 0, this.sentence, 0, arg.sentence.length);
		this.fromuid = arg.fromuid;
		this.touid = arg.touid;
		this.topicuid = arg.topicuid;
		this.topicid = arg.topicid;
		this.commentid = arg.commentid;
		this.replyid = arg.replyid;
		this.topicinfo = new TopicInfo(arg.topicinfo);
		this.commentinfo = new CommentInfo(arg.commentinfo);
		this.fromsex = arg.fromsex;
	}

	/**
	 * Field order here is the wire order and must match decode exactly. Inserting, dropping or
	 * moving a member changes the bytes and breaks any reader that expects this layout.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeOctetString(this.sentence);
		enc.encodeInteger(this.fromuid);
		enc.encodeInteger(this.touid);
		enc.encodeInteger(this.topicuid);
		enc.encodeInteger(this.topicid);
		enc.encodeInteger(this.commentid);
		enc.encodeInteger(this.replyid);
		// The nested members write their own SEQUENCE into the same encoder, so they must stay
		// between replyid and fromsex, as here.
		this.topicinfo.encode(enc);
		this.commentinfo.encode(enc);
		enc.encodeInteger(this.fromsex);
		enc.endOf(seq_nr);
	}

	/**
	 * Reads in the order encode writes. The integers and sentence are replaced with freshly
	 * decoded values. topicinfo and commentinfo keep their object identity and are overwritten in
	 * place, so any other holder of those two objects sees the new values. If the decoder throws
	 * midway, fields read before the failure keep their new values and the rest keep their old
	 * ones.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.sentence = dec.decodeOctetString();
		this.fromuid = dec.decodeInteger();
		this.touid = dec.decodeInteger();
		this.topicuid = dec.decodeInteger();
		this.topicid = dec.decodeInteger();
		this.commentid = dec.decodeInteger();
		this.replyid = dec.decodeInteger();
		this.topicinfo.decode(dec);
		this.commentinfo.decode(dec);
		this.fromsex = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * Writes a brace-delimited dump. It prints the opening line, then each member on its own line
	 * indented by indent + 2 spaces, with a trailing comma after every member but the last. The
	 * closing brace comes last, at indent spaces, with no newline after it. Byte arrays print as
	 * hex via Hex.toString and integers print in decimal. With indent 0, fields start at column 2,
	 * topicinfo's own fields start at column 4, and its closing brace sits at column 2.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("sentence = ");
		os.print(Hex.toString(this.sentence));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("fromuid = ");
		os.print(this.fromuid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("touid = ");
		os.print(this.touid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("topicuid = ");
		os.print(this.topicuid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("topicid = ");
		os.print(this.topicid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("commentid = ");
		os.print(this.commentid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("replyid = ");
		os.print(this.replyid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("topicinfo = ");
		// Passing indent + 2 lines the nested closing brace up with this object's field names. The
		// nested print ends without a newline, so the comma that follows lands right after its
		// brace.
		this.topicinfo.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("commentinfo = ");
		this.commentinfo.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("fromsex = ");
		os.print(this.fromsex.toString());
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	/**
	 * Runs print at indent 0 into an in-memory stream. Closing the PrintStream flushes it before
	 * the bytes are turned into a String with the platform default charset.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
