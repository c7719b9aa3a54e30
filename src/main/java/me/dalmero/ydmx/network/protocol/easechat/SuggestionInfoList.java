/*
 * Wraps a raw Vector of SuggestionInfo elements as an ASN.1 SEQUENCE OF, written in list order and
 * read back until the decoder's endOf returns true. SuggestionList embeds one as its last field.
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

public class SuggestionInfoList extends Vector implements ASN1Type {
	public SuggestionInfoList() {
	}

	/**
	 * Adds arg's SuggestionInfo objects themselves, so both lists refer to the same elements.
	 */
	public SuggestionInfoList(SuggestionInfoList arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement(((SuggestionInfo) e.nextElement()));
		}
	}

	public void encode(ASN1Encoder __enc) throws ASN1Exception {
		int __seq_of_nr = __enc.encodeSequenceOf();
		{
			Enumeration e_1 = elements();
			while (e_1.hasMoreElements()) {
				((SuggestionInfo) e_1.nextElement()).encode(__enc);
			}
		}

		__enc.endOf(__seq_of_nr);
	}

	/**
	 * Each decoded element is a new SuggestionInfo appended after any existing elements, so
	 * decoding into a non-empty list keeps the old entries at the front.
	 */
	public void decode(ASN1Decoder __dec) throws ASN1Exception {
		int __seq_of_nr = __dec.decodeSequenceOf();

		while (!__dec.endOf(__seq_of_nr)) {
			SuggestionInfo tmp = new SuggestionInfo();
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
			((SuggestionInfo) e.nextElement()).print(os, indent + 2);
			// A newline is printed only after the last element, so the closing brace, indented by
			// indent spaces, starts on its own line.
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
