/*
 * Holds one record of four integers and a byte array and maps it to and from an ASN.1 SEQUENCE.
 * decode reads the fields in the same order encode writes them: id, lo, la, revint, revstr. print
 * renders them as indented text, which SiteInfoList uses for each element, and toString returns
 * that text for indent 0.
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

public class SiteInfo implements ASN1Type {
	public SiteInfo() {
	}

	/**
	 * Only revstr is copied into a new array; the BigInteger fields can be shared because
	 * BigInteger is immutable.
	 */
	public SiteInfo(SiteInfo arg) {
		id = arg.id;
		lo = arg.lo;
		la = arg.la;
		revint = arg.revint;
		revstr = new byte[arg.revstr.length];
		System.arraycopy(arg.revstr, 0, revstr, 0, arg.revstr.length);
	}

	public BigInteger id;
	public BigInteger lo;
	public BigInteger la;
	public BigInteger revint;
	public byte[] revstr;

	public void encode(ASN1Encoder __enc) throws ASN1Exception {
		int __seq_nr = __enc.encodeSequence();

		__enc.encodeInteger(id);
		__enc.encodeInteger(lo);
		__enc.encodeInteger(la);
		__enc.encodeInteger(revint);
		__enc.encodeOctetString(revstr);
		__enc.endOf(__seq_nr);
	}

	public void decode(ASN1Decoder __dec) throws ASN1Exception {
		int __seq_nr = __dec.decodeSequence();

		id = __dec.decodeInteger();
		lo = __dec.decodeInteger();
		la = __dec.decodeInteger();
		revint = __dec.decodeInteger();
		revstr = __dec.decodeOctetString();
		__dec.endOf(__seq_nr);
	}

	/**
	 * For indent 0 the output is '{ -- SEQUENCE --', then five lines indented two spaces, such as
	 * 'id = 7,', with no comma after revstr, and finally '}' with no newline.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("id = ");
		os.print(id.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("lo = ");
		os.print(lo.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("la = ");
		os.print(la.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("revint = ");
		os.print(revint.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("revstr = ");
		os.print(Hex.toString(revstr));
		os.println();
		for (ii = 0; ii < indent; ++ii)
		os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream __baos = new ByteArrayOutputStream();
		PrintStream __ps = new PrintStream(__baos);
		print(__ps);
		__ps.close();
		return __baos.toString();
	}

}
