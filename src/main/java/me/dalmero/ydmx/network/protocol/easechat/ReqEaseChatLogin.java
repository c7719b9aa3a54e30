/*
 * Builds and parses one request as an ASN.1 SEQUENCE of eight members, mostly octet strings with
 * two integers at the fifth and seventh positions. encode and decode walk the members in one fixed
 * order, so both must change together. print renders the same order as indented text, and toString
 * buffers that text into a String.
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
 * Account login; the device fields in ReqReportAppInfoV2's order. A SEQUENCE in declaration
 * order; fields start at 0, empty or a new object (nested members decode in place).
 */
public class ReqEaseChatLogin implements ASN1Type {

	public byte[] username = new byte[0];
	public byte[] verifystr = new byte[0];
	public byte[] checksum = new byte[0];
	public byte[] sdkver = new byte[0];
	/**
	 * This field shares its name with print's PrintStream parameter, so inside print the field
	 * must be reached as this.os.
	 */
	public BigInteger os = BigInteger.ZERO;
	public byte[] phonebrand = new byte[0];
	public BigInteger appver = BigInteger.ZERO;
	public byte[] imei = new byte[0];

	public ReqEaseChatLogin() {
	}

	/**
	 * All six byte arrays are copied into fresh arrays so the copy owns its bytes; os and appver
	 * are immutable BigIntegers and are shared. A null array in arg throws NullPointerException at
	 * its length read.
	 */
	public ReqEaseChatLogin(ReqEaseChatLogin arg) {
		this.username = new byte[arg.username.length];
		System.arraycopy(arg.username, 0, this.username, 0, arg.username.length);
		this.verifystr = new byte[arg.verifystr.length];
		System.arraycopy(arg.verifystr, 0, this.verifystr, 0, arg.verifystr.length);
		this.checksum = new byte[arg.checksum.length];
		System.arraycopy(arg.checksum, 0, this.checksum, 0, arg.checksum.length);
		this.sdkver = new byte[arg.sdkver.length];
		System.arraycopy(arg.sdkver, 0, this.sdkver, 0, arg.sdkver.length);
		this.os = arg.os;
		this.phonebrand = new byte[arg.phonebrand.length];
		System.arraycopy(arg.phonebrand, 0, this.phonebrand, 0, arg.phonebrand.length);
		this.appver = arg.appver;
		this.imei = new byte[arg.imei.length];
		System.arraycopy(arg.imei, 0, this.imei, 0, arg.imei.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// The marker from encodeSequence closes this SEQUENCE at endOf; the two integers sit among
		// the octet strings, and a reader must expect each member's type at exactly that position.
		int seq_nr = enc.encodeSequence();
		enc.encodeOctetString(this.username);
		enc.encodeOctetString(this.verifystr);
		enc.encodeOctetString(this.checksum);
		enc.encodeOctetString(this.sdkver);
		enc.encodeInteger(this.os);
		enc.encodeOctetString(this.phonebrand);
		enc.encodeInteger(this.appver);
		enc.encodeOctetString(this.imei);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		// Each member is assigned from the decoder's return value in encode's order, so a stream
		// with a different member order will not fill the fields as written.
		int seq_nr = dec.decodeSequence();
		this.username = dec.decodeOctetString();
		this.verifystr = dec.decodeOctetString();
		this.checksum = dec.decodeOctetString();
		this.sdkver = dec.decodeOctetString();
		this.os = dec.decodeInteger();
		this.phonebrand = dec.decodeOctetString();
		this.appver = dec.decodeInteger();
		this.imei = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	/**
	 * Here os is the PrintStream parameter, which hides the field of the same name; every output
	 * call goes to the parameter. All six octet strings print as hex, and the two integers print
	 * in decimal.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("username = ");
		os.print(Hex.toString(this.username));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("verifystr = ");
		os.print(Hex.toString(this.verifystr));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("checksum = ");
		os.print(Hex.toString(this.checksum));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("sdkver = ");
		os.print(Hex.toString(this.sdkver));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("os = ");
		// this.os is the integer field, printed in decimal into the os stream.
		os.print(this.os.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("phonebrand = ");
		os.print(Hex.toString(this.phonebrand));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("appver = ");
		os.print(this.appver.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("imei = ");
		os.print(Hex.toString(this.imei));
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	/**
	 * close flushes the PrintStream into the buffer before its bytes are read as a String in the
	 * platform default charset.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
