/*
 * Encodes and decodes one integer followed by three octet strings as an ASN.1 SEQUENCE in a fixed
 * order. print and toString give an indented text view of the same members, with the octet strings
 * shown as hex.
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
 * Sends feedback; from is text here, unlike ReqEaseChatRegister.from. A SEQUENCE in declaration
 * order; fields start at 0, empty or a new object (nested members decode in place).
 */
public class ReqEaseChatAddSuggestion implements ASN1Type {

	public BigInteger uid = BigInteger.ZERO;
	public byte[] nick = new byte[0];
	public byte[] content = new byte[0];
	public byte[] from = new byte[0];

	public ReqEaseChatAddSuggestion() {
	}

	/**
	 * Each of the three byte arrays is copied into a fresh array so the copy owns its bytes; uid
	 * is an immutable BigInteger and is shared. A null array in arg throws NullPointerException at
	 * its length read.
	 */
	public ReqEaseChatAddSuggestion(ReqEaseChatAddSuggestion arg) {
		this.uid = arg.uid;
		this.nick = new byte[arg.nick.length];
		System.arraycopy(arg.nick, 0, this.nick, 0, arg.nick.length);
		this.content = new byte[arg.content.length];
		System.arraycopy(arg.content, 0, this.content, 0, arg.content.length);
		this.from = new byte[arg.from.length];
		System.arraycopy(arg.from, 0, this.from, 0, arg.from.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// Members are written unconditionally in declaration order; empty arrays go out as
		// zero-length octet strings rather than being left out.
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.uid);
		enc.encodeOctetString(this.nick);
		enc.encodeOctetString(this.content);
		enc.encodeOctetString(this.from);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		// decode assigns each member from the decoder in encode's order, replacing the arrays held
		// before.
		int seq_nr = dec.decodeSequence();
		this.uid = dec.decodeInteger();
		this.nick = dec.decodeOctetString();
		this.content = dec.decodeOctetString();
		this.from = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	/**
	 * Octet strings print through Hex.toString, so text content such as nick or content shows as
	 * hex digits, not characters.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("uid = ");
		os.print(this.uid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("nick = ");
		os.print(Hex.toString(this.nick));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("content = ");
		os.print(Hex.toString(this.content));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("from = ");
		os.print(Hex.toString(this.from));
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	/**
	 * close flushes the PrintStream into the buffer before it is read as a String.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
