/*
 * Carries one response as an ASN.1 SEQUENCE with nine fields: retcode, retmsg, topicinfo,
 * lastreplytime, commenttotal, commentlist, topicabst, isendcomment and hotcommentlist, in that
 * order. encode writes them in that order and decode reads them back the same way, with each
 * nested part using the same encoder or decoder. print lays out the same order as indented text,
 * and toString captures it.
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

public class RspCatchTopicV3 implements ASN1Type {
    /**
     * The nested objects are declared first and built eagerly so decode can fill them in place.
     * The wire still begins with retcode, because only encode and decode fix the order.
     */
    public TopicInfo topicinfo = new TopicInfo();
    public CommentInfoList commentlist = new CommentInfoList();
    public TopicAbstInfo topicabst = new TopicAbstInfo();
    public CommentInfoList hotcommentlist = new CommentInfoList();
    public BigInteger retcode;
    public byte[] retmsg;
    public BigInteger lastreplytime;
    public BigInteger commenttotal;
    public BigInteger isendcomment;

    public RspCatchTopicV3() {
    }

    /**
     * Copying retmsg needs a non-null arg.retmsg, because its length is read. The nested parts are
     * rebuilt through their copy constructors, and the BigInteger references are shared because
     * BigInteger is immutable.
     */
    public RspCatchTopicV3(RspCatchTopicV3 arg) {
        this.retcode = arg.retcode;
        this.retmsg = new byte[arg.retmsg.length];
        System.arraycopy(arg.retmsg, 0, this.retmsg, 0, arg.retmsg.length);
        this.topicinfo = new TopicInfo(arg.topicinfo);
        this.lastreplytime = arg.lastreplytime;
        this.commenttotal = arg.commenttotal;
        this.commentlist = new CommentInfoList(arg.commentlist);
        this.topicabst = new TopicAbstInfo(arg.topicabst);
        this.isendcomment = arg.isendcomment;
        this.hotcommentlist = new CommentInfoList(arg.hotcommentlist);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // seq_nr ties this opening to the endOf call that closes the SEQUENCE once all nine fields
        // are written.
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(this.retcode);
        enc.encodeOctetString(this.retmsg);
        this.topicinfo.encode(enc);
        enc.encodeInteger(this.lastreplytime);
        enc.encodeInteger(this.commenttotal);
        this.commentlist.encode(enc);
        this.topicabst.encode(enc);
        // isendcomment is written between topicabst and hotcommentlist, and decode reads it at the
        // same position.
        enc.encodeInteger(this.isendcomment);
        this.hotcommentlist.encode(enc);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        // This method mirrors encode step for step. Reordering either one alone makes every later
        // field read from the wrong position.
        int seq_nr = dec.decodeSequence();
        this.retcode = dec.decodeInteger();
        this.retmsg = dec.decodeOctetString();
        this.topicinfo.decode(dec);
        this.lastreplytime = dec.decodeInteger();
        this.commenttotal = dec.decodeInteger();
        this.commentlist.decode(dec);
        this.topicabst.decode(dec);
        this.isendcomment = dec.decodeInteger();
        this.hotcommentlist.decode(dec);
        dec.endOf(seq_nr);
    }

    /**
     * Starts with an opening brace line, then prints each field at indent+2 spaces followed by a
     * comma, except the last, which ends with a plain newline. It closes with a brace at indent
     * spaces and no newline. With indent 4, for example, fields sit 6 spaces in and nested parts
     * print at indent 6.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        int ii;
        for(ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
        }

        os.print("retcode = ");
        // retcode, lastreplytime, commenttotal and isendcomment must be set before printing,
        // because toString is called on each of them.
        os.print(this.retcode.toString());
        os.println(',');

        for(ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
        }

        os.print("retmsg = ");
        os.print(Hex.toString(this.retmsg));
        os.println(',');

        for(ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
        }

        os.print("topicinfo = ");
        this.topicinfo.print(os, indent + 2);
        os.println(',');

        for(ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
        }

        os.print("lastreplytime = ");
        os.print(this.lastreplytime.toString());
        os.println(',');

        for(ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
        }

        os.print("commenttotal = ");
        os.print(this.commenttotal.toString());
        os.println(',');

        for(ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
        }

        os.print("commentlist = ");
        this.commentlist.print(os, indent + 2);
        os.println(',');

        for(ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
        }

        os.print("topicabst = ");
        this.topicabst.print(os, indent + 2);
        os.println(',');

        for(ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
        }

        os.print("isendcomment = ");
        os.print(this.isendcomment.toString());
        os.println(',');

        for(ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
        }

        os.print("hotcommentlist = ");
        this.hotcommentlist.print(os, indent + 2);
        os.println();

        for(ii = 0; ii < indent; ++ii) {
            os.print(' ');
        }

        // The missing newline lets an enclosing print add its own comma right after the brace.
        os.print('}');
    }

    public void print(PrintStream os) {
        this.print(os, 0);
    }

    /**
     * print(ps) uses indent 0. Closing the stream flushes it so that baos holds the full text
     * before it is converted.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
