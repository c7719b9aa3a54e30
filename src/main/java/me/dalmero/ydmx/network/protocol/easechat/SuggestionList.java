/*
 * Holds two integers and a SuggestionInfoList and maps them to an ASN.1 SEQUENCE whose last
 * element is a nested SEQUENCE OF. The list encodes and decodes that element itself, inside this
 * sequence's bounds. The default constructor creates the list so decode has an object to fill.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class SuggestionList implements ASN1Type {
	public SuggestionList() {
		suggestionlist = new SuggestionInfoList();
	}

	/**
	 * Builds a new list, but that list holds the same SuggestionInfo objects as arg's.
	 */
	public SuggestionList(SuggestionList arg) {
		curid = arg.curid;
		total = arg.total;
		suggestionlist = new SuggestionInfoList(arg.suggestionlist);
	}

	public BigInteger curid;
	public BigInteger total;
	public SuggestionInfoList suggestionlist;

	public void encode(ASN1Encoder __enc) throws ASN1Exception {
		int __seq_nr = __enc.encodeSequence();

		__enc.encodeInteger(curid);
		__enc.encodeInteger(total);
		suggestionlist.encode(__enc);
		__enc.endOf(__seq_nr);
	}

	public void decode(ASN1Decoder __dec) throws ASN1Exception {
		int __seq_nr = __dec.decodeSequence();

		curid = __dec.decodeInteger();
		total = __dec.decodeInteger();
		// The list reads its elements in place and appends them, so a reused instance keeps
		// elements from an earlier decode.
		suggestionlist.decode(__dec);
		__dec.endOf(__seq_nr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("curid = ");
		os.print(curid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("total = ");
		os.print(total.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("suggestionlist = ");
		// The nested list prints its header right after 'suggestionlist = ' and indents its own
		// content from indent + 2.
		suggestionlist.print(os, indent + 2);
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
