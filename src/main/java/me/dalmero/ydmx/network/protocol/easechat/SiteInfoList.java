/*
 * Wraps a raw Vector of SiteInfo records as an ASN.1 SEQUENCE OF. encode writes the elements in
 * list order between encodeSequenceOf and endOf. decode creates and appends a new SiteInfo for
 * each element until endOf reports the end.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class SiteInfoList extends Vector implements ASN1Type {
	public SiteInfoList() {
	}

	/**
	 * Shares element objects with arg rather than copying them.
	 */
	public SiteInfoList(SiteInfoList arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement(((SiteInfo) e.nextElement()));
		}
	}

	public void encode(ASN1Encoder __enc) throws ASN1Exception {
		int __seq_of_nr = __enc.encodeSequenceOf();
		{
			Enumeration e_1 = elements();
			while (e_1.hasMoreElements()) {
				((SiteInfo) e_1.nextElement()).encode(__enc);
			}
		}

		__enc.endOf(__seq_of_nr);
	}

	public void decode(ASN1Decoder __dec) throws ASN1Exception {
		int __seq_of_nr = __dec.decodeSequenceOf();

		while (!__dec.endOf(__seq_of_nr)) {
			SiteInfo tmp = new SiteInfo();
			tmp.decode(__dec);
			addElement(tmp);
		}
	}

	/**
	 * A comma goes before every element except the first, and only the last element gets a plain
	 * newline. Two elements print as '{ -- SEQUENCE OF --', '  {...},', '  {...}', '}', and an
	 * empty list prints only the header line and '}'.
	 */
	public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		int ii;
		while (e.hasMoreElements()) {
			if (!nonePrinted)
			os.println(',');
			nonePrinted = false;
			for (ii = 0; ii < indent + 2; ++ii)
			os.print(' ');
			((SiteInfo) e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements())
			os.println();
		}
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
