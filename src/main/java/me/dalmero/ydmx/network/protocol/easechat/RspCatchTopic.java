/*
 * Carries one response as an ASN.1 SEQUENCE: a return code, a message byte string, a TopicInfo,
 * two integers, a CommentInfoList and a TopicAbstInfo. encode and decode walk these fields in one
 * fixed order and hand each nested part the same encoder or decoder, so that order is the wire
 * layout. print renders the same fields as indented text, and toString captures that text.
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

public class RspCatchTopic implements ASN1Type {
    public BigInteger retcode;
    public byte[] retmsg;
    public BigInteger lastreplytime;
    public BigInteger commenttotal;

    /**
     * These are created up front so decode can fill them in place, which means decoding reuses
     * these instances.
     */
    public TopicInfo topicinfo = new TopicInfo();
    public CommentInfoList commentlist = new CommentInfoList();
    public TopicAbstInfo topicabst = new TopicAbstInfo();

    public RspCatchTopic() {
    }

    /**
     * retmsg is copied into a new array and the nested parts go through their own copy
     * constructors. BigInteger fields are shared, which is harmless because BigInteger is
     * immutable. arg.retmsg must be non-null, or reading its length throws NullPointerException.
     */
    public RspCatchTopic(RspCatchTopic arg) {
        retcode = arg.retcode;
        retmsg = new byte[arg.retmsg.length];
        System.arraycopy(arg.retmsg, 0, retmsg, 0, arg.retmsg.length);
        topicinfo = new TopicInfo(arg.topicinfo);
        lastreplytime = arg.lastreplytime;
        commenttotal = arg.commenttotal;
        commentlist = new CommentInfoList(arg.commentlist);
        topicabst = new TopicAbstInfo(arg.topicabst);
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        // The handle returned here is passed to endOf to close this SEQUENCE. Every field between
        // them is written in the order decode reads it.
        int seq_nr = enc.encodeSequence();

        enc.encodeInteger(retcode);
        enc.encodeOctetString(retmsg);
        topicinfo.encode(enc);
        enc.encodeInteger(lastreplytime);
        enc.encodeInteger(commenttotal);

        commentlist.encode(enc);
        topicabst.encode(enc);

        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        // Fields are read by position, so reordering these steps without changing encode in the
        // same way would assign values to the wrong fields.
        retcode = dec.decodeInteger();
        retmsg = dec.decodeOctetString();
        topicinfo.decode(dec);
        lastreplytime = dec.decodeInteger();
        commenttotal = dec.decodeInteger();

        commentlist.decode(dec);
        topicabst.decode(dec);

        dec.endOf(seq_nr);
    }

    /**
     * Prints a brace line, then each field on its own line indented by indent+2 spaces, with a
     * comma after every field but the last. For indent 0, fields get 2 spaces and nested parts
     * print at indent 2. Every BigInteger field must be non-null.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("retcode = ");
        os.print(retcode.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("retmsg = ");
        os.print(Hex.toString(retmsg));
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("topicinfo = ");
        topicinfo.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("lastreplytime = ");
        os.print(lastreplytime.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("commenttotal = ");
        os.print(commenttotal.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("commentlist = ");
        commentlist.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("topicabst = ");
        topicabst.print(os, indent + 2);
        os.println();

        for (ii = 0; ii < indent; ii++) os.print(' ');
        // No newline follows the brace, so an enclosing print can add its own comma.
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Closing the PrintStream flushes it before the buffered bytes become a String in the platform
     * default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
