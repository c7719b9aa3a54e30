/*
 * Carries a source user id, a target user id and a nested ECIntList of topic ids, encoded and
 * decoded as one ASN.1 SEQUENCE, with an indented text form. The list is handled by its own
 * encode, decode and print calls at the end of the sequence.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Moves topics from one user id to another. A SEQUENCE in declaration order; fields start at 0,
 * empty or a new object (nested members decode in place).
 */
public class ReqTransUserTopic implements ASN1Type {

	public BigInteger fromuid = BigInteger.ZERO;
	public BigInteger touid = BigInteger.ZERO;
	public ECIntList topicidlist = new ECIntList();

	public ReqTransUserTopic() {
	}

	public ReqTransUserTopic(ReqTransUserTopic arg) {
		this.fromuid = arg.fromuid;
		this.touid = arg.touid;
		// The copy gets its own list object. Because decode writes into topicidlist in place,
		// sharing arg's list would let a decode into the copy alter the object that arg still
		// holds.
		this.topicidlist = new ECIntList(arg.topicidlist);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.fromuid);
		enc.encodeInteger(this.touid);
		// The list is the last element and is written before endOf closes the outer sequence.
		// decode reads it at the same position, so reordering here without reordering decode
		// breaks the layout.
		this.topicidlist.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.fromuid = dec.decodeInteger();
		this.touid = dec.decodeInteger();
		this.topicidlist.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("fromuid = ");
		os.print(this.fromuid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("touid = ");
		os.print(this.touid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("topicidlist = ");
		// The nested list is printed with indent + 2, lining up with the field names of this
		// sequence.
		this.topicidlist.print(os, indent + 2);
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
