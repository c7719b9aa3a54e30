/*
 * Holds the nine fields of one reply message and converts it to and from an ASN.1 SEQUENCE using
 * the com.ibm.asn1 encoder and decoder. encode writes the fields in a fixed order, with integers
 * as INTEGER and byte arrays as OCTET STRING. decode reads them back in that same order, so the
 * two methods must change together. print renders the fields as indented text, and toString
 * captures that text for indent 0.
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

public class RspReportAppInfoV2 implements ASN1Type {
	public RspReportAppInfoV2() {
	}

	/**
	 * Copies each byte array into a new buffer, so the copy owns its arrays. The BigInteger fields
	 * are shared, which BigInteger's immutability permits. A null array in arg throws
	 * NullPointerException.
	 */
	public RspReportAppInfoV2(RspReportAppInfoV2 arg) {
		retcode = arg.retcode;
		retmsg = new byte[arg.retmsg.length];
		System.arraycopy(arg.retmsg, 0, retmsg, 0, arg.retmsg.length);
		currentappver = arg.currentappver;
		updatedesc = new byte[arg.updatedesc.length];
		System.arraycopy(arg.updatedesc, 0, updatedesc, 0, arg.updatedesc.length);
		updatelevel = arg.updatelevel;
		updateurl = new byte[arg.updateurl.length];
		System.arraycopy(arg.updateurl, 0, updateurl, 0, arg.updateurl.length);
		minver = arg.minver;
		revint = arg.revint;
		revstr = new byte[arg.revstr.length];
		System.arraycopy(arg.revstr, 0, revstr, 0, arg.revstr.length);
	}

	public BigInteger retcode;
	public byte[] retmsg;
	public BigInteger currentappver;
	public byte[] updatedesc;
	public BigInteger updatelevel;
	public byte[] updateurl;
	public BigInteger minver;
	public BigInteger revint;
	public byte[] revstr;

	public void encode(ASN1Encoder __enc) throws ASN1Exception {
		// The number returned by encodeSequence identifies the open SEQUENCE and is handed to
		// endOf after the last field to close it.
		int __seq_nr = __enc.encodeSequence();

		__enc.encodeInteger(retcode);
		__enc.encodeOctetString(retmsg);
		__enc.encodeInteger(currentappver);
		__enc.encodeOctetString(updatedesc);
		__enc.encodeInteger(updatelevel);
		__enc.encodeOctetString(updateurl);
		__enc.encodeInteger(minver);
		__enc.encodeInteger(revint);
		__enc.encodeOctetString(revstr);
		__enc.endOf(__seq_nr);
	}

	public void decode(ASN1Decoder __dec) throws ASN1Exception {
		// Each decode call consumes the next element from the stream, so reordering these lines
		// would load values into the wrong members.
		int __seq_nr = __dec.decodeSequence();

		retcode = __dec.decodeInteger();
		retmsg = __dec.decodeOctetString();
		currentappver = __dec.decodeInteger();
		updatedesc = __dec.decodeOctetString();
		updatelevel = __dec.decodeInteger();
		updateurl = __dec.decodeOctetString();
		minver = __dec.decodeInteger();
		revint = __dec.decodeInteger();
		revstr = __dec.decodeOctetString();
		__dec.endOf(__seq_nr);
	}

	/**
	 * Writes each field on its own line, indented by indent + 2 spaces, with integers in decimal
	 * and byte arrays through Hex.toString. The closing brace goes at indent spaces. A null
	 * BigInteger field throws NullPointerException at its toString call.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("retcode = ");
		os.print(retcode.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("retmsg = ");
		os.print(Hex.toString(retmsg));
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("currentappver = ");
		os.print(currentappver.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("updatedesc = ");
		os.print(Hex.toString(updatedesc));
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("updatelevel = ");
		os.print(updatelevel.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("updateurl = ");
		os.print(Hex.toString(updateurl));
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("minver = ");
		os.print(minver.toString());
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
