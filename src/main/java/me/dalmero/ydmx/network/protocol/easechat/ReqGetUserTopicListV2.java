/*
 * Holds four integers, uid, type, start and num, and writes or reads them as one ASN.1 SEQUENCE in
 * that order. The call sequence matches ReqGetUserTopicListV3 field for field, so equal values
 * give the same layout. The plain ReqGetUserTopicList lacks type, so its messages are shorter by
 * one integer and are not interchangeable with this one. print renders the fields as indented text
 * and toString returns it.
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
 * As ReqGetUserTopicListV3. A SEQUENCE in declaration order; fields start at 0, empty or a new
 * object (nested members decode in place).
 */
public class ReqGetUserTopicListV2 implements ASN1Type {

	/**
	 * Each field defaults to 0 and is encoded as 0 if left unset.
	 */
	public BigInteger uid = BigInteger.ZERO;
	public BigInteger type = BigInteger.ZERO;
	public BigInteger start = BigInteger.ZERO;
	public BigInteger num = BigInteger.ZERO;

	public ReqGetUserTopicListV2() {
	}

	/**
	 * Shallow copy; BigInteger values cannot be changed, so the two objects stay independent.
	 */
	public ReqGetUserTopicListV2(ReqGetUserTopicListV2 arg) {
		this.uid = arg.uid;
		this.type = arg.type;
		this.start = arg.start;
		this.num = arg.num;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// encodeSequence opens the SEQUENCE, and its return value identifies it to endOf.
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.uid);
		enc.encodeInteger(this.type);
		enc.encodeInteger(this.start);
		enc.encodeInteger(this.num);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		// type is read second; a decoder that reads start here would take the type value as the
		// start.
		this.uid = dec.decodeInteger();
		this.type = dec.decodeInteger();
		this.start = dec.decodeInteger();
		this.num = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * Example with indent 0: four field lines of 2 spaces each, commas after uid, type and start,
	 * then a closing brace with no newline.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("uid = ");
		os.print(this.uid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("type = ");
		os.print(this.type.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("start = ");
		os.print(this.start.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("num = ");
		os.print(this.num.toString());
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	/**
	 * close flushes the PrintStream before the buffer's bytes are turned into a String.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
