/*
 * Carries one response as an ASN.1 SEQUENCE of seven flat fields: retcode, retmsg, pic, width,
 * height, revint and revstr. encode and decode handle these fields in that fixed order, and print
 * shows them as indented text with the byte fields rendered by Hex.toString.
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

public class RspGetScenePic implements ASN1Type
{
	public BigInteger retcode;
	public byte retmsg[];
	public byte pic[];
	public BigInteger width;
	public BigInteger height;
	public BigInteger revint;
	public byte revstr[];

	public RspGetScenePic() {
	}

	/**
	 * Each of retmsg, pic and revstr is copied into a new array, so all three must be non-null.
	 * The BigInteger values are shared because BigInteger is immutable.
	 */
	public RspGetScenePic(RspGetScenePic arg){
		retcode = arg.retcode;
		retmsg = new byte[arg.retmsg.length];
		System.arraycopy (arg.retmsg,0,retmsg,0,arg.retmsg.length);
		pic = new byte[arg.pic.length];
		System.arraycopy (arg.pic,0,pic,0,arg.pic.length);
		width = arg.width;
		height = arg.height;
		revint = arg.revint;
		revstr = new byte[arg.revstr.length];
		System.arraycopy (arg.revstr,0,revstr,0,arg.revstr.length);
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		// The handle returned here is passed to endOf after the last field, revstr.
		int seq_nr = enc.encodeSequence ();

		enc.encodeInteger (retcode);
		enc.encodeOctetString (retmsg);
		// pic is carried as an opaque octet string between retmsg and width. Decode reads it at
		// the same position.
		enc.encodeOctetString (pic);
		enc.encodeInteger (width);
		enc.encodeInteger (height);
		enc.encodeInteger (revint);
		enc.encodeOctetString (revstr);

		enc.endOf (seq_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence ();

		retcode = dec.decodeInteger ();
		retmsg = dec.decodeOctetString ();
		pic = dec.decodeOctetString ();
		width = dec.decodeInteger ();
		height = dec.decodeInteger ();
		revint = dec.decodeInteger ();
		revstr = dec.decodeOctetString ();

		dec.endOf (seq_nr);
	}

	/**
	 * Byte fields are printed through Hex.toString, so the text grows with the size of pic. width,
	 * height, revint and retcode must be non-null.
	 */
	public void print(PrintStream os, int indent)
	{
		os.println ("{ -- SEQUENCE --");
		int ii;

		for (ii = 0; ii < indent + 2; ii++)
			os.print (' ');
		os.print ("retcode = ");
		os.print (retcode.toString());
		os.println (',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print (' ');
		os.print ("retmsg = ");
		os.print (Hex.toString(retmsg));
		os.println (',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print (' ');
		os.print ("pic = ");
		os.print (Hex.toString(pic));
		os.println (',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print (' ');
		os.print ("width = ");
		os.print (width.toString());
		os.println (',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print (' ');
		os.print ("height = ");
		os.print (height.toString());
		os.println (',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print (' ');
		os.print ("revint = ");
		os.print (revint.toString());
		os.println (',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print (' ');
		os.print ("revstr = ");
		os.print (Hex.toString(revstr));
		os.println ();

		// The closing brace is printed without a newline, so a caller can append a comma.
		for (ii = 0; ii < indent; ii++) os.print (' ');
		os.print ('}');
	}

	public void print(PrintStream os)
	{
		print (os, 0);
	}

	public String toString()
	{
		// print output is buffered in memory; ps.close flushes it before the String is built.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream (baos);
		print (ps);
		ps.close ();
		return baos.toString();
	}
}
