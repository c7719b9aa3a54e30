/*
 * Represents one ASN.1 SEQUENCE of four fields: INTEGER type, OCTET STRING data, INTEGER revint
 * and OCTET STRING revstr. encode and decode handle the fields in exactly that order, so the field
 * order is the wire order and both methods must change together. print lists the fields one per
 * line, showing the byte arrays through Hex.toString, and toString captures that output.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.PrintStream;
import java.math.BigInteger;

public class EaseChatDataInfo implements ASN1Type {

    /**
     * Encoded first, as an INTEGER.
     */
    public BigInteger type;

    /**
     * Second field, an OCTET STRING.
     */
    public byte[] data;

    /**
     * Third field, an INTEGER.
     */
    public BigInteger revint;

    /**
     * Fourth and last field, an OCTET STRING.
     */
    public byte[] revstr;

    public EaseChatDataInfo() { }

    /**
     * The BigIntegers are shared, which is harmless because they are immutable, while both byte
     * arrays are copied into new arrays. arg.data and arg.revstr must therefore be non-null, or a
     * NullPointerException is thrown.
     */
    public EaseChatDataInfo(EaseChatDataInfo arg) {
        this.type = arg.type;

        this.data = new byte[arg.data.length];
        System.arraycopy(arg.data, 0, this.data, 0, arg.data.length);

        this.revint = arg.revint;

        this.revstr = new byte[arg.revstr.length];
        System.arraycopy(arg.revstr, 0, this.revstr, 0, arg.revstr.length);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(this.type);
        enc.encodeOctetString(this.data);
        enc.encodeInteger(this.revint);
        enc.encodeOctetString(this.revstr);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        // Reads the fields in the same order encode wrote them, then endOf closes the sequence
        // opened here.
        int seq_nr = dec.decodeSequence();
        this.type = dec.decodeInteger();
        this.data = dec.decodeOctetString();
        this.revint = dec.decodeInteger();
        this.revstr = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }

    /**
     * Every field must be set, because a null BigInteger or array fails here. The last field is
     * followed by a plain newline instead of a comma line.
     */
    public void print(PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("type = ");
        os.print(this.type.toString());
        os.println(',');
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("data = ");
        os.print(Hex.toString(this.data));
        os.println(',');
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("revint = ");
        os.print(this.revint.toString());
        os.println(',');
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("revstr = ");
        os.print(Hex.toString(this.revstr));
        os.println();
        for (ii=0; ii<indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        this.print(os, 0);
    }
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
