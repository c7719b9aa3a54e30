/*
 * Collects FriendInfo elements in a raw Vector and exchanges them as an ASN.1 SEQUENCE OF. encode
 * asks each element to encode itself inside one sequence. decode constructs and decodes a
 * FriendInfo per entry until endOf returns true, appending to the current contents. print produces
 * an indented, comma-separated dump, and toString returns it as a string.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class FriendInfoList extends Vector implements ASN1Type {

    public FriendInfoList() { }

    /**
     * The copy holds the same FriendInfo objects, not new ones, and fails with ClassCastException
     * on any other element type.
     */
    public FriendInfoList(FriendInfoList arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            this.addElement((FriendInfo) e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // This number ties the opening of the sequence to its endOf.
        int seq_of_nr = enc.encodeSequenceOf();
        {
            Enumeration e = elements();
            while (e.hasMoreElements()) {
                ((FriendInfo) e.nextElement()).encode(enc);
            }
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        FriendInfo tmp;

        int seq_of_nr = dec.decodeSequenceOf();
        // Decoding appends, so clear a reused list before calling decode if only the new entries
        // are wanted.
        while (!dec.endOf(seq_of_nr)) {
            tmp = new FriendInfo();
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
                // For an empty list only the header line and "}" are printed. Otherwise each
                // element sits two columns deeper than the braces, with comma lines between
                // elements.
                if (!first) os.println(',');
                first = false;
                for (ii=0; ii<indent+2; ii++) os.print(' ');
                ((FriendInfo) e.nextElement()).print(os, indent+2);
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
