/*
 * Holds one response as an ASN.1 SEQUENCE in which integers and byte strings alternate: return
 * code, message, an integer, a byte string, an integer and a byte string. encode writes the six
 * elements and decode reads them back in that identical order. The order is the only link between
 * the encoded data and the fields. print lists them in an indented block with the byte strings
 * passed through Hex.toString, and toString returns that block as a String.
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

public class RspReportAppInfo implements ASN1Type {

	public BigInteger retcode;
	public byte[] retmsg;
	public BigInteger currentappver;
	public byte[] updatedesc;
	public BigInteger updatelevel;
	public byte[] updateurl;


	/**
	 * Deep Copy Constructor
	 */
	public RspReportAppInfo(RspReportAppInfo other) {
		// The three byte arrays (retmsg, updatedesc and updateurl) are each copied into new
		// arrays, so the copy does not share them. The three BigIntegers are shared because they
		// are immutable. A null array in other throws NullPointerException.
		this.retcode = other.retcode;
		this.retmsg = new byte[other.retmsg.length];
		System.arraycopy(other.retmsg, 0, this.retmsg, 0, other.retmsg.length);
		this.currentappver = other.currentappver;
		this.updatedesc = new byte[other.updatedesc.length];
		System.arraycopy(other.updatedesc, 0, this.updatedesc, 0, other.updatedesc.length);
		this.updatelevel = other.updatelevel;
		this.updateurl = new byte[other.updateurl.length];
		System.arraycopy(other.updateurl, 0, this.updateurl, 0, other.updateurl.length);
	}

	/**
	 * Default Constructor
	 */
	public RspReportAppInfo() {
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// Integers and octet strings alternate in this call order. Swapping two calls would make
		// decode read an integer where a byte string was written.
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(retcode);
		enc.encodeOctetString(retmsg);
		enc.encodeInteger(currentappver);
		enc.encodeOctetString(updatedesc);
		enc.encodeInteger(updatelevel);
		enc.encodeOctetString(updateurl);
		enc.endOf(seq_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		// The decoded values replace every field reference. The element types are read in the same
		// integer/octet-string alternation that encode writes.
		int seq_nr = dec.decodeSequence();
		retcode = dec.decodeInteger();
		retmsg = dec.decodeOctetString();
		currentappver = dec.decodeInteger();
		updatedesc = dec.decodeOctetString();
		updatelevel = dec.decodeInteger();
		updateurl = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	/**
	 * With indent 0, the six field lines are padded by 2 spaces and separated by commas, with none
	 * after updateurl. The closing brace starts at column 0. The BigInteger fields must be
	 * non-null before printing.
	 */
	public void print(PrintStream os, int indent) {
		int i;
		os.println("{ -- SEQUENCE --");
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("retcode = ");
		os.print(retcode.toString());

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("retmsg = ");
		os.print(Hex.toString(retmsg));

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("currentappver = ");
		os.print(currentappver.toString());

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("updatedesc = ");
		os.print(Hex.toString(updatedesc));

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("updatelevel = ");
		os.print(updatelevel.toString());

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("updateurl = ");
		os.print(Hex.toString(updateurl));

		os.println();
		for (i = 0; i < indent; i++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	@Override
	public String toString() {
		// Closing the PrintStream flushes it into baos, whose bytes are then turned into the
		// returned String with the platform default charset.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}

}
