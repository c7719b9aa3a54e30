/*
 * Holds three byte arrays, imei, phonebrand and sdkver, and one integer, os, and writes or reads
 * them as one ASN.1 SEQUENCE: three OCTET STRINGs, then an INTEGER. decode reads the same kinds in
 * the same order, so the order in encode and decode must match. print shows the arrays through
 * Hex.toString and the integer as a number, and toString returns that text.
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
 * ReqRegisPhone plus device details. A SEQUENCE in declaration order; fields start at 0, empty or
 * a new object (nested members decode in place).
 */
public class ReqRegisPhoneV2 implements ASN1Type {

	/**
	 * Each array starts empty rather than null, so the copy constructor can read its length on a
	 * fresh object.
	 */
	public byte[] imei = new byte[0];
	public byte[] phonebrand = new byte[0];
	public byte[] sdkver = new byte[0];
	public BigInteger os = BigInteger.ZERO;

	public ReqRegisPhoneV2() {
	}

	/**
	 * Each array is copied into a new one, so byte changes in either object do not reach the
	 * other; os shares its immutable BigInteger. A null array in arg throws NullPointerException.
	 */
	public ReqRegisPhoneV2(ReqRegisPhoneV2 arg) {
		this.imei = new byte[arg.imei.length];
		System.arraycopy(arg.imei, 0, this.imei, 0, arg.imei.length);
		this.phonebrand = new byte[arg.phonebrand.length];
		System.arraycopy(arg.phonebrand, 0, this.phonebrand, 0, arg.phonebrand.length);
		this.sdkver = new byte[arg.sdkver.length];
		System.arraycopy(arg.sdkver, 0, this.sdkver, 0, arg.sdkver.length);
		this.os = arg.os;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// The three OCTET STRINGs go before the INTEGER, the order decode expects.
		int seq_nr = enc.encodeSequence();
		enc.encodeOctetString(this.imei);
		enc.encodeOctetString(this.phonebrand);
		enc.encodeOctetString(this.sdkver);
		enc.encodeInteger(this.os);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		// Each array is replaced by the one the decoder returns, not filled in place.
		this.imei = dec.decodeOctetString();
		this.phonebrand = dec.decodeOctetString();
		this.sdkver = dec.decodeOctetString();
		this.os = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * The parameter os is the PrintStream and hides the field of the same name, so the field must
	 * be reached as this.os.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("imei = ");
		os.print(Hex.toString(this.imei));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("phonebrand = ");
		os.print(Hex.toString(this.phonebrand));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("sdkver = ");
		os.print(Hex.toString(this.sdkver));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("os = ");
		// Without this. the call would print the PrintStream's own toString instead of the integer
		// field.
		os.print(this.os.toString());
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	/**
	 * Prints at indent 0 into memory; close flushes the stream before the bytes become a String.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
