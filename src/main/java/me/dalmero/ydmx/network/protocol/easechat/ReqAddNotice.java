/*
 * Holds an eleven-field notice request, integers and byte strings, and maps it to and from an
 * ASN.1 SEQUENCE through encode and decode. print and toString render the fields for reading. The
 * wire layout is only the field order: fromuid, fromnick, touid, topicid, topicuid, commentid,
 * replyid, then the byte strings province, city, detailaddr and greet. encode and decode list them
 * in that same order and must be edited together, because decoding reads each element by position,
 * and a mismatch would put values in the wrong fields or fail.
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
 * Asks touid to become a friend, with a greeting. A SEQUENCE in declaration order; fields start
 * at 0, empty or a new object (nested members decode in place).
 */
public class ReqAddNotice implements ASN1Type {

	public BigInteger fromuid = BigInteger.ZERO;
	public byte[] fromnick = new byte[0];
	public BigInteger touid = BigInteger.ZERO;
	public BigInteger topicid = BigInteger.ZERO;
	public BigInteger topicuid = BigInteger.ZERO;
	public BigInteger commentid = BigInteger.ZERO;
	public BigInteger replyid = BigInteger.ZERO;
	public byte[] province = new byte[0];
	public byte[] city = new byte[0];
	public byte[] detailaddr = new byte[0];
	public byte[] greet = new byte[0];

	public ReqAddNotice() {
	}

	/**
	 * BigInteger fields are shared since they are immutable. The five byte arrays, fromnick,
	 * province, city, detailaddr and greet, are each copied into a fresh array so the copy does
	 * not alias arg's bytes. arg and all of its arrays must be non-null.
	 */
	public ReqAddNotice(ReqAddNotice arg) {
		this.fromuid = arg.fromuid;
		this.fromnick = new byte[arg.fromnick.length];
		System.arraycopy(arg.fromnick, 0, this.fromnick, 0, arg.fromnick.length);
		this.touid = arg.touid;
		this.topicid = arg.topicid;
		this.topicuid = arg.topicuid;
		this.commentid = arg.commentid;
		this.replyid = arg.replyid;
		this.province = new byte[arg.province.length];
		System.arraycopy(arg.province, 0, this.province, 0, arg.province.length);
		this.city = new byte[arg.city.length];
		System.arraycopy(arg.city, 0, this.city, 0, arg.city.length);
		this.detailaddr = new byte[arg.detailaddr.length];
		System.arraycopy(arg.detailaddr, 0, this.detailaddr, 0, arg.detailaddr.length);
		this.greet = new byte[arg.greet.length];
		System.arraycopy(arg.greet, 0, this.greet, 0, arg.greet.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// The handle returned here must be passed to endOf after greet to close the SEQUENCE.
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.fromuid);
		// fromnick is written as an OCTET STRING of raw bytes, so any text encoding is left to
		// whoever fills it.
		enc.encodeOctetString(this.fromnick);
		enc.encodeInteger(this.touid);
		enc.encodeInteger(this.topicid);
		enc.encodeInteger(this.topicuid);
		enc.encodeInteger(this.commentid);
		enc.encodeInteger(this.replyid);
		enc.encodeOctetString(this.province);
		enc.encodeOctetString(this.city);
		enc.encodeOctetString(this.detailaddr);
		enc.encodeOctetString(this.greet);
		enc.endOf(seq_nr);
	}

	/**
	 * Reads the eleven elements in encode's order. A failing call leaves the fields before it
	 * updated and those after it untouched.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.fromuid = dec.decodeInteger();
		this.fromnick = dec.decodeOctetString();
		this.touid = dec.decodeInteger();
		this.topicid = dec.decodeInteger();
		this.topicuid = dec.decodeInteger();
		this.commentid = dec.decodeInteger();
		this.replyid = dec.decodeInteger();
		this.province = dec.decodeOctetString();
		this.city = dec.decodeOctetString();
		this.detailaddr = dec.decodeOctetString();
		this.greet = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	/**
	 * Prints eleven field lines at indent + 2 spaces, with a comma after every line but greet's.
	 * With indent 0 and fromuid 42, the second line is "  fromuid = 42,".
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
		// Byte fields appear as Hex.toString output rather than decoded text.
		os.print(Hex.toString(this.fromnick));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("touid = ");
		os.print(this.touid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("topicid = ");
		os.print(this.topicid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("topicuid = ");
		os.print(this.topicuid.toString());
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
		os.print("province = ");
		os.print(Hex.toString(this.province));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("city = ");
		os.print(Hex.toString(this.city));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("detailaddr = ");
		os.print(Hex.toString(this.detailaddr));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("greet = ");
		os.print(Hex.toString(this.greet));
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	/**
	 * Renders print at indent 0 into memory. Closing the stream flushes it, and the bytes are
	 * turned into a String with the default charset.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
