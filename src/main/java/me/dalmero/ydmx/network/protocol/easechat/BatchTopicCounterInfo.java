/*
 * Carries one topic's id, uid and comment count, plus six spare integers and two spare byte
 * strings, through an ASN.1 encoder and decoder. encode and decode walk the fields in one fixed
 * order and match them by position. A field that is added, removed or moved must therefore change
 * both methods. print writes an indented dump, which toString captures into a string.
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
 * Counters of one topic in a batch request and its reply. A SEQUENCE in declaration order; fields
 * start at 0, empty or a new object (nested members decode in place).
 */
public class BatchTopicCounterInfo implements ASN1Type {

	public BigInteger topicid = BigInteger.ZERO;
	public BigInteger topicuid = BigInteger.ZERO;
	public BigInteger commentnum = BigInteger.ZERO;
	public BigInteger revint0 = BigInteger.ZERO;
	public BigInteger revint1 = BigInteger.ZERO;
	public BigInteger revint2 = BigInteger.ZERO;
	public BigInteger revint3 = BigInteger.ZERO;
	public BigInteger revint4 = BigInteger.ZERO;
	public BigInteger revint5 = BigInteger.ZERO;
	public byte[] revstr0 = new byte[0];
	public byte[] revstr1 = new byte[0];

	public BatchTopicCounterInfo() {
	}

	/**
	 * BigInteger values are shared, which is harmless since they are immutable; the byte arrays
	 * are copied, so changing one object's arrays leaves the other's alone.
	 */
	public BatchTopicCounterInfo(BatchTopicCounterInfo arg) {
		this.topicid = arg.topicid;
		this.topicuid = arg.topicuid;
		this.commentnum = arg.commentnum;
		this.revint0 = arg.revint0;
		this.revint1 = arg.revint1;
		this.revint2 = arg.revint2;
		this.revint3 = arg.revint3;
		this.revint4 = arg.revint4;
		this.revint5 = arg.revint5;
		this.revstr0 = new byte[arg.revstr0.length];
		System.arraycopy(arg.revstr0, 0, this.revstr0, 0, arg.revstr0.length);
		this.revstr1 = new byte[arg.revstr1.length];
		System.arraycopy(arg.revstr1, 0, this.revstr1, 0, arg.revstr1.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// seq_nr is the handle of the opened SEQUENCE; endOf must receive it after the last field
		// to close that same SEQUENCE.
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.topicid);
		enc.encodeInteger(this.topicuid);
		enc.encodeInteger(this.commentnum);
		enc.encodeInteger(this.revint0);
		enc.encodeInteger(this.revint1);
		enc.encodeInteger(this.revint2);
		enc.encodeInteger(this.revint3);
		enc.encodeInteger(this.revint4);
		enc.encodeInteger(this.revint5);
		enc.encodeOctetString(this.revstr0);
		enc.encodeOctetString(this.revstr1);
		enc.endOf(seq_nr);
	}

	/**
	 * Replaces every field with what the decoder reads; a failure throws ASN1Exception, possibly
	 * after some fields were already overwritten.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.topicid = dec.decodeInteger();
		this.topicuid = dec.decodeInteger();
		this.commentnum = dec.decodeInteger();
		this.revint0 = dec.decodeInteger();
		this.revint1 = dec.decodeInteger();
		this.revint2 = dec.decodeInteger();
		this.revint3 = dec.decodeInteger();
		this.revint4 = dec.decodeInteger();
		this.revint5 = dec.decodeInteger();
		this.revstr0 = dec.decodeOctetString();
		this.revstr1 = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	/**
	 * indent is the column of the opening line. Each field line is indented two spaces more, and
	 * the closing brace goes back to indent with no newline after it, so an enclosing print can
	 * append a comma.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("topicid = ");
		os.print(this.topicid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("topicuid = ");
		os.print(this.topicuid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("commentnum = ");
		os.print(this.commentnum.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("revint0 = ");
		os.print(this.revint0.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("revint1 = ");
		os.print(this.revint1.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("revint2 = ");
		os.print(this.revint2.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("revint3 = ");
		os.print(this.revint3.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("revint4 = ");
		os.print(this.revint4.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("revint5 = ");
		os.print(this.revint5.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("revstr0 = ");
		os.print(Hex.toString(this.revstr0));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("revstr1 = ");
		os.print(Hex.toString(this.revstr1));
		// The last field ends with a plain newline instead of a comma.
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	/**
	 * The PrintStream writes into the byte buffer with the platform's default charset, and
	 * baos.toString decodes with that same default.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
