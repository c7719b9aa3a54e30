/*
 * Carries the same seven-element request layout as ReqCatchTopic and ReqCatchTopicV2: uid, a
 * nested TopicAbstInfo, then five integers. encode writes them as one ASN.1 SEQUENCE, and decode
 * reads them back in the same order. The nested object shares the encoder or decoder, so its
 * elements sit inline between uid and gettopic. print builds an indented text tree that toString
 * returns as a string.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ReqCatchTopicV3 implements ASN1Type {
    
    // Fields
    public java.math.BigInteger uid;
    /**
     * Pre-created so decode can fill it in place, while every BigInteger stays null until
     * assigned.
     */
    public TopicAbstInfo topicabst = new TopicAbstInfo();
    public java.math.BigInteger gettopic;
    public java.math.BigInteger start;
    public java.math.BigInteger num;
    public java.math.BigInteger lo;
    public java.math.BigInteger la;
    
    // Constructor
    public ReqCatchTopicV3 () { }
    
    /**
     * TopicAbstInfo gets its own copy through its copy constructor, while the immutable
     * BigIntegers are shared between both requests.
     */
    public ReqCatchTopicV3 (ReqCatchTopicV3 reqcatchtopic) {
        this.uid = reqcatchtopic.uid;
        this.topicabst = new TopicAbstInfo(reqcatchtopic.topicabst);
        this.gettopic = reqcatchtopic.gettopic;
        this.start = reqcatchtopic.start;
        this.num = reqcatchtopic.num;
        this.lo = reqcatchtopic.lo;
        this.la = reqcatchtopic.la;
    }
    
    // Implement ASN1Type interface
    public void encode (ASN1Encoder enc) throws ASN1Exception {
        // The handle from encodeSequence closes the SEQUENCE at endOf once la is written.
        int seq_nr = enc.encodeSequence();
        
        enc.encodeInteger(this.uid);
        this.topicabst.encode(enc);
        enc.encodeInteger(this.gettopic);
        enc.encodeInteger(this.start);
        enc.encodeInteger(this.num);
        enc.encodeInteger(this.lo);
        enc.encodeInteger(this.la);
        enc.endOf(seq_nr);
    }
    
    /**
     * Elements are consumed strictly by position. Reordering any two integer reads would decode
     * without error but give values to the wrong fields.
     */
    public void decode (ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        
        this.uid = dec.decodeInteger();
        this.topicabst.decode(dec);
        this.gettopic = dec.decodeInteger();
        this.start = dec.decodeInteger();
        this.num = dec.decodeInteger();
        this.lo = dec.decodeInteger();
        this.la = dec.decodeInteger();
        dec.endOf(seq_nr);
    }
    
    // Print structure
    public void print (PrintStream os, int indent) {
        // All BigInteger fields must be non-null, as each is printed through toString. The closing
        // brace gets the caller's indent and no trailing newline.
        int i;
        os.println("{ -- SEQUENCE --");
        
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("uid = ");
        os.print(this.uid.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("topicabst = ");
        // The nested object is printed with indent plus two, so its brace lines up with the field
        // names at this level.
        this.topicabst.print(os, indent + 2);
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("gettopic = ");
        os.print(this.gettopic.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("start = ");
        os.print(this.start.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("num = ");
        os.print(this.num.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("lo = ");
        os.print(this.lo.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("la = ");
        os.print(this.la.toString());
        os.println();
        
        for (i = 0; i < indent; i++) { os.print(' '); }
        os.print('}');
    }
    
    public void print (PrintStream os) {
        this.print(os, 0);
    }
    
    public String toString() {
        // The stream is closed first so everything print wrote is flushed into the buffer before
        // it is read.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
    
}
