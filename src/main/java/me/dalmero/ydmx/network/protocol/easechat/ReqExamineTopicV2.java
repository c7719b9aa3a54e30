/*
 * Like the two-field topic examine request, but with a third INTEGER, level, encoded after topicid
 * and act inside one ASN.1 SEQUENCE. decode reads the three values back in the order encode writes
 * them, and print and toString render them as indented text.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.math.BigInteger;

/**
 * 审核话题 (增加等级控制)
 */
public class ReqExamineTopicV2 implements ASN1Type {

    public BigInteger topicid;
    public BigInteger act;
    /**
     * This is the last element of the sequence. Moving it before the others would change the wire
     * layout that decode expects.
     */
    public BigInteger level;

    public ReqExamineTopicV2() {
    }

    public ReqExamineTopicV2(ReqExamineTopicV2 arg) {
        topicid = arg.topicid;
        act = arg.act;
        level = arg.level;
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(topicid);
        enc.encodeInteger(act);
        enc.encodeInteger(level);
        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        // Each decodeInteger call consumes the next element, so the assignments must stay in the
        // encode order. endOf then closes the sequence that decodeSequence opened.
        int seq_nr = dec.decodeSequence();
        topicid = dec.decodeInteger();
        act = dec.decodeInteger();
        level = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * Every field line but the last ends with a comma. With indent 2, the fields print after four
     * spaces and the closing brace after two. All three fields must be non-null, since each is
     * printed through toString.
     */
    public void print(java.io.PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("topicid = ");
        os.print(topicid.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("act = ");
        os.print(act.toString());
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
