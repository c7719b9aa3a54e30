// Replacement of the outside IBM ASN.1 library (own code, written from its callers in this app):
// the decoder interface, mirror of ASN1Encoder.
package com.ibm.asn1;

import java.math.BigInteger;

public abstract class ASN1Decoder {

	/** Same values as ASN1Encoder.makeTag. */
	public static int makeTag(int tagClass, int tagNumber) {
		return ASN1Encoder.makeTag(tagClass, tagNumber);
	}

	public abstract int decodeSequence() throws ASN1Exception;

	public abstract int decodeSequenceOf() throws ASN1Exception;

	public abstract int decodeExplicit(int tag) throws ASN1Exception;

	/**
	 * Returns the tag of the next element if it is in tagList, without consuming it; the
	 * following decodeExplicit reads it.
	 */
	public abstract int decodeChoice(int[] tagList) throws ASN1Exception;

	public abstract BigInteger decodeInteger() throws ASN1Exception;

	/** Never null; an empty string gives an empty array. */
	public abstract byte[] decodeOctetString() throws ASN1Exception;

	/**
	 * True, and the element is closed, once all content of the element opened by handle has been
	 * read; false, with nothing changed, while content remains.
	 */
	public abstract boolean endOf(int handle) throws ASN1Exception;
}
