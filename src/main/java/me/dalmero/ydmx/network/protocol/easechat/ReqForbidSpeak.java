/*
 * Carries a user id and a time value as an ASN.1 SEQUENCE of two INTEGERs, uid first and time
 * second, for both encoding and decoding. A copy constructor, an indented print and a string form
 * built from print complete the type.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.math.BigInteger;

/**
 * 禁言
 */
public class ReqForbidSpeak implements ASN1Type {

    public BigInteger uid;
    /**
     * This is the second element on the wire. decode overwrites it, so any value set before
     * decoding is lost.
     */
    public BigInteger time;

    public ReqForbidSpeak() {
    }

    public ReqForbidSpeak(ReqForbidSpeak arg) {
        uid = arg.uid;
        time = arg.time;
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(uid);
        enc.encodeInteger(time);
        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        uid = dec.decodeInteger();
        time = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * Calls toString on uid and time, so both must be set first or a NullPointerException is
     * thrown.
     */
    public void print(java.io.PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("uid = ");
        os.print(uid.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("time = ");
        os.print(time.toString());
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
        // Printing goes into an in-memory buffer. Closing the PrintStream flushes it before the
        // buffer is read back with the platform default charset.
        java.io.ByteArrayOutputStream baos =
                new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
