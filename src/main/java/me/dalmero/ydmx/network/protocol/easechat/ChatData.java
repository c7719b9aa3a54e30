/*
 * Carries one chat message through an ASN.1 encoder and decoder: the sender id and nickname, the
 * receiver id and nickname, a nested list of content items, the creation time, and spare integers
 * and byte strings. encode and decode walk the fields in one fixed order and match them by
 * position. In the middle they hand off to the nested list's own encode and decode, so the list's
 * contents sit inside this SEQUENCE. print and toString give an indented dump for logs.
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
 * One chat message: sender, receiver and content items; createtimes/createtimeus are seconds and
 * microseconds. A SEQUENCE in declaration order; fields start at 0, empty or a new object (nested
 * members decode in place).
 */
public class ChatData implements ASN1Type {

	public BigInteger from = BigInteger.ZERO;
	/**
	 * Nicknames are raw bytes; this class never turns them into text, and print shows them in hex.
	 */
	public byte[] fromnick = new byte[0];
	public BigInteger to = BigInteger.ZERO;
	public byte[] tonick = new byte[0];
	public EaseChatDataInfoList chatdatalist = new EaseChatDataInfoList();
	public BigInteger createtimes = BigInteger.ZERO;
	public BigInteger createtimeus = BigInteger.ZERO;
	public BigInteger revint0 = BigInteger.ZERO;
	public BigInteger revint1 = BigInteger.ZERO;
	public BigInteger revint2 = BigInteger.ZERO;
	public BigInteger revint3 = BigInteger.ZERO;
	public byte[] revstr0 = new byte[0];
	public byte[] revstr1 = new byte[0];
	public byte[] revstr2 = new byte[0];
	public byte[] revstr3 = new byte[0];

	public ChatData() {
	}

	public ChatData(ChatData arg) {
		this.from = arg.from;
		this.fromnick = new byte[arg.fromnick.length];
		System.arraycopy(arg.fromnick, 0, this.fromnick, 0, arg.fromnick.length);
		this.to = arg.to;
		this.tonick = new byte[arg.tonick.length];
		System.arraycopy(arg.tonick, 0, this.tonick, 0, arg.tonick.length);
		// A new list object is built from arg's list, so later in-place decoding into one
		// message's list does not touch the other message's list object.
		this.chatdatalist = new EaseChatDataInfoList(arg.chatdatalist);
		this.createtimes = arg.createtimes;
		this.createtimeus = arg.createtimeus;
		this.revint0 = arg.revint0;
		this.revint1 = arg.revint1;
		this.revint2 = arg.revint2;
		this.revint3 = arg.revint3;
		// Byte arrays are copied, while BigIntegers are shared since they cannot change.
		this.revstr0 = new byte[arg.revstr0.length];
		System.arraycopy(arg.revstr0, 0, this.revstr0, 0, arg.revstr0.length);
		this.revstr1 = new byte[arg.revstr1.length];
		System.arraycopy(arg.revstr1, 0, this.revstr1, 0, arg.revstr1.length);
		this.revstr2 = new byte[arg.revstr2.length];
		System.arraycopy(arg.revstr2, 0, this.revstr2, 0, arg.revstr2.length);
		this.revstr3 = new byte[arg.revstr3.length];
		System.arraycopy(arg.revstr3, 0, this.revstr3, 0, arg.revstr3.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// seq_nr names the SEQUENCE opened here; passing it to endOf after revstr3 closes it.
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.from);
		enc.encodeOctetString(this.fromnick);
		enc.encodeInteger(this.to);
		enc.encodeOctetString(this.tonick);
		// The list writes itself at this position, between tonick and createtimes, and the decoder
		// expects it in the same place.
		this.chatdatalist.encode(enc);
		enc.encodeInteger(this.createtimes);
		enc.encodeInteger(this.createtimeus);
		enc.encodeInteger(this.revint0);
		enc.encodeInteger(this.revint1);
		enc.encodeInteger(this.revint2);
		enc.encodeInteger(this.revint3);
		enc.encodeOctetString(this.revstr0);
		enc.encodeOctetString(this.revstr1);
		enc.encodeOctetString(this.revstr2);
		enc.encodeOctetString(this.revstr3);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.from = dec.decodeInteger();
		this.fromnick = dec.decodeOctetString();
		this.to = dec.decodeInteger();
		this.tonick = dec.decodeOctetString();
		// The list object already in the field is filled rather than replaced, so it must not be
		// null when decode starts.
		this.chatdatalist.decode(dec);
		this.createtimes = dec.decodeInteger();
		this.createtimeus = dec.decodeInteger();
		this.revint0 = dec.decodeInteger();
		this.revint1 = dec.decodeInteger();
		this.revint2 = dec.decodeInteger();
		this.revint3 = dec.decodeInteger();
		this.revstr0 = dec.decodeOctetString();
		this.revstr1 = dec.decodeOctetString();
		this.revstr2 = dec.decodeOctetString();
		this.revstr3 = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("from = ");
		os.print(this.from.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("fromnick = ");
		os.print(Hex.toString(this.fromnick));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("to = ");
		os.print(this.to.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("tonick = ");
		os.print(Hex.toString(this.tonick));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("chatdatalist = ");
		// The list prints itself at indent + 2, so its own closing brace lines up with these field
		// names; the comma after it comes from this method.
		this.chatdatalist.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("createtimes = ");
		os.print(this.createtimes.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("createtimeus = ");
		os.print(this.createtimeus.toString());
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
		// revstr3 is the last field, so it ends with a newline and no comma.
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		// No newline follows the brace, which lets an enclosing print add its comma on the same
		// line.
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	/**
	 * Renders print into memory, using the platform default charset both for writing and for
	 * reading back.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
