/*
 * Carries a start INTEGER and a num INTEGER in one ASN.1 SEQUENCE, written and read in that order.
 * Copying, indented printing and a toString built on print round out the type.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.math.BigInteger;

/**
 * 获取新话题列表
 */
public class ReqGetFreshTopicList implements ASN1Type {

    public BigInteger start;

    public BigInteger num;

    public ReqGetFreshTopicList() {
    }

    /**
     * Copies both references. A later reassignment of arg's fields does not affect this object,
     * but the BigInteger values themselves are shared.
     */
    public ReqGetFreshTopicList(ReqGetFreshTopicList arg) {
        start = arg.start;
        num = arg.num;
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(start);
        enc.encodeInteger(num);
        enc.endOf(seq_nr);
    }

    /**
     * The decoder must be positioned at a SEQUENCE holding start, then num. decodeSequence and
     * endOf bracket the two reads.
     */
    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        start = dec.decodeInteger();
        num = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * For indent 4 with start 10 and num 5, the output is the brace line, "      start = 10,", "
     * num = 5" and "    }".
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
        os.println();
        for (ii = 0; ii < indent; ++ii)
            os.print(' ');
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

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
