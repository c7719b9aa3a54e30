/*
 * Carries a topic id and an act value as an ASN.1 SEQUENCE of two INTEGERs, encoded and decoded in
 * the same field order through the library's encoder and decoder. print renders the fields as an
 * indented text block, and toString returns that block as a string.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.math.BigInteger;

/**
 * 审核话题
 */
public class ReqExamineTopic implements ASN1Type {

    public BigInteger topicid;
    public BigInteger act;

    public ReqExamineTopic() {
    }

    /**
     * Shares the BigInteger references with arg. BigInteger is immutable, so neither copy can
     * change the other's values.
     */
    public ReqExamineTopic(ReqExamineTopic arg) {
        topicid = arg.topicid;
        act = arg.act;
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // The marker from encodeSequence tells endOf which sequence to close. The INTEGERs written
        // between the two calls form its body, in the order decode reads them.
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(topicid);
        enc.encodeInteger(act);
        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        topicid = dec.decodeInteger();
        act = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * The opening brace gets no indent, because the caller has already placed the cursor. Fields
     * go at indent+2, the closing brace at indent, and no newline follows it.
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
