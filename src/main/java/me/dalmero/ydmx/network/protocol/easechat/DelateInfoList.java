/*
 * Holds DelateInfo elements in a raw Vector and maps them to an ASN.1 SEQUENCE OF through the
 * com.ibm.asn1 encoder and decoder. encode writes the elements in Vector order between
 * encodeSequenceOf and endOf. decode appends elements until the decoder reports the end of that
 * same sequence, so it adds to whatever the list already holds. print renders a nested text form,
 * which toString captures as a string.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class DelateInfoList extends Vector implements ASN1Type {

    public DelateInfoList() { }

    /**
     * Copies references only, so the new list holds the same DelateInfo objects as arg. An element
     * of any other type makes the cast throw ClassCastException.
     */
    public DelateInfoList(DelateInfoList arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            this.addElement((DelateInfo) e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // The returned number identifies this sequence and must be passed back to endOf once every
        // element has been written.
        int seq_of_nr = enc.encodeSequenceOf();
        {
            Enumeration e = elements();
            while (e.hasMoreElements()) {
                ((DelateInfo) e.nextElement()).encode(enc);
            }
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        DelateInfo tmp;

        int seq_of_nr = dec.decodeSequenceOf();
        // Stops once endOf reports the sequence consumed, so an empty sequence adds no elements.
        while (!dec.endOf(seq_of_nr)) {
            tmp = new DelateInfo();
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
                // A comma line goes before every element but the first, and a newline follows only
                // the last. For two elements at indent 0 the output is the header line, two spaces
                // plus the first element, a comma line, two spaces plus the second, a newline,
                // then "}" with no newline after it. An empty list prints just the header and "}".
                if (!first) os.println(',');
                first = false;
                for (ii=0; ii<indent+2; ii++) os.print(' ');
                ((DelateInfo) e.nextElement()).print(os, indent+2);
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
        // Closing flushes the print stream into baos before the bytes are read back.
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
