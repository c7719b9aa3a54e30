/*
 * Holds one scene-adding request in public fields and turns it into, or reads it back from, an
 * ASN.1 SEQUENCE through the com.ibm.asn1 encoder and decoder. encode and decode walk the same
 * seven elements in the same order, so these two methods and the peer must agree on that order.
 * print renders the fields as indented text, and toString captures that text in a string.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * After the no-argument constructor every field is null. Each must be set, by hand or by decode,
 * before print, which calls toString on every BigInteger.
 */
public class ReqAddScene implements ASN1Type {
    
    // Fields
    public java.math.BigInteger type;
    public byte[] desc;
    public byte[] pic;
    public java.math.BigInteger starttime;
    public java.math.BigInteger endtime;
    public java.math.BigInteger width;
    public java.math.BigInteger height;
    
    // Constructor
    public ReqAddScene () { }
    
    /**
     * Byte arrays go into fresh copies, so later edits to one object's bytes do not reach the
     * other. BigInteger values are shared, which is harmless because BigInteger is immutable. The
     * source's desc and pic must be non-null, since their length is read.
     */
    public ReqAddScene (ReqAddScene reqaddscene) {
        this.type = reqaddscene.type;
        this.desc = new byte[reqaddscene.desc.length];
        System.arraycopy(reqaddscene.desc, 0, this.desc, 0, reqaddscene.desc.length);
        this.pic = new byte[reqaddscene.pic.length];
        System.arraycopy(reqaddscene.pic, 0, this.pic, 0, reqaddscene.pic.length);
        this.starttime = reqaddscene.starttime;
        this.endtime = reqaddscene.endtime;
        this.width = reqaddscene.width;
        this.height = reqaddscene.height;
    }
    
    // Implement ASN1Type interface
    public void encode (ASN1Encoder enc) throws ASN1Exception {
        // The number returned here names the open sequence and must be handed to endOf once all
        // seven elements are written.
        int seq_nr = enc.encodeSequence();
        
        enc.encodeInteger(this.type);
        enc.encodeOctetString(this.desc);
        enc.encodeOctetString(this.pic);
        enc.encodeInteger(this.starttime);
        enc.encodeInteger(this.endtime);
        enc.encodeInteger(this.width);
        enc.encodeInteger(this.height);
        enc.endOf(seq_nr);
    }
    
    public void decode (ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        
        // Elements are read purely by position. Swapping two integer reads, such as width and
        // height, would still decode without error but put each value in the other's field.
        this.type = dec.decodeInteger();
        this.desc = dec.decodeOctetString();
        this.pic = dec.decodeOctetString();
        this.starttime = dec.decodeInteger();
        this.endtime = dec.decodeInteger();
        this.width = dec.decodeInteger();
        this.height = dec.decodeInteger();
        dec.endOf(seq_nr);
    }
    
    // Print structure
    public void print (PrintStream os, int indent) {
        // Each field line gets indent plus two spaces and ends with a comma, except the last. With
        // indent 0, type prints as two spaces then "type = 5,".
        int i;
        os.println("{ -- SEQUENCE --");
        
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("type = ");
        os.print(this.type.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("desc = ");
        os.print(com.ibm.util.Hex.toString(this.desc));
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("pic = ");
        os.print(com.ibm.util.Hex.toString(this.pic));
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("starttime = ");
        os.print(this.starttime.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("endtime = ");
        os.print(this.endtime.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("width = ");
        os.print(this.width.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("height = ");
        os.print(this.height.toString());
        os.println();
        
        // The closing brace sits at the caller's indent with no newline after it, so the caller
        // ends the line.
        for (i = 0; i < indent; i++) { os.print(' '); }
        os.print('}');
    }
    
    public void print (PrintStream os) {
        this.print(os, 0);
    }
    
    public String toString() {
        // Closing the PrintStream flushes it into the buffer before the bytes become text in the
        // platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
    
}
