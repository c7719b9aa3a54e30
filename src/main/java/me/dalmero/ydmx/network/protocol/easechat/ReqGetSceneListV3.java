/*
 * Carries three integers followed by two byte strings between an object and an ASN.1 SEQUENCE
 * through the caller's encoder or decoder, and prints them with the bytes shown through
 * Hex.toString. The integers come first and the two OCTET STRINGs last, in the same order in
 * encode and decode. The copy constructor gives the copy its own byte arrays, while the integers
 * are shared.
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
 * Fetches a page of scenes of a place. A SEQUENCE in declaration order; fields start at 0, empty
 * or a new object (nested members decode in place).
 */
public class ReqGetSceneListV3 implements ASN1Type {

	public BigInteger uid = BigInteger.ZERO;
	public BigInteger start = BigInteger.ZERO;
	public BigInteger num = BigInteger.ZERO;
	/**
	 * Raw bytes, not a String; whoever fills this picks the character encoding, and print shows
	 * the bytes through Hex rather than as text.
	 */
	public byte[] province = new byte[0];
	public byte[] city = new byte[0];

	public ReqGetSceneListV3() {
	}

	public ReqGetSceneListV3(ReqGetSceneListV3 arg) {
		this.uid = arg.uid;
		this.start = arg.start;
		this.num = arg.num;
		// Allocates fresh arrays and copies into them, so changing a byte in the copy leaves arg
		// untouched; a null array in arg throws NullPointerException at length.
		this.province = new byte[arg.province.length];
		System.arraycopy(arg.province, 0, this.province, 0, arg.province.length);
		this.city = new byte[arg.city.length];
		System.arraycopy(arg.city, 0, this.city, 0, arg.city.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.uid);
		enc.encodeInteger(this.start);
		enc.encodeInteger(this.num);
		// The two OCTET STRINGs follow the three INTEGERs; an empty array is still written as an
		// element, so the sequence always holds five members.
		enc.encodeOctetString(this.province);
		enc.encodeOctetString(this.city);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.uid = dec.decodeInteger();
		this.start = dec.decodeInteger();
		this.num = dec.decodeInteger();
		// The decoder's arrays replace the fields outright rather than being copied into the old
		// ones.
		this.province = dec.decodeOctetString();
		this.city = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("uid = ");
		os.print(this.uid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("start = ");
		os.print(this.start.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("num = ");
		os.print(this.num.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("province = ");
		// Hex.toString is applied to the bytes, so an empty array prints through it as well, never
		// as text.
		os.print(Hex.toString(this.province));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("city = ");
		os.print(Hex.toString(this.city));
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
