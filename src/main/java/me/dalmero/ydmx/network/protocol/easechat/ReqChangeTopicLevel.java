/*
 * Carries a request holding three integers, abstid, fromlevel and tolevel, as an ASN.1 SEQUENCE.
 * encode writes them and decode reads them in that fixed order, so reordering only one of the two
 * methods breaks interoperability. print and toString give a readable dump.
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
  * 修改主题级别的请求
 */
public class ReqChangeTopicLevel implements ASN1Type {
    public BigInteger abstid;
    public BigInteger fromlevel;
    public BigInteger tolevel;

    public ReqChangeTopicLevel() {
    }

    /**
     * Shallow copy: the three BigInteger references are shared, and this cannot cause aliasing
     * surprises because BigInteger is immutable.
     */
    public ReqChangeTopicLevel(ReqChangeTopicLevel arg) {
        this.abstid = arg.abstid;
        this.fromlevel = arg.fromlevel;
        this.tolevel = arg.tolevel;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
		enc.encodeInteger(abstid);
		enc.encodeInteger(fromlevel);
		enc.encodeInteger(tolevel);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
		abstid = dec.decodeInteger();
		fromlevel = dec.decodeInteger();
		tolevel = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * Writes the opening line with no leading indent, since the caller has already placed the
     * cursor. Fields go at indent+2 spaces, and the last field has no trailing comma. The closing
     * brace goes at indent with no newline after it. Any null field throws NullPointerException
     * from its toString call.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("abstid = ");
        os.print(abstid.toString());
        os.println(',');
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("fromlevel = ");
        os.print(fromlevel.toString());
        os.println(',');
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("tolevel = ");
        os.print(tolevel.toString());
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
