/*
 * Models one response as an ASN.1 SEQUENCE of five elements: a return code, then three byte
 * strings, then a trailing integer. encode and decode handle the elements in the same order, so
 * any change to one must be copied to the other. print dumps every byte string through
 * Hex.toString, and toString returns that dump.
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

public class RspGetTopicVoice implements ASN1Type {

	public BigInteger retcode;
	public byte[] retmsg;
	public byte[] voicekey;
	public byte[] voicedata;//二进制数组
	public BigInteger voicelen;


	/**
	 * Deep Copy Constructor
	 */
	public RspGetTopicVoice(RspGetTopicVoice other) {
		// Each of the three arrays is copied into a new array of the same length. Any of them
		// being null throws NullPointerException, while the BigIntegers are shared because they
		// are immutable.
		this.retcode = other.retcode;
		this.retmsg = new byte[other.retmsg.length];
		System.arraycopy(other.retmsg, 0, this.retmsg, 0, other.retmsg.length);
		this.voicekey = new byte[other.voicekey.length];
		System.arraycopy(other.voicekey, 0, this.voicekey, 0, other.voicekey.length);
		this.voicedata = new byte[other.voicedata.length];
		System.arraycopy(other.voicedata, 0, this.voicedata, 0, other.voicedata.length);
		this.voicelen = other.voicelen;
	}

	/**
	 * Default Constructor
	 */
	public RspGetTopicVoice() {
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// voicedata is written as a single octet string, and voicelen is a separate integer after
		// it. Nothing here checks that the two agree.
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(retcode);
		enc.encodeOctetString(retmsg);
		enc.encodeOctetString(voicekey);
		enc.encodeOctetString(voicedata);
		enc.encodeInteger(voicelen);
		enc.endOf(seq_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		// Each decodeOctetString result replaces the previous array reference outright. The fields
		// must be read in this order to match encode.
		int seq_nr = dec.decodeSequence();
		retcode = dec.decodeInteger();
		retmsg = dec.decodeOctetString();
		voicekey = dec.decodeOctetString();
		voicedata = dec.decodeOctetString();
		voicelen = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * voicedata is printed in full, so the length of this dump grows with the payload. retcode and
	 * voicelen must be non-null, since their toString is called directly.
	 */
	public void print(PrintStream os, int indent) {
		int i;
		os.println("{ -- SEQUENCE --");
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("retcode = ");
		os.print(retcode.toString());

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("retmsg = ");
		os.print(Hex.toString(retmsg));

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("voicekey = ");
		os.print(Hex.toString(voicekey));

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("voicedata = ");
		os.print(Hex.toString(voicedata));

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("voicelen = ");
		os.print(voicelen.toString());

		os.println();
		for (i = 0; i < indent; i++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	@Override
	public String toString() {
		// The PrintStream is closed to flush its bytes into baos before those bytes are decoded
		// into the returned String.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}

}
