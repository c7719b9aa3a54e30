// Replacement of the outside IBM ASN.1 library (own code, written from its callers in this app):
// a BER decoder for definite lengths over one encoded value.
package com.ibm.asn1;

import java.math.BigInteger;
import java.util.Arrays;

public class BERDecoder extends ASN1Decoder {

	private final byte[] data;
	private int pos;
	/** End offsets of the open elements; a handle is the depth after opening. */
	private int[] ends = new int[16];
	private int depth;

	public BERDecoder(byte[] data) {
		this.data = data;
	}

	private int limit() {
		return depth == 0 ? data.length : ends[depth - 1];
	}

	private int next() throws ASN1Exception {
		if (pos >= limit())
			throw new ASN1Exception("read past end at " + pos);
		return data[pos++] & 0xFF;
	}

	/** Reads identifier octets: makeTag(class, number), with bit 29 set when constructed. */
	private int readTag() throws ASN1Exception {
		int b = next();
		int n = b & 0x1F;
		if (n == 0x1F) {
			n = 0;
			int c;
			do {
				if (n > 0x3FFFFF)
					throw new ASN1Exception("tag number too large");
				c = next();
				n = (n << 7) | (c & 0x7F);
			} while ((c & 0x80) != 0);
		}
		return makeTag(b >>> 6, n) | ((b & 0x20) << 24);
	}

	/** Reads a definite length and checks that the content fits in the enclosing element. */
	private int readLength() throws ASN1Exception {
		int b = next();
		int len = b;
		if (b >= 0x80) {
			int bytes = b & 0x7F;
			if (bytes == 0 || bytes > 4)
				throw new ASN1Exception("unsupported length form " + b);
			len = 0;
			for (int i = 0; i < bytes; i++)
				len = (len << 8) | next();
		}
		if (len < 0 || len > limit() - pos)
			throw new ASN1Exception("length " + len + " beyond element end");
		return len;
	}

	private int expect(int tag, boolean constructed) throws ASN1Exception {
		int at = pos;
		int got = readTag();
		if (got != (tag | (constructed ? 1 << 29 : 0)))
			throw new ASN1Exception("unexpected tag at " + at);
		return readLength();
	}

	private int open(int tag) throws ASN1Exception {
		int len = expect(tag, true);
		if (depth == ends.length)
			ends = Arrays.copyOf(ends, depth * 2);
		ends[depth++] = pos + len;
		return depth;
	}

	public int decodeSequence() throws ASN1Exception {
		return open(16);
	}

	public int decodeSequenceOf() throws ASN1Exception {
		return open(16);
	}

	public int decodeExplicit(int tag) throws ASN1Exception {
		return open(tag);
	}

	public int decodeChoice(int[] tagList) throws ASN1Exception {
		int at = pos;
		int tag = readTag() & ~(1 << 29);
		pos = at;
		for (int t : tagList)
			if (t == tag)
				return tag;
		throw new ASN1Exception("tag " + tag + " at " + at + " is no alternative");
	}

	public BigInteger decodeInteger() throws ASN1Exception {
		int len = expect(2, false);
		if (len == 0)
			throw new ASN1Exception("empty INTEGER");
		pos += len;
		return new BigInteger(Arrays.copyOfRange(data, pos - len, pos));
	}

	public byte[] decodeOctetString() throws ASN1Exception {
		int len = expect(4, false);
		pos += len;
		return Arrays.copyOfRange(data, pos - len, pos);
	}

	public boolean endOf(int handle) throws ASN1Exception {
		if (handle < 1 || handle > depth)
			throw new ASN1Exception("endOf " + handle + " but " + depth + " open");
		if (pos < ends[handle - 1])
			return false;
		depth = handle - 1;
		return true;
	}
}
