/*
 * Stores ECFeedInfo elements in a raw Vector and converts them to and from an ASN.1 SEQUENCE OF.
 * encode delegates to each element's encode inside one sequence, and decode builds a fresh
 * ECFeedInfo per entry until the decoder marks the sequence finished. Decoding appends rather than
 * replaces, so a reused list keeps its old entries. print and toString produce an indented text
 * dump in which each element prints itself two columns deeper.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class ECFeedInfoList extends Vector implements ASN1Type {

    public ECFeedInfoList() { }

    /**
     * Shallow copy: both lists end up referring to the same ECFeedInfo objects, and a foreign
     * element type fails the cast.
     */
    public ECFeedInfoList(ECFeedInfoList arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            this.addElement((ECFeedInfo) e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // The sequence number links this opening to the matching endOf call.
        int seq_of_nr = enc.encodeSequenceOf();
        {
            Enumeration e = elements();
            while (e.hasMoreElements()) {
                ((ECFeedInfo) e.nextElement()).encode(enc);
            }
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        ECFeedInfo tmp;

        int seq_of_nr = dec.decodeSequenceOf();
        // Each loop pass consumes exactly one element through ECFeedInfo.decode before endOf is
        // asked again.
        while (!dec.endOf(seq_of_nr)) {
            tmp = new ECFeedInfo();
            tmp.decode(dec);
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
                // With elements A and B at indent 2, A and B each follow four spaces, a comma line
                // separates them, and after B come a newline, two spaces and "}".
                if (!first) os.println(',');
                first = false;
                for (ii=0; ii<indent+2; ii++) os.print(' ');
                ((ECFeedInfo) e.nextElement()).print(os, indent+2);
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
