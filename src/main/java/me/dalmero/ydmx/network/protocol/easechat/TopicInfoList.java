/*
 * Stores TopicInfo items in a Vector and maps the list to an ASN.1 SEQUENCE OF, passing each
 * element in order to TopicInfo's encode, decode or print. Decoding appends, so start from an
 * empty list. The print overloads and toString all produce the same indented text.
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

public class TopicInfoList
	extends
		Vector
	implements
		ASN1Type {

	public TopicInfoList() {
	}

	public TopicInfoList(TopicInfoList arg) {
		for (Enumeration e = arg.elements(); e.hasMoreElements();) {
			addElement((TopicInfo) e.nextElement());
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		for (Enumeration e = elements(); e.hasMoreElements();) {
			((TopicInfo) e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		while (!dec.endOf(seq_of_nr)) {
			// A new TopicInfo is created for each element, so decoded items share no state.
			TopicInfo tmp = new TopicInfo();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		int ii;
		// An empty list prints only this header and then the closing brace on the next line, for
		// example "}" at indent 0.
		os.println("{ -- SEQUENCE OF --");
		for (Enumeration e = elements(); e.hasMoreElements();) {
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			((TopicInfo) e.nextElement()).print(os, indent + 2);
			// Only the last element is followed by a bare line break. The earlier ones get a comma
			// and line break just before the next element.
			if (!e.hasMoreElements())
				os.println();
		}
		for (ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
