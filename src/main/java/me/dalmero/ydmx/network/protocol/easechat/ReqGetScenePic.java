/*
 * Carries five INTEGERs (type, screenwidth, screenheight, sincemodtime and revint) as one ASN.1
 * SEQUENCE, encoding and decoding them in that fixed order. print lists each on its own indented
 * line, and toString captures that listing. A copy constructor copies all five references.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.math.BigInteger;

/**
 * 获取场景图片数据
 */
public class ReqGetScenePic implements ASN1Type {

    /**
     * The five fields are positional on the wire: their order in encode and decode, not their
     * names, decides which value lands where.
     */
    public BigInteger type;
    public BigInteger screenwidth;
    public BigInteger screenheight;
    public BigInteger sincemodtime;
    public BigInteger revint;

    public ReqGetScenePic() {
    }

    /**
     * All five values are shared by reference. Because BigInteger is immutable, neither copy can
     * alter the other's values.
     */
    public ReqGetScenePic(ReqGetScenePic arg) {
        type = arg.type;
        screenwidth = arg.screenwidth;
        screenheight = arg.screenheight;
        sincemodtime = arg.sincemodtime;
        revint = arg.revint;
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // Writes type, screenwidth, screenheight, sincemodtime and revint between the sequence
        // markers. Adding a field means updating encode, decode and print together, at the same
        // position.
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(type);
        enc.encodeInteger(screenwidth);
        enc.encodeInteger(screenheight);
        enc.encodeInteger(sincemodtime);
        enc.encodeInteger(revint);
        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        // Reads the five values back in encode's order. Swapping two reads here would put, for
        // example, the width value into screenheight.
        int seq_nr = dec.decodeSequence();
        type = dec.decodeInteger();
        screenwidth = dec.decodeInteger();
        screenheight = dec.decodeInteger();
        sincemodtime = dec.decodeInteger();
        revint = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * Four field lines end with a comma, and the last, revint, ends with a plain newline. Every
     * field must be non-null, since each is printed through toString.
     */
    public void print(java.io.PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("type = ");
        os.print(type.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("screenwidth = ");
        os.print(screenwidth.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("screenheight = ");
        os.print(screenheight.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("sincemodtime = ");
        os.print(sincemodtime.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("revint = ");
        os.print(revint.toString());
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
