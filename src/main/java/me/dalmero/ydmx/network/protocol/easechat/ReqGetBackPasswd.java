/*
 * Wraps a single INTEGER, uid, in an ASN.1 SEQUENCE so it can be encoded and decoded as a
 * one-element structure. print and toString render it as a short indented block.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.math.BigInteger;

/**
 * 找回密码
 */
public class ReqGetBackPasswd implements ASN1Type {

    public BigInteger uid;

    public ReqGetBackPasswd() {
    }

    public ReqGetBackPasswd(ReqGetBackPasswd arg) {
        uid = arg.uid;
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // Even a single field is wrapped in a SEQUENCE, so the wire form is a one-element SEQUENCE
        // rather than a bare INTEGER.
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(uid);
        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        uid = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * With no further fields, uid's line ends with a plain newline instead of a comma. uid must be
     * non-null here.
     */
    public void print(java.io.PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("uid = ");
        os.print(uid.toString());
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
