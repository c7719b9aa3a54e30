/*
 * Holds start and num and moves them through an ASN.1 SEQUENCE of two INTEGERs, encoded and
 * decoded start first. print renders an indented block, and toString returns it as text.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.math.BigInteger;

/**
 * 获取场景列表
 */
public class ReqGetSceneList implements ASN1Type {

    public BigInteger start;
    public BigInteger num;

    public ReqGetSceneList() {
    }

    /**
     * Shares the BigInteger instances with arg; they are immutable.
     */
    public ReqGetSceneList(ReqGetSceneList arg) {
        start = arg.start;
        num = arg.num;
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // The int from encodeSequence identifies the open sequence. endOf must receive that same
        // value once both INTEGERs are written.
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(start);
        enc.encodeInteger(num);
        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        start = dec.decodeInteger();
        num = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * A counting loop writes indent+2 spaces before each field line. The closing brace gets indent
     * spaces and no following newline.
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
        // The text is built in memory. ps.close flushes it before baos.toString decodes the bytes
        // with the default charset.
        java.io.ByteArrayOutputStream baos =
                new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
