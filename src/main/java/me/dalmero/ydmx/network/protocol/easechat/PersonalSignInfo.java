/*
 * Represents one ASN.1 SEQUENCE of five fields: INTEGER type, OCTET STRING data, INTEGER
 * createtime, INTEGER revint and OCTET STRING revstr. encode and decode process them in that fixed
 * order, so reordering or adding a field means changing both methods and print together. print
 * writes one line per field, showing the byte arrays through Hex.toString, and toString collects
 * the text.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.PrintStream;
import java.math.BigInteger;

public class PersonalSignInfo implements ASN1Type {

    /**
     * First field on the wire.
     */
    public BigInteger type;

    /**
     * Second field, an OCTET STRING.
     */
    public byte[] data;

    /**
     * Third field, an INTEGER placed between data and revint.
     */
    public BigInteger createtime;

    /**
     * Fourth field, an INTEGER.
     */
    public BigInteger revint;

    /**
     * Last field, an OCTET STRING.
     */
    public byte[] revstr;

    public PersonalSignInfo() { }

    /**
     * Shares the immutable BigIntegers and copies both byte arrays. arg.data and arg.revstr must
     * be non-null, or System.arraycopy setup throws NullPointerException.
     */
    public PersonalSignInfo(PersonalSignInfo arg) {
        this.type = arg.type;

        this.data = new byte[arg.data.length];
        System.arraycopy(arg.data, 0, this.data, 0, arg.data.length);

        this.createtime = arg.createtime;

        this.revint = arg.revint;

        this.revstr = new byte[arg.revstr.length];
        System.arraycopy(arg.revstr, 0, this.revstr, 0, arg.revstr.length);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // The writes follow the field order exactly, because decode reads them back by position,
        // not by name.
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(this.type);
        enc.encodeOctetString(this.data);
        enc.encodeInteger(this.createtime);
        enc.encodeInteger(this.revint);
        enc.encodeOctetString(this.revstr);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        // Each decode call replaces all five fields, and endOf matches the sequence number from
        // decodeSequence.
        int seq_nr = dec.decodeSequence();
        this.type = dec.decodeInteger();
        this.data = dec.decodeOctetString();
        this.createtime = dec.decodeInteger();
        this.revint = dec.decodeInteger();
        this.revstr = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }

    /**
     * Every field must be non-null before printing. Only revstr, the last field, ends with a plain
     * newline instead of a comma line.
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
        os.print("createtime = ");
        os.print(this.createtime.toString());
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
