/*
 * Carries a request to delete a single feed entry as an ASN.1 SEQUENCE of the integer uid followed
 * by the integer feedid. encode and decode must keep that order in step, and print and toString
 * render the two values as indented text.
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
  * 用户删除单条Feed的请求
 */
public class ReqDelFeedInfo implements ASN1Type {
    public BigInteger uid;
    /**
      * 要删除的Feed的ID
     */
    public BigInteger feedid;

    public ReqDelFeedInfo() {
    }

    public ReqDelFeedInfo(ReqDelFeedInfo arg) {
        this.uid = arg.uid;
        this.feedid = arg.feedid;
    }

    /**
     * The handle from encodeSequence is handed back to endOf so that the closing matches this
     * SEQUENCE.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
		enc.encodeInteger(uid);
		enc.encodeInteger(feedid);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
		uid = dec.decodeInteger();
		feedid = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * A null uid or feedid throws NullPointerException at its toString call, after earlier lines
     * have already been written to os.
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
        os.print("feedid = ");
        os.print(feedid.toString());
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
