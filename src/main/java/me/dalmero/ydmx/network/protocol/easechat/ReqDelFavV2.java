/*
 * Carries the same two-integer ASN.1 SEQUENCE as ReqDelFav, uid followed by favid, but as a
 * separate type. encode and decode handle the fields in that fixed order within one sequence, and
 * print and toString render them as text.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
  * 删除收藏请求
 */
public class ReqDelFavV2 implements ASN1Type {
    /**
     * 用户的uid
     */
    public BigInteger uid;
    /**
     * 收藏ID
     */
    public BigInteger favid;

    public ReqDelFavV2() {
    }

    public ReqDelFavV2(ReqDelFavV2 arg) {
        this.uid = arg.uid;
        this.favid = arg.favid;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(uid);
        enc.encodeInteger(favid);
        enc.endOf(seq_nr);
    }

    /**
     * decode overwrites both fields from the stream. If decoding throws ASN1Exception partway, uid
     * may already hold the new value while favid keeps the old one.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        uid = dec.decodeInteger();
        favid = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * With indent 4, the fields are indented six spaces and the closing brace four, while the
     * opening line gets no indent from this method.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("uid = ");
        os.print(uid.toString());
        os.println(',');
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("favid = ");
        os.print(favid.toString());
        os.println();
        for (int i = 0; i < indent; i++)
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os,0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
