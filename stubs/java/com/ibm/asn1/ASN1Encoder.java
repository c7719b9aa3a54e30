// Replacement of the outside IBM ASN.1 library (own code, written from its callers in this app):
// the encoder interface. Open elements return a handle that endOf closes, innermost first.
package com.ibm.asn1;

import java.math.BigInteger;

public abstract class ASN1Encoder {

	/**
	 * Tag class in the top two bits, tag number below, so makeTag(2, n) is the choice id
	 * Integer.MIN_VALUE + n that the message classes use.
	 */
	public static int makeTag(int tagClass, int tagNumber) {
		return (tagClass << 30) | tagNumber;
	}

	public abstract int encodeSequence() throws ASN1Exception;

	public abstract int encodeSequenceOf() throws ASN1Exception;

	/** Opens a constructed wrapper with the given tag; the wrapped value follows. */
	public abstract int encodeExplicit(int tag) throws ASN1Exception;

	/** Writes nothing: the chosen alternative's own (explicit) tag identifies it. */
	public abstract void encodeChoice(int choiceId, int[] tagList) throws ASN1Exception;

	public abstract void encodeInteger(BigInteger v) throws ASN1Exception;

	public abstract void encodeOctetString(byte[] v) throws ASN1Exception;

	public abstract void endOf(int handle) throws ASN1Exception;
}
