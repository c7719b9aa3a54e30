/*
 * Carries a request to delete all of a user's feeds as an ASN.1 SEQUENCE that holds only the
 * integer uid. encode and decode wrap that single integer between a sequence start and endOf, and
 * print and toString render it as text.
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
  * 用户删除所有Feed的请求
 */
public class ReqDelAllFeed implements ASN1Type {
    /**
      * 用户的uid
     */
    public BigInteger uid;

    public ReqDelAllFeed() {
    }

    /**
     * Shares the uid reference; because BigInteger is immutable, no separate copy is needed.
     */
    public ReqDelAllFeed(ReqDelAllFeed arg) {
        this.uid = arg.uid;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
		enc.encodeInteger(uid);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
		uid = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * With uid 5 and indent 0, the output is "{ -- SEQUENCE --", then "  uid = 5", then "}" with
     * no final newline. A null uid throws NullPointerException.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("uid = ");
        os.print(uid.toString());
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
