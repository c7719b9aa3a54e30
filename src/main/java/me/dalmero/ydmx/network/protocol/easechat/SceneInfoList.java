/*
 * Keeps an ordered list of SceneInfo entries in a raw Vector and maps it to an ASN.1 SEQUENCE OF.
 * encode writes each element in list order, and decode reads elements until the decoder reports
 * the end of the sequence. Elements must be SceneInfo, since encode and print cast each one.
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

public class SceneInfoList extends Vector implements ASN1Type {
	public SceneInfoList() {
	}

	/**
	 * Adds the same SceneInfo objects, not copies, so a change to an element shows through both
	 * lists.
	 */
	public SceneInfoList(SceneInfoList arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement(((SceneInfo) e.nextElement()));
		}
	}

	public void encode(ASN1Encoder __enc) throws ASN1Exception {
		int __seq_of_nr = __enc.encodeSequenceOf();
		{
			Enumeration e_1 = elements();
			while (e_1.hasMoreElements()) {
				((SceneInfo) e_1.nextElement()).encode(__enc);
			}
		}

		__enc.endOf(__seq_of_nr);
	}

	public void decode(ASN1Decoder __dec) throws ASN1Exception {
		int __seq_of_nr = __dec.decodeSequenceOf();

		// endOf is checked before each element, so an empty SEQUENCE OF adds nothing. Decoded
		// elements are appended after any already held.
		while (!__dec.endOf(__seq_of_nr)) {
			SceneInfo tmp = new SceneInfo();
			tmp.decode(__dec);
			addElement(tmp);
		}
	}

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
			((SceneInfo) e.nextElement()).print(os, indent + 2);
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
