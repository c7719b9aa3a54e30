/*
 * Holds start and num and converts them to and from an ASN.1 SEQUENCE of two INTEGERs, start
 * first. Apart from its fields, it follows the same copy, encode, decode, print and toString
 * pattern as the other request types in this package.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class ReqGetCityTopicTypeList implements ASN1Type {

    /**
     * Both fields start as null, so a default-constructed instance needs start and num assigned
     * before print.
     */
    public java.math.BigInteger start;
    public java.math.BigInteger num;

    public ReqGetCityTopicTypeList() {
    }

    public ReqGetCityTopicTypeList(ReqGetCityTopicTypeList arg) {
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

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        // Reads start, then num. After this call, both fields hold only the decoded data.
        int seq_nr = dec.decodeSequence();
        start = dec.decodeInteger();
        num = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * The fields print through BigInteger.toString, so a start of -1 appears as "-1" with no
     * quoting or escaping.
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
