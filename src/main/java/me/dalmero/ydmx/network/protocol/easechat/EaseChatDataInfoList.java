/*
 * Keeps EaseChatDataInfo records in a raw Vector and serializes them as an ASN.1 SEQUENCE OF.
 * encode has each record write its own four-field SEQUENCE inside the outer sequence. decode
 * creates a new record per entry until the decoder reports the end and appends it, so earlier
 * contents stay. print nests each record two columns deeper and separates records with commas, and
 * toString returns that text.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class EaseChatDataInfoList extends Vector implements ASN1Type {

    public EaseChatDataInfoList() { }

    /**
     * Adds the same EaseChatDataInfo objects to this list without copying their byte arrays, so
     * changes made through either list are visible in both.
     */
    public EaseChatDataInfoList(EaseChatDataInfoList arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            this.addElement((EaseChatDataInfo) e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // The sequence number returned here must reach endOf after the loop.
        int seq_of_nr = enc.encodeSequenceOf();
        {
            Enumeration e = elements();
            while (e.hasMoreElements()) {
                ((EaseChatDataInfo) e.nextElement()).encode(enc);
            }
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        EaseChatDataInfo tmp;

        int seq_of_nr = dec.decodeSequenceOf();
        // Each pass decodes one whole record before endOf is checked again.
        while (!dec.endOf(seq_of_nr)) {
            tmp = new EaseChatDataInfo();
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
                // For a single record at indent 0 the output is the header, two spaces, the
                // record's own block, a newline and "}". No comma appears because the record is
                // both first and last.
                if (!first) os.println(',');
                first = false;
                for (ii=0; ii<indent+2; ii++) os.print(' ');
                ((EaseChatDataInfo) e.nextElement()).print(os, indent+2);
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
