/*
 * Reply consisting of a result code and a byte message, sent and received as one ASN.1 SEQUENCE.
 * encode and decode share one field order, the integer first, and print renders both fields, with
 * toString capturing that output as a String.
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

/**
 * Reply to ReqOpTopicLevel. A SEQUENCE in declaration order; fields start at 0, empty or a new
 * object (nested members decode in place).
 */
public class RspOpTopicLevel implements ASN1Type {

	public BigInteger retcode = BigInteger.ZERO;
	public byte[] retmsg = new byte[0];

	public RspOpTopicLevel() {
	}

	public RspOpTopicLevel(RspOpTopicLevel arg) {
		this.retcode = arg.retcode;
		this.retmsg = new byte[arg.retmsg.length];
		System.arraycopy(arg.retmsg, 0, this.retmsg, 0, arg.retmsg.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// encodeSequence's return value is held so endOf closes the matching SEQUENCE once both
		// fields are written.
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.retcode);
		enc.encodeOctetString(this.retmsg);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.retcode = dec.decodeInteger();
		this.retmsg = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	/**
	 * Example at indent 4: "{ -- SEQUENCE --", then field lines indented six spaces, then the
	 * brace after four spaces with no newline; the opening line gets no indent, so it can follow
	 * text such as "topiclist = " on a parent's line.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("retcode = ");
		os.print(this.retcode.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("retmsg = ");
		os.print(Hex.toString(this.retmsg));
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
