/*
 * Wraps a feed entry's id, type and time together with a full TopicInfo and CommentInfo. Both
 * encode and decode pass the same encoder or decoder to those nested objects, so their sequences
 * sit inline after createtime. A reader must therefore consume topicinfo before commentinfo, just
 * as encode writes them. print nests the two child dumps two spaces deeper.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * One feed entry: a comment (type 0) or reply on a topic. A SEQUENCE in declaration order; fields
 * start at 0, empty or a new object (nested members decode in place).
 */
public class ECFeedInfo implements ASN1Type {

	public BigInteger id = BigInteger.ZERO;
	public BigInteger type = BigInteger.ZERO;
	public BigInteger createtime = BigInteger.ZERO;
	public TopicInfo topicinfo = new TopicInfo();
	public CommentInfo commentinfo = new CommentInfo();

	public ECFeedInfo() {
	}

	/**
	 * Rebuilds topicinfo and commentinfo through their copy constructors, so the copy owns
	 * separate nested objects. The three BigInteger fields are shared as immutable values.
	 */
	public ECFeedInfo(ECFeedInfo arg) {
		this.id = arg.id;
		this.type = arg.type;
		this.createtime = arg.createtime;
		this.topicinfo = new TopicInfo(arg.topicinfo);
		this.commentinfo = new CommentInfo(arg.commentinfo);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.id);
		enc.encodeInteger(this.type);
		enc.encodeInteger(this.createtime);
		this.topicinfo.encode(enc);
		this.commentinfo.encode(enc);
		enc.endOf(seq_nr);
	}

	/**
	 * topicinfo and commentinfo are filled in place, so the object identities set before the call
	 * survive decode. Both are always decoded, whatever value type holds.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.id = dec.decodeInteger();
		this.type = dec.decodeInteger();
		this.createtime = dec.decodeInteger();
		this.topicinfo.decode(dec);
		this.commentinfo.decode(dec);
		dec.endOf(seq_nr);
	}

	/**
	 * Each nested dump starts on the same line as its label. With indent 0, their fields print at
	 * four spaces and their closing braces at two.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("id = ");
		os.print(this.id.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("type = ");
		os.print(this.type.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("createtime = ");
		os.print(this.createtime.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("topicinfo = ");
		this.topicinfo.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("commentinfo = ");
		this.commentinfo.print(os, indent + 2);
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
