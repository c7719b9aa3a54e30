/*
 * Wraps a single BatchTopicCounterInfoList member in an ASN.1 SEQUENCE, handing the encoder,
 * decoder and print stream to that member's own methods. Encoding writes this sequence around the
 * member's encoding, and decoding reads into the existing member rather than building a new one.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Fetches the counters of several topics. A SEQUENCE in declaration order; fields start at 0,
 * empty or a new object (nested members decode in place).
 */
public class ReqGetTopicCounterBatch implements ASN1Type {

	/**
	 * decode and print call methods on this member directly, so it must not be null when either
	 * runs.
	 */
	public BatchTopicCounterInfoList batchcounterlist = new BatchTopicCounterInfoList();

	public ReqGetTopicCounterBatch() {
	}

	/**
	 * Hands arg's list to BatchTopicCounterInfoList's copy constructor instead of sharing the
	 * reference, so the copy holds its own list object.
	 */
	public ReqGetTopicCounterBatch(ReqGetTopicCounterBatch arg) {
		this.batchcounterlist = new BatchTopicCounterInfoList(arg.batchcounterlist);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		this.batchcounterlist.encode(enc);
		enc.endOf(seq_nr);
	}

	/**
	 * Decodes into the object already held in batchcounterlist, so the member needs to exist
	 * before decode is called.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.batchcounterlist.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("batchcounterlist = ");
		// Passes indent + 2 so the nested lines sit one level deeper; the nested print leaves its
		// closing brace without a line end, and the println that follows ends that line.
		this.batchcounterlist.print(os, indent + 2);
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
