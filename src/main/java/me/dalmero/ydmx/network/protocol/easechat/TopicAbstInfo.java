/*
 * Holds a twelve-field record as an ASN.1 SEQUENCE. It has seven integers (id, uid, topicid, type,
 * level, globalid, approvetime) followed by five byte strings, revstr0 to revstr4. encode, decode,
 * the copy constructor and print all go through the fields in this one declaration order. Keeping
 * that order the same in all four places is what lets a record round-trip through the encoder and
 * decoder. toString reuses print for a text form.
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
 * Short reference to a topic, as listed by index requests. A SEQUENCE in declaration order;
 * fields start at 0, empty or a new object (nested members decode in place).
 */
public class TopicAbstInfo implements ASN1Type {

	public BigInteger id = BigInteger.ZERO;
	public BigInteger uid = BigInteger.ZERO;
	public BigInteger topicid = BigInteger.ZERO;
	public BigInteger type = BigInteger.ZERO;
	public BigInteger level = BigInteger.ZERO;
	public BigInteger globalid = BigInteger.ZERO;
	public BigInteger approvetime = BigInteger.ZERO;
	public byte[] revstr0 = new byte[0];
	public byte[] revstr1 = new byte[0];
	public byte[] revstr2 = new byte[0];
	public byte[] revstr3 = new byte[0];
	public byte[] revstr4 = new byte[0];

	public TopicAbstInfo() {
	}

	public TopicAbstInfo(TopicAbstInfo arg) {
		// The seven BigIntegers are shared because they are immutable. Each of the five byte
		// arrays is copied into a new array of the same length, so an empty source array gives an
		// empty copy. A null array field in arg throws NullPointerException at its length read.
		this.id = arg.id;
		this.uid = arg.uid;
		this.topicid = arg.topicid;
		this.type = arg.type;
		this.level = arg.level;
		this.globalid = arg.globalid;
		this.approvetime = arg.approvetime;
		this.revstr0 = new byte[arg.revstr0.length];
		System.arraycopy(arg.revstr0, 0, this.revstr0, 0, arg.revstr0.length);
		this.revstr1 = new byte[arg.revstr1.length];
		System.arraycopy(arg.revstr1, 0, this.revstr1, 0, arg.revstr1.length);
		this.revstr2 = new byte[arg.revstr2.length];
		System.arraycopy(arg.revstr2, 0, this.revstr2, 0, arg.revstr2.length);
		this.revstr3 = new byte[arg.revstr3.length];
		System.arraycopy(arg.revstr3, 0, this.revstr3, 0, arg.revstr3.length);
		this.revstr4 = new byte[arg.revstr4.length];
		System.arraycopy(arg.revstr4, 0, this.revstr4, 0, arg.revstr4.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// All seven INTEGERs are written before any OCTET STRING. The wire layout is therefore
		// seven integers then five byte strings, and decode depends on that split. Inserting a
		// field anywhere shifts every later position.
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.id);
		enc.encodeInteger(this.uid);
		enc.encodeInteger(this.topicid);
		enc.encodeInteger(this.type);
		enc.encodeInteger(this.level);
		enc.encodeInteger(this.globalid);
		enc.encodeInteger(this.approvetime);
		enc.encodeOctetString(this.revstr0);
		enc.encodeOctetString(this.revstr1);
		enc.encodeOctetString(this.revstr2);
		enc.encodeOctetString(this.revstr3);
		enc.encodeOctetString(this.revstr4);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		// Each field is assigned as it is read. If the decoder throws at, say, revstr2, then the
		// first seven integers and revstr0 and revstr1 already hold the new values, while revstr2
		// to revstr4 keep their old ones.
		int seq_nr = dec.decodeSequence();
		this.id = dec.decodeInteger();
		this.uid = dec.decodeInteger();
		this.topicid = dec.decodeInteger();
		this.type = dec.decodeInteger();
		this.level = dec.decodeInteger();
		this.globalid = dec.decodeInteger();
		this.approvetime = dec.decodeInteger();
		this.revstr0 = dec.decodeOctetString();
		this.revstr1 = dec.decodeOctetString();
		this.revstr2 = dec.decodeOctetString();
		this.revstr3 = dec.decodeOctetString();
		this.revstr4 = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	/**
	 * Integers print in decimal and the five byte fields through Hex.toString. With indent 2, the
	 * eleven field lines before revstr4 each have 4 leading spaces and end with a comma.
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
		os.print("topicid = ");
		os.print(this.topicid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("type = ");
		os.print(this.type.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("level = ");
		os.print(this.level.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("globalid = ");
		os.print(this.globalid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("approvetime = ");
		os.print(this.approvetime.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("revstr0 = ");
		os.print(Hex.toString(this.revstr0));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("revstr1 = ");
		os.print(Hex.toString(this.revstr1));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("revstr2 = ");
		os.print(Hex.toString(this.revstr2));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("revstr3 = ");
		os.print(Hex.toString(this.revstr3));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("revstr4 = ");
		os.print(Hex.toString(this.revstr4));
		// revstr4 is the last field, so its line ends without a comma, and the closing brace
		// follows at the caller's indent.
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The stream writes into the in-memory buffer. Closing it before reading ensures the full
		// output of print is in baos.
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
