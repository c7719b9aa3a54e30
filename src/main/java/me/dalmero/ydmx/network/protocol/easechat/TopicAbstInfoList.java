/*
 * Holds TopicAbstInfo items in a Vector and reads and writes them as one ASN.1 SEQUENCE OF. Each
 * element does its own work: encode, decode and print call the matching TopicAbstInfo method in
 * list order. decode appends to what the list already holds, so read into a fresh instance.
 * toString gives the same text that print writes.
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

public class TopicAbstInfoList
	extends
		Vector
	implements
		ASN1Type {

	public TopicAbstInfoList() {
	}

	/**
	 * The new list holds the same element references as arg. An element that is not a
	 * TopicAbstInfo throws ClassCastException.
	 */
	public TopicAbstInfoList(TopicAbstInfoList arg) {
		for (Enumeration e = arg.elements(); e.hasMoreElements();) {
			addElement((TopicAbstInfo) e.nextElement());
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		for (Enumeration e = elements(); e.hasMoreElements();) {
			((TopicAbstInfo) e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		// Reads elements until the decoder reaches the end of the sequence opened above, so an
		// empty sequence adds nothing.
		while (!dec.endOf(seq_of_nr)) {
			TopicAbstInfo tmp = new TopicAbstInfo();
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
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			((TopicAbstInfo) e.nextElement()).print(os, indent + 2);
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
