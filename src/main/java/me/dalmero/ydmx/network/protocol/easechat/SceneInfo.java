/*
 * Holds thirteen fields describing one entry and maps it to and from an ASN.1 SEQUENCE;
 * SceneInfoList encodes and decodes a run of these. Integers travel as INTEGER and byte arrays as
 * OCTET STRING. decode must read the fields in exactly the order encode writes them: type, desc,
 * pickey, the six integers from createtime to revint2, then the four byte arrays. print lays the
 * same fields out as indented text with no trailing newline, so a containing list can add its own
 * separator after the closing brace.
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

public class SceneInfo implements ASN1Type {
	public SceneInfo() {
	}

	/**
	 * Allocates fresh arrays for the six byte fields and copies their contents. The BigInteger
	 * fields are shared, since BigInteger is immutable. Any null array in arg makes its length
	 * lookup throw NullPointerException.
	 */
	public SceneInfo(SceneInfo arg) {
		type = arg.type;
		desc = new byte[arg.desc.length];
		System.arraycopy(arg.desc, 0, desc, 0, arg.desc.length);
		pickey = new byte[arg.pickey.length];
		System.arraycopy(arg.pickey, 0, pickey, 0, arg.pickey.length);
		createtime = arg.createtime;
		starttime = arg.starttime;
		endtime = arg.endtime;
		rwconf = arg.rwconf;
		revint1 = arg.revint1;
		revint2 = arg.revint2;
		tips = new byte[arg.tips.length];
		System.arraycopy(arg.tips, 0, tips, 0, arg.tips.length);
		sortflag = new byte[arg.sortflag.length];
		System.arraycopy(arg.sortflag, 0, sortflag, 0, arg.sortflag.length);
		revstr2 = new byte[arg.revstr2.length];
		System.arraycopy(arg.revstr2, 0, revstr2, 0, arg.revstr2.length);
		revstr3 = new byte[arg.revstr3.length];
		System.arraycopy(arg.revstr3, 0, revstr3, 0, arg.revstr3.length);
	}

	public BigInteger type;
	public byte[] desc;
	public byte[] pickey;
	public BigInteger createtime;
	public BigInteger starttime;
	public BigInteger endtime;
	public BigInteger rwconf;
	public BigInteger revint1;
	public BigInteger revint2;
	public byte[] tips;
	public byte[] sortflag;
	public byte[] revstr2;
	public byte[] revstr3;

	/**
	 * The field sequence here is the wire layout. Adding or moving a field means editing encode,
	 * decode, print and the copy constructor together, at the same position in each.
	 */
	public void encode(ASN1Encoder __enc) throws ASN1Exception {
		int __seq_nr = __enc.encodeSequence();

		__enc.encodeInteger(type);
		__enc.encodeOctetString(desc);
		__enc.encodeOctetString(pickey);
		__enc.encodeInteger(createtime);
		__enc.encodeInteger(starttime);
		__enc.encodeInteger(endtime);
		__enc.encodeInteger(rwconf);
		__enc.encodeInteger(revint1);
		__enc.encodeInteger(revint2);
		__enc.encodeOctetString(tips);
		__enc.encodeOctetString(sortflag);
		__enc.encodeOctetString(revstr2);
		__enc.encodeOctetString(revstr3);
		__enc.endOf(__seq_nr);
	}

	/**
	 * Fills the fields in place from the decoder's current position. endOf then closes this
	 * SEQUENCE, so a caller such as SceneInfoList.decode resumes at the next element.
	 */
	public void decode(ASN1Decoder __dec) throws ASN1Exception {
		int __seq_nr = __dec.decodeSequence();

		type = __dec.decodeInteger();
		desc = __dec.decodeOctetString();
		pickey = __dec.decodeOctetString();
		createtime = __dec.decodeInteger();
		starttime = __dec.decodeInteger();
		endtime = __dec.decodeInteger();
		rwconf = __dec.decodeInteger();
		revint1 = __dec.decodeInteger();
		revint2 = __dec.decodeInteger();
		tips = __dec.decodeOctetString();
		sortflag = __dec.decodeOctetString();
		revstr2 = __dec.decodeOctetString();
		revstr3 = __dec.decodeOctetString();
		__dec.endOf(__seq_nr);
	}

	/**
	 * With indent 2, as SceneInfoList passes it, the header follows the caller's own padding,
	 * fields sit at 4 spaces and the closing brace at 2. The method ends right after '}' with no
	 * newline.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("type = ");
		os.print(type.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("desc = ");
		os.print(Hex.toString(desc));
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("pickey = ");
		os.print(Hex.toString(pickey));
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("createtime = ");
		os.print(createtime.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("starttime = ");
		os.print(starttime.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("endtime = ");
		os.print(endtime.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("rwconf = ");
		os.print(rwconf.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("revint1 = ");
		os.print(revint1.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("revint2 = ");
		os.print(revint2.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("tips = ");
		os.print(Hex.toString(tips));
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("sortflag = ");
		os.print(Hex.toString(sortflag));
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("revstr2 = ");
		os.print(Hex.toString(revstr2));
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii)
		os.print(' ');
		os.print("revstr3 = ");
		os.print(Hex.toString(revstr3));
		os.println();
		for (ii = 0; ii < indent; ++ii)
		os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream __baos = new ByteArrayOutputStream();
		PrintStream __ps = new PrintStream(__baos);
		print(__ps);
		__ps.close();
		return __baos.toString();
	}

}
