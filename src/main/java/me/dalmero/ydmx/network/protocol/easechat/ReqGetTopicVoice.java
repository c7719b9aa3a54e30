/*
 * Holds one byte array, voicekey, and writes or reads it as the only member of an ASN.1 SEQUENCE,
 * as an OCTET STRING. print shows the bytes through Hex.toString and toString returns that text.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Fetches the voice data of a topic. A SEQUENCE in declaration order; fields start at 0, empty or
 * a new object (nested members decode in place).
 */
public class ReqGetTopicVoice implements ASN1Type {

	/**
	 * Starts as an empty array rather than null, so the copy constructor can read its length on a
	 * fresh object.
	 */
	public byte[] voicekey = new byte[0];

	public ReqGetTopicVoice() {
	}

	/**
	 * Allocates a new array and copies the bytes, so later writes into either object's array do
	 * not show in the other; a null arg.voicekey throws NullPointerException.
	 */
	public ReqGetTopicVoice(ReqGetTopicVoice arg) {
		this.voicekey = new byte[arg.voicekey.length];
		System.arraycopy(arg.voicekey, 0, this.voicekey, 0, arg.voicekey.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeOctetString(this.voicekey);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		// Replaces the array reference with the one the decoder returns instead of filling the old
		// array.
		this.voicekey = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("voicekey = ");
		// The bytes are shown through Hex.toString rather than as characters.
		os.print(Hex.toString(this.voicekey));
		os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	/**
	 * Close flushes the stream so the buffer holds the whole rendering.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
