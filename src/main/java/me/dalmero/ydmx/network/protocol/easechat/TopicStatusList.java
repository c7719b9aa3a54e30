/*
 * Keeps TopicStatus items in a Vector and encodes, decodes and prints them as a single ASN.1
 * SEQUENCE OF, in list order, through each element's own methods. decode appends after any
 * existing entries. toString renders the same text as print, starting at indent 0.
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

public class TopicStatusList
	extends
		Vector
	implements
		ASN1Type {

	public TopicStatusList() {
	}

	/**
	 * Copies element references from arg into this list. A non-TopicStatus element throws
	 * ClassCastException.
	 */
	public TopicStatusList(TopicStatusList arg) {
		for (Enumeration e = arg.elements(); e.hasMoreElements();) {
			addElement((TopicStatus) e.nextElement());
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		for (Enumeration e = elements(); e.hasMoreElements();) {
			((TopicStatus) e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		// The loop stops when the decoder reports the end of this sequence, so zero elements are
		// valid.
		while (!dec.endOf(seq_of_nr)) {
			TopicStatus tmp = new TopicStatus();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		int ii;
		os.println("{ -- SEQUENCE OF --");
		for (Enumeration e = elements(); e.hasMoreElements();) {
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			// At indent 2, each element starts 4 spaces in and the closing brace 2 spaces in, so
			// nested lists line up with their parent's fields.
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			((TopicStatus) e.nextElement()).print(os, indent + 2);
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
