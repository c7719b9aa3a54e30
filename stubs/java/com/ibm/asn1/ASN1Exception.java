// Replacement of the outside IBM ASN.1 library (own code, written from its callers in this app):
// the checked exception of encoders and decoders.
package com.ibm.asn1;

public class ASN1Exception extends Exception {

	public ASN1Exception(String msg) {
		super(msg);
	}
}
