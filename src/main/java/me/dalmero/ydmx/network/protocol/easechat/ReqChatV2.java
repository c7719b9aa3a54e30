/*
 * Builds and parses one request as an ASN.1 SEQUENCE of ten members: two pairs of an integer and
 * an octet string, a nested ChatData, then five integers. encode and decode walk that order
 * between a sequence open and endOf, and the nested object encodes and decodes itself at its slot.
 * print renders the same order with the nested object indented two further spaces, and toString
 * returns that text.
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
 * Sends one chat message; ReqChat's layout plus replyid and firstchat. A SEQUENCE in declaration
 * order; fields start at 0, empty or a new object (nested members decode in place).
 */
public class ReqChatV2 implements ASN1Type {

	public BigInteger fromuid = BigInteger.ZERO;
	public byte[] fromnick = new byte[0];
	public BigInteger touid = BigInteger.ZERO;
	public byte[] tonick = new byte[0];
	/**
	 * Starts as a new ChatData because encode, decode and print all call methods on it directly;
	 * set to null, each of them would throw NullPointerException.
	 */
	public ChatData chatdata = new ChatData();
	public BigInteger topicuid = BigInteger.ZERO;
	public BigInteger topicid = BigInteger.ZERO;
	public BigInteger commentid = BigInteger.ZERO;
	public BigInteger replyid = BigInteger.ZERO;
	public BigInteger firstchat = BigInteger.ZERO;

	public ReqChatV2() {
	}

	/**
	 * Byte arrays are copied into fresh arrays and chatdata is rebuilt through ChatData's copy
	 * constructor, while the immutable BigIntegers are shared. A null array in arg throws
	 * NullPointerException at its length read.
	 */
	public ReqChatV2(ReqChatV2 arg) {
		this.fromuid = arg.fromuid;
		this.fromnick = new byte[arg.fromnick.length];
		System.arraycopy(arg.fromnick, 0, this.fromnick, 0, arg.fromnick.length);
		this.touid = arg.touid;
		this.tonick = new byte[arg.tonick.length];
		System.arraycopy(arg.tonick, 0, this.tonick, 0, arg.tonick.length);
		this.chatdata = new ChatData(arg.chatdata);
		this.topicuid = arg.topicuid;
		this.topicid = arg.topicid;
		this.commentid = arg.commentid;
		this.replyid = arg.replyid;
		this.firstchat = arg.firstchat;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// The marker from encodeSequence ties this SEQUENCE to the endOf after firstchat; every
		// member between them is part of it.
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.fromuid);
		enc.encodeOctetString(this.fromnick);
		enc.encodeInteger(this.touid);
		enc.encodeOctetString(this.tonick);
		// ChatData writes its own encoding at this point, between tonick and topicuid, so a reader
		// must decode ChatData at the same position.
		this.chatdata.encode(enc);
		enc.encodeInteger(this.topicuid);
		enc.encodeInteger(this.topicid);
		enc.encodeInteger(this.commentid);
		enc.encodeInteger(this.replyid);
		enc.encodeInteger(this.firstchat);
		enc.endOf(seq_nr);
	}

	/**
	 * Integers and octet strings are assigned from the decoder's return value, but chatdata is
	 * filled in place, so its existing object must be present before decode runs.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.fromuid = dec.decodeInteger();
		this.fromnick = dec.decodeOctetString();
		this.touid = dec.decodeInteger();
		this.tonick = dec.decodeOctetString();
		this.chatdata.decode(dec);
		this.topicuid = dec.decodeInteger();
		this.topicid = dec.decodeInteger();
		this.commentid = dec.decodeInteger();
		this.replyid = dec.decodeInteger();
		this.firstchat = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * Prints the header, one line per member after indent+2 spaces with commas on all but the
	 * last, then the closing brace after indent spaces with no newline.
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
		os.print("touid = ");
		os.print(this.touid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("tonick = ");
		os.print(Hex.toString(this.tonick));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("chatdata = ");
		// ChatData prints at indent+2, so with indent 0 its members start after four spaces and
		// its brace after two.
		this.chatdata.print(os, indent + 2);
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
		os.print("firstchat = ");
		os.print(this.firstchat.toString());
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	/**
	 * close flushes the PrintStream so the buffer holds all the printed text before it is
	 * converted to a String.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
