/*
 * Carries a request with one integer, type, encoded as a single-element ASN.1 SEQUENCE. encode and
 * decode wrap that integer with the sequence handle, and print and toString turn it into indented
 * text.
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
  * 删除Scene请求
 */
public class ReqDelScene implements ASN1Type {
    public BigInteger type;

    public ReqDelScene() {
    }

    public ReqDelScene(ReqDelScene arg) {
        this.type = arg.type;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
		enc.encodeInteger(type);
        enc.endOf(seq_nr);
    }

    /**
     * decode replaces type with the decoded integer, and the handle from decodeSequence goes back
     * to endOf to finish this SEQUENCE.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
		type = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("type = ");
        os.print(type.toString());
        os.println();
        for (int i = 0; i < indent; i++)
            os.print(' ');
        os.print('}');
    }
    public void print(PrintStream os) {
        print(os,0);
    }

    /**
     * Runs print(os, 0) into a buffer, closes the stream to flush it, and returns the text decoded
     * with the platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
