/*
 * Extends the start-and-num list request with a third INTEGER, level, so the ASN.1 SEQUENCE holds
 * start, num and level in that order on both encode and decode. The remaining methods copy, print
 * and stringify the three values.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.math.BigInteger;

/**
 * 获取已审核话题列表(增加等级)
 */
public class ReqGetApproveTopicAbstListV2 implements ASN1Type {

    public BigInteger start;
    public BigInteger num;
    /**
     * Comes after num in encode, decode and print alike, and those three methods must keep the
     * same order.
     */
    public BigInteger level;

    public ReqGetApproveTopicAbstListV2() {
    }

    public ReqGetApproveTopicAbstListV2(ReqGetApproveTopicAbstListV2 arg) {
        start = arg.start;
        num = arg.num;
        level = arg.level;
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(start);
        enc.encodeInteger(num);
        enc.encodeInteger(level);
        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        // decodeSequence returns a marker that endOf takes after the three reads. The assignments
        // replace any earlier field values.
        int seq_nr = dec.decodeSequence();
        start = dec.decodeInteger();
        num = dec.decodeInteger();
        level = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * Output nests: a caller at indent n gets field lines at n+2 and the closing brace at n. This
     * lets the block sit after a label such as "x = ".
     */
    public void print(java.io.PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("start = ");
        os.print(start.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("num = ");
        os.print(num.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("level = ");
        os.print(level.toString());
        os.println();
        for (ii = 0; ii < indent; ++ii)
            os.print(' ');
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    /**
     * toString prints at indent 0. The PrintStream is closed to flush into the byte buffer before
     * the buffer is turned into a String.
     */
    @Override
    public String toString() {
        java.io.ByteArrayOutputStream baos =
                new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
