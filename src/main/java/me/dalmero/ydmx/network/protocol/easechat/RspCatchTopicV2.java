/*
 * Carries one response as an ASN.1 SEQUENCE: a return code, a message byte string, a TopicInfo,
 * two integers, a comment list, a TopicAbstInfo, the integer isendcomment and a second comment
 * list. encode writes these fields in a fixed order, and decode reads them back in the same order,
 * filling the nested objects in place. print renders the same fields as indented text in that
 * order, and toString returns that text.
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

public class RspCatchTopicV2 implements ASN1Type {
    public BigInteger retcode;
    public byte[] retmsg;
    public BigInteger lastreplytime;
    public BigInteger commenttotal;

    public TopicInfo topicinfo = new TopicInfo();
    public CommentInfoList commentlist = new CommentInfoList();
    public TopicAbstInfo topicabst = new TopicAbstInfo();
    /**
     * hotcommentlist is declared before isendcomment, but encode, decode and print all put
     * isendcomment first. The wire order is set by those methods and not by the order of
     * declaration.
     */
    public CommentInfoList hotcommentlist = new CommentInfoList();
    public BigInteger isendcomment;

    public RspCatchTopicV2() {
    }

    /**
     * retmsg gets its own array and the nested lists and structures are rebuilt through their copy
     * constructors. The immutable BigInteger values are shared. arg.retmsg must be non-null, or a
     * NullPointerException is thrown.
     */
    public RspCatchTopicV2(RspCatchTopicV2 arg) {
        retcode = arg.retcode;
        retmsg = new byte[arg.retmsg.length];
        System.arraycopy(arg.retmsg, 0, retmsg, 0, arg.retmsg.length);
        topicinfo = new TopicInfo(arg.topicinfo);
        lastreplytime = arg.lastreplytime;
        commenttotal = arg.commenttotal;
        commentlist = new CommentInfoList(arg.commentlist);
        topicabst = new TopicAbstInfo(arg.topicabst);
        isendcomment = arg.isendcomment;
        hotcommentlist = new CommentInfoList(arg.hotcommentlist);
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        // This handle must reach endOf so that the same SEQUENCE is closed after all nine fields
        // are written.
        int seq_nr = enc.encodeSequence();

        enc.encodeInteger(retcode);
        enc.encodeOctetString(retmsg);
        topicinfo.encode(enc);
        enc.encodeInteger(lastreplytime);
        enc.encodeInteger(commenttotal);

        commentlist.encode(enc);
        topicabst.encode(enc);
        // These two fields come after topicabst on the wire, and decode reads them in that same
        // order.
        enc.encodeInteger(isendcomment);
        hotcommentlist.encode(enc);

        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        retcode = dec.decodeInteger();
        retmsg = dec.decodeOctetString();
        topicinfo.decode(dec);
        lastreplytime = dec.decodeInteger();
        commenttotal = dec.decodeInteger();

        commentlist.decode(dec);
        topicabst.decode(dec);
        // If the fields in this method and in encode fall out of step, values are taken at the
        // wrong positions.
        isendcomment = dec.decodeInteger();
        hotcommentlist.decode(dec);

        dec.endOf(seq_nr);
    }

    /**
     * Each field goes on its own line at indent+2 spaces, and nested parts print at indent+2. For
     * example, at indent 0 a nested field sits 4 spaces in. Every field except the last is
     * followed by a comma. retcode, lastreplytime, commenttotal and isendcomment must be non-null.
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
        // A comma is printed here because two more fields follow topicabst.
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("isendcomment = ");
        os.print(isendcomment.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("hotcommentlist = ");
        hotcommentlist.print(os, indent + 2);
        // Only the last field ends with a bare newline, so no trailing comma comes before the
        // closing brace.
        os.println();

        for (ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * The text is collected in memory; close flushes the stream before the bytes are turned into a
     * String.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
