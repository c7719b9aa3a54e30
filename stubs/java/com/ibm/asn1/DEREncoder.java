// Replacement of the outside IBM ASN.1 library (own code, written from its callers in this app):
// a DER encoder with definite lengths. Each open element collects its content in its own buffer.
package com.ibm.asn1;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;

public class DEREncoder extends ASN1Encoder {

	private final ByteArrayOutputStream root = new ByteArrayOutputStream();
	private final ArrayList<ByteArrayOutputStream> open = new ArrayList<ByteArrayOutputStream>();
	private final ArrayList<Integer> openTags = new ArrayList<Integer>();

	public DEREncoder() {
	}

	/** The complete encoding of everything written so far. */
	public byte[] toByteArray() {
		return root.toByteArray();
	}

	private ByteArrayOutputStream out() {
		return open.isEmpty() ? root : open.get(open.size() - 1);
	}

	private int open(int tag) {
		openTags.add(tag);
		open.add(new ByteArrayOutputStream());
		return open.size();
	}

	/** Identifier octets; tag numbers above 30 take the multi-byte form. */
	private static void writeTag(ByteArrayOutputStream os, int tag, boolean constructed) {
		int first = ((tag >>> 30) << 6) | (constructed ? 0x20 : 0);
		int n = tag & 0x3FFFFFFF;
		if (n < 31) {
			os.write(first | n);
			return;
		}
		os.write(first | 0x1F);
		int shift = 28;
		while (shift > 0 && (n >>> shift) == 0)
			shift -= 7;
		for (; shift > 0; shift -= 7)
			os.write(0x80 | ((n >>> shift) & 0x7F));
		os.write(n & 0x7F);
	}

	private static void write(ByteArrayOutputStream os, int tag, boolean constructed, byte[] content) {
		writeTag(os, tag, constructed);
		int len = content.length;
		if (len < 128) {
			os.write(len);
		} else {
			int bytes = len > 0xFFFFFF ? 4 : len > 0xFFFF ? 3 : len > 0xFF ? 2 : 1;
			os.write(0x80 | bytes);
			for (int i = bytes - 1; i >= 0; i--)
				os.write(len >>> (8 * i));
		}
		os.write(content, 0, len);
	}

	public int encodeSequence() {
		return open(16);
	}

	public int encodeSequenceOf() {
		return open(16);
	}

	public int encodeExplicit(int tag) {
		return open(tag);
	}

	public void encodeChoice(int choiceId, int[] tagList) throws ASN1Exception {
		for (int t : tagList)
			if (t == choiceId)
				return;
		throw new ASN1Exception("choice " + choiceId + " not in tag list");
	}

	public void encodeInteger(BigInteger v) {
		write(out(), 2, false, v.toByteArray());
	}

	public void encodeOctetString(byte[] v) {
		write(out(), 4, false, v);
	}

	public void endOf(int handle) throws ASN1Exception {
		if (handle != open.size())
			throw new ASN1Exception("endOf " + handle + " but " + open.size() + " open");
		ByteArrayOutputStream content = open.remove(handle - 1);
		int tag = openTags.remove(handle - 1);
		write(out(), tag, true, content.toByteArray());
	}
}
