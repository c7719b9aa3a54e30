/*
 * Holds a byte array username and an integer type, and writes or reads them as one ASN.1 SEQUENCE:
 * an OCTET STRING first, then an INTEGER. decode expects the same two kinds in the same order, so
 * swapping the fields on one side makes the decoder meet the wrong kind of element. print shows
 * username through Hex.toString and type as a number, and toString returns that text.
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
 * Asks whether a user name (type 1) or third-party id (type 2) is registered. A SEQUENCE in
 * declaration order; fields start at 0, empty or a new object (nested members decode in place).
 */
public class ReqIsExistUser implements ASN1Type {

	/**
	 * An empty array, not null, so the copy constructor can read its length on a fresh object.
	 */
	public byte[] username = new byte[0];
	public BigInteger type = BigInteger.ZERO;

	public ReqIsExistUser() {
	}

	/**
	 * username gets a new array with the same bytes, while type shares its immutable BigInteger; a
	 * null username in arg throws NullPointerException.
	 */
	public ReqIsExistUser(ReqIsExistUser arg) {
		this.username = new byte[arg.username.length];
		System.arraycopy(arg.username, 0, this.username, 0, arg.username.length);
		this.type = arg.type;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// The OCTET STRING must come before the INTEGER to match the read order in decode.
		int seq_nr = enc.encodeSequence();
		enc.encodeOctetString(this.username);
		enc.encodeInteger(this.type);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		// Takes the array the decoder returns rather than writing into the old one.
		this.username = dec.decodeOctetString();
		this.type = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("username = ");
		// Bytes are shown in hex, not as characters.
		os.print(Hex.toString(this.username));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("type = ");
		os.print(this.type.toString());
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	/**
	 * Close flushes the stream before the buffer is read.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
