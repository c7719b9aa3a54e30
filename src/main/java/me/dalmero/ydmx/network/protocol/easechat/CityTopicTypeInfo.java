/*
 * Pairs a city byte string with an integer and moves them through the com.ibm.asn1 encoder and
 * decoder as one sequence, city first. print and toString give a hex-and-decimal text dump of the
 * two members.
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
 * Topic type of one city. A SEQUENCE in declaration order; fields start at 0, empty or a new
 * object (nested members decode in place).
 */
public class CityTopicTypeInfo implements ASN1Type {

	public byte[] city = new byte[0];
	public BigInteger type = BigInteger.ZERO;

	public CityTopicTypeInfo() {
	}

	/**
	 * Gives the copy its own city array, so edits to either array stay separate. type is shared,
	 * which is fine for an immutable BigInteger. A null arg or a null arg.city throws
	 * NullPointerException.
	 */
	public CityTopicTypeInfo(CityTopicTypeInfo arg) {
		this.city = new byte[arg.city.length];
		System.arraycopy(arg.city, 0, this.city, 0, arg.city.length);
		this.type = arg.type;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeOctetString(this.city);
		enc.encodeInteger(this.type);
		enc.endOf(seq_nr);
	}

	/**
	 * Must read city and then type, mirroring encode. Any other order would not match what encode
	 * wrote.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.city = dec.decodeOctetString();
		this.type = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * With indent 0 the output is the opening line, then city and type each indented two spaces,
	 * then a bare closing brace with no trailing newline.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("city = ");
		os.print(Hex.toString(this.city));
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

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
