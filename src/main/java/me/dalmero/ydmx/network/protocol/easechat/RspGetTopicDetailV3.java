/*
 * Represents one response as an ASN.1 SEQUENCE: a return code, a byte-string message, a nested
 * TopicInfo, two integers, a CommentInfoList, another integer and a second CommentInfoList. The
 * encoder and decoder walk these eight elements in one shared order and delegate the nested types
 * to their own methods. That order is the only thing tying the byte stream to the fields. print
 * formats the contents as indented text, and toString routes print into a String.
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

public class RspGetTopicDetailV3 implements ASN1Type {

	public BigInteger retcode;
	public byte[] retmsg;
	public TopicInfo topicinfo = new TopicInfo();
	public BigInteger lastreplytime;
	public BigInteger commenttotal;
	public CommentInfoList commentlist = new CommentInfoList();
	public BigInteger isendcomment;
	/**
	 * Eager creation lets decode reuse these objects. Everything else starts null under the
	 * default constructor.
	 */
	public CommentInfoList hotcommentlist = new CommentInfoList();


	/**
	 * Deep Copy Constructor
	 */
	public RspGetTopicDetailV3(RspGetTopicDetailV3 other) {
		// Only retmsg is copied byte for byte. BigInteger values can be shared safely, and the
		// nested objects come from their own copy constructors. Passing an instance whose retmsg
		// is null throws NullPointerException.
		this.retcode = other.retcode;
		this.retmsg = new byte[other.retmsg.length];
		System.arraycopy(other.retmsg, 0, this.retmsg, 0, other.retmsg.length);
		this.topicinfo = new TopicInfo(other.topicinfo);
		this.lastreplytime = other.lastreplytime;
		this.commenttotal = other.commenttotal;
		this.commentlist = new CommentInfoList(other.commentlist);
		this.isendcomment = other.isendcomment;
		this.hotcommentlist = new CommentInfoList(other.hotcommentlist);
	}

	/**
	 * Default Constructor
	 */
	public RspGetTopicDetailV3() {
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// Reordering these calls changes the encoded layout. decode would then read values into
		// the wrong fields, or the encoder and decoder would disagree on types.
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(retcode);
		enc.encodeOctetString(retmsg);
		topicinfo.encode(enc);
		enc.encodeInteger(lastreplytime);
		enc.encodeInteger(commenttotal);
		commentlist.encode(enc);
		enc.encodeInteger(isendcomment);
		hotcommentlist.encode(enc);
		enc.endOf(seq_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		// decode expects the element order that encode produces. topicinfo, commentlist and
		// hotcommentlist are filled in place, and the other fields are reassigned.
		int seq_nr = dec.decodeSequence();
		retcode = dec.decodeInteger();
		retmsg = dec.decodeOctetString();
		topicinfo.decode(dec);
		lastreplytime = dec.decodeInteger();
		commenttotal = dec.decodeInteger();
		commentlist.decode(dec);
		isendcomment = dec.decodeInteger();
		hotcommentlist.decode(dec);
		dec.endOf(seq_nr);
	}

	/**
	 * Starting at indent 2, the field names are padded by 4 spaces and the nested objects are
	 * asked to print at indent 4. The closing brace gets the caller's 2 spaces. A null integer
	 * field throws on toString.
	 */
	public void print(PrintStream os, int indent) {
		int i;
		os.println("{ -- SEQUENCE --");
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("retcode = ");
		os.print(retcode.toString());

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("retmsg = ");
		os.print(Hex.toString(retmsg));

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("topicinfo = ");
		topicinfo.print(os, indent + 2);
		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("lastreplytime = ");
		os.print(lastreplytime.toString());

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("commenttotal = ");
		os.print(commenttotal.toString());

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("commentlist = ");
		commentlist.print(os, indent + 2);
		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("isendcomment = ");
		os.print(isendcomment.toString());

		os.println(',');
		for (i = 0; i < indent + 2; i++)
			os.print(' ');
		os.print("hotcommentlist = ");
		hotcommentlist.print(os, indent + 2);
		os.println();
		for (i = 0; i < indent; i++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	@Override
	public String toString() {
		// Closing the stream flushes it first, so baos holds the complete dump before it is
		// converted to a String.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}

}
