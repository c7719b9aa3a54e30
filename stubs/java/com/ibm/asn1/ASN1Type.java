// Replacement of the outside IBM ASN.1 library (own code, written from its callers in this app):
// the contract every message and list class implements.
package com.ibm.asn1;

public interface ASN1Type {

	void encode(ASN1Encoder enc) throws ASN1Exception;

	void decode(ASN1Decoder dec) throws ASN1Exception;
}
