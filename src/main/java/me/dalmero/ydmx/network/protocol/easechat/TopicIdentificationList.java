/*
 * Wraps a Vector of TopicIdentification items as an ASN.1 SEQUENCE OF, so the whole list encodes,
 * decodes and prints as one value. Each element uses its own TopicIdentification methods, in list
 * order. decode adds to the current contents rather than replacing them. toString captures the
 * text that print writes.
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

public class TopicIdentificationList
	extends
		Vector
	implements
		ASN1Type {

	public TopicIdentificationList() {
	}

	public TopicIdentificationList(TopicIdentificationList arg) {
		for (Enumeration e = arg.elements(); e.hasMoreElements();) {
			addElement((TopicIdentification) e.nextElement());
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// The number from encodeSequenceOf must go back to endOf once every element is written, so
		// that the encoder can close this sequence.
		int seq_of_nr = enc.encodeSequenceOf();
		for (Enumeration e = elements(); e.hasMoreElements();) {
			((TopicIdentification) e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		while (!dec.endOf(seq_of_nr)) {
			TopicIdentification tmp = new TopicIdentification();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		int ii;
		os.println("{ -- SEQUENCE OF --");
		// With two elements at indent 0, this prints the header line, then each element indented
		// by 2 spaces. The first element ends with a comma and line break, and the last ends with
		// a bare line break. A closing brace follows with no indent.
		for (Enumeration e = elements(); e.hasMoreElements();) {
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			((TopicIdentification) e.nextElement()).print(os, indent + 2);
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
