/*
 * Holds the same four members as RspGetSpecifyLevelTopicList: a result code, a raw message, a
 * total count and a TopicInfoList, sent as one ASN.1 SEQUENCE. encode writes them in that order
 * between encodeSequence and endOf, decode reads them back in the same order, and print lists them
 * for toString.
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
 * Reply to ReqGetSpecifyLevelTopicListV2. A SEQUENCE in declaration order; fields start at 0,
 * empty or a new object (nested members decode in place).
 */
public class RspGetSpecifyLevelTopicListV2 implements ASN1Type {

	public BigInteger retcode = BigInteger.ZERO;
	public byte[] retmsg = new byte[0];
	public BigInteger total = BigInteger.ZERO;
	public TopicInfoList topiclist = new TopicInfoList();

	public RspGetSpecifyLevelTopicListV2() {
	}

	/**
	 * A null arg or a null arg.retmsg throws NullPointerException. Otherwise retmsg is copied into
	 * a new array, and total and retcode are shared as immutable BigIntegers.
	 */
	public RspGetSpecifyLevelTopicListV2(RspGetSpecifyLevelTopicListV2 arg) {
		this.retcode = arg.retcode;
		this.retmsg = new byte[arg.retmsg.length];
		System.arraycopy(arg.retmsg, 0, this.retmsg, 0, arg.retmsg.length);
		this.total = arg.total;
		this.topiclist = new TopicInfoList(arg.topiclist);
	}

	/**
	 * Writes total as an INTEGER after retmsg and before topiclist, inside the SEQUENCE whose
	 * number endOf closes.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.retcode);
		enc.encodeOctetString(this.retmsg);
		enc.encodeInteger(this.total);
		this.topiclist.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.retcode = dec.decodeInteger();
		this.retmsg = dec.decodeOctetString();
		this.total = dec.decodeInteger();
		this.topiclist.decode(dec);
		dec.endOf(seq_nr);
	}

	/**
	 * With indent 2, the four member lines start with four spaces, topiclist is printed with
	 * indent 4, and the brace gets two spaces with no newline after it.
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
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("total = ");
		os.print(this.total.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("topiclist = ");
		this.topiclist.print(os, indent + 2);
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
