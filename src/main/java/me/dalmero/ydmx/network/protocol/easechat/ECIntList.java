/*
 * Treats a raw Vector of BigInteger values as an ASN.1 SEQUENCE OF INTEGER. encode writes every
 * value with encodeInteger between encodeSequenceOf and its endOf. decode reads integers until the
 * decoder signals the end of that sequence and appends them to the existing contents. print shows
 * each value in decimal on its own indented line, and toString returns that text.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

public class ECIntList extends Vector implements ASN1Type {

    public ECIntList() { }

    /**
     * BigInteger is immutable, so sharing the values with arg is harmless. A non-BigInteger
     * element throws ClassCastException.
     */
    public ECIntList(ECIntList arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            this.addElement((BigInteger) e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        {
            Enumeration e = elements();
            while (e.hasMoreElements()) {
                // Any element that is not a BigInteger fails this cast during encoding.
                enc.encodeInteger(((BigInteger) e.nextElement()));
            }
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        BigInteger tmp;

        int seq_of_nr = dec.decodeSequenceOf();
        // Reads integers until endOf reports the sequence consumed. An empty sequence leaves the
        // list unchanged.
        while (!dec.endOf(seq_of_nr)) {
            tmp = dec.decodeInteger();
            this.addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE OF --");
        {
            boolean first = true;
            Enumeration e = elements();
            while (e.hasMoreElements()) {
                // For the values 5 and 7 at indent 0 the output is the header line, "  5", a comma
                // line, "  7", a newline and "}".
                if (!first) os.println(',');
                first = false;
                for (ii=0; ii<indent+2; ii++) os.print(' ');
                os.print(((BigInteger) e.nextElement()).toString());
                if (!e.hasMoreElements()) os.println();
            }
        }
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
