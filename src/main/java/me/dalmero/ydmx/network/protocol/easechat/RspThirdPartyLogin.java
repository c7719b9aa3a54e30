/*
 * Holds a seven-field reply in an ASN.1 SEQUENCE. It contains retcode, retmsg, uid, auth, nick,
 * sex and username, where three fields are BigInteger and four are byte arrays. encode and decode
 * list the fields in the same order and alternate between integer and octet-string calls, so the
 * position of each field on the wire fixes its type. print lists every field on its own indented
 * line, and toString reuses print to build a String.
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

/**
 * Reply to ReqThirdPartyLogin. A SEQUENCE in declaration order; fields start at 0, empty or a new
 * object (nested members decode in place).
 */
public class RspThirdPartyLogin implements ASN1Type {

	public BigInteger retcode = BigInteger.ZERO;
	public byte[] retmsg = new byte[0];
	public BigInteger uid = BigInteger.ZERO;
	public byte[] auth = new byte[0];
	public byte[] nick = new byte[0];
	public BigInteger sex = BigInteger.ZERO;
	public byte[] username = new byte[0];

	public RspThirdPartyLogin() {
	}

	public RspThirdPartyLogin(RspThirdPartyLogin arg) {
		// The four byte arrays (retmsg, auth, nick, username) are each copied into a new array.
		// The three BigIntegers (retcode, uid, sex) are shared, because they are immutable. A null
		// array field in arg throws NullPointerException here.
		this.retcode = arg.retcode;
		this.retmsg = new byte[arg.retmsg.length];
		System.arraycopy(arg.retmsg, 0, this.retmsg, 0, arg.retmsg.length);
		this.uid = arg.uid;
		this.auth = new byte[arg.auth.length];
		System.arraycopy(arg.auth, 0, this.auth, 0, arg.auth.length);
		this.nick = new byte[arg.nick.length];
		System.arraycopy(arg.nick, 0, this.nick, 0, arg.nick.length);
		this.sex = arg.sex;
		this.username = new byte[arg.username.length];
		System.arraycopy(arg.username, 0, this.username, 0, arg.username.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.retcode);
		enc.encodeOctetString(this.retmsg);
		enc.encodeInteger(this.uid);
		enc.encodeOctetString(this.auth);
		enc.encodeOctetString(this.nick);
		enc.encodeInteger(this.sex);
		enc.encodeOctetString(this.username);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		// Fields are assigned as they are read, so a failure after uid leaves retcode, retmsg and
		// uid updated and the remaining fields unchanged.
		int seq_nr = dec.decodeSequence();
		this.retcode = dec.decodeInteger();
		this.retmsg = dec.decodeOctetString();
		this.uid = dec.decodeInteger();
		this.auth = dec.decodeOctetString();
		this.nick = dec.decodeOctetString();
		this.sex = dec.decodeInteger();
		this.username = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	/**
	 * Integers print in decimal through toString, and byte arrays print through Hex.toString. With
	 * indent 0 the first field line is "  retcode = 0,".
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("retcode = ");
		os.print(this.retcode.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("retmsg = ");
		os.print(Hex.toString(this.retmsg));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("uid = ");
		os.print(this.uid.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("auth = ");
		os.print(Hex.toString(this.auth));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("nick = ");
		os.print(Hex.toString(this.nick));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("sex = ");
		os.print(this.sex.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("username = ");
		os.print(Hex.toString(this.username));
		// The last field ends its line without a comma, matching the separator rule used for the
		// fields before it.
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
