/*
 * Pairs a uid with a PersonalSignInfoList and carries them as one ASN.1 SEQUENCE. The fields are
 * written and read in a fixed order: uid first, then the list. Both fields are public and
 * mandatory. encode and print use uid directly, so set it first.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UserPersonalSign
	implements
		ASN1Type {

	public UserPersonalSign() {
	}

	/**
	 * The BigInteger uid is shared, which is fine because it is immutable. The list is a new
	 * container that holds the same element references.
	 */
	public UserPersonalSign(UserPersonalSign arg) {
		uid = arg.uid;
		personalsignlist = new PersonalSignInfoList(arg.personalsignlist);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(uid);
		personalsignlist.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		uid = dec.decodeInteger();
		// Fills the existing list by appending. The list starts empty on a new instance.
		personalsignlist.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("uid = ");
		os.print(uid.toString());
		os.println(','); // mandatory field;
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("personalsignlist = ");
		// The nested list prints at indent + 2, so its closing brace lines up with the field
		// names.
		personalsignlist.print(os, indent + 2);
		os.println();
		for (ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

	/** Mandatory field: uid */
	public BigInteger uid;

	/** Mandatory field: personalsignlist */
	public PersonalSignInfoList personalsignlist = new PersonalSignInfoList();
}
