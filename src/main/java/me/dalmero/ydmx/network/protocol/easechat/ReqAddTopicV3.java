/*
 * Holds a topic-adding request whose middle element is an EaseChatDataInfoList. It reads and
 * writes the request as an ASN.1 SEQUENCE of eight elements. encode and decode pass the shared
 * encoder or decoder into the nested list at its position, so the list's elements appear inline
 * between detailaddr and lo. print likewise hands the nested list its own indentation, giving one
 * tree of text that toString returns.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * The nested list is created at construction, while the other fields stay null until set or
 * decoded.
 */
public class ReqAddTopicV3 implements ASN1Type {
    
    // Fields
    public java.math.BigInteger uid;
    public byte[] province;
    public byte[] city;
    public byte[] detailaddr;
    /**
     * This field starts as an empty instance because decode fills it in place rather than
     * assigning a new one. Setting it to null would make decode throw NullPointerException.
     */
    public EaseChatDataInfoList topiccontentlist = new EaseChatDataInfoList();
    public java.math.BigInteger lo;
    public java.math.BigInteger la;
    public java.math.BigInteger createtime;
    
    // Constructor
    public ReqAddTopicV3 () { }
    
    /**
     * The three byte arrays are copied into new arrays and the nested list is rebuilt through
     * EaseChatDataInfoList's own copy constructor. The BigIntegers are shared because they are
     * immutable. The source's province, city and detailaddr must be non-null.
     */
    public ReqAddTopicV3 (ReqAddTopicV3 reqaddtopic) {
        this.uid = reqaddtopic.uid;
        this.province = new byte[reqaddtopic.province.length];
        System.arraycopy(reqaddtopic.province, 0, this.province, 0, reqaddtopic.province.length);
        this.city = new byte[reqaddtopic.city.length];
        System.arraycopy(reqaddtopic.city, 0, this.city, 0, reqaddtopic.city.length);
        this.detailaddr = new byte[reqaddtopic.detailaddr.length];
        System.arraycopy(reqaddtopic.detailaddr, 0, this.detailaddr, 0, reqaddtopic.detailaddr.length);
        this.topiccontentlist = new EaseChatDataInfoList(reqaddtopic.topiccontentlist);
        this.lo = reqaddtopic.lo;
        this.la = reqaddtopic.la;
        this.createtime = reqaddtopic.createtime;
    }
    
    // Implement ASN1Type interface
    public void encode (ASN1Encoder enc) throws ASN1Exception {
        // The encoder is shared with the nested list. Its content must be written right after
        // detailaddr, matching the spot where decode reads it back.
        int seq_nr = enc.encodeSequence();
        
        enc.encodeInteger(this.uid);
        enc.encodeOctetString(this.province);
        enc.encodeOctetString(this.city);
        enc.encodeOctetString(this.detailaddr);
        this.topiccontentlist.encode(enc);
        enc.encodeInteger(this.lo);
        enc.encodeInteger(this.la);
        enc.encodeInteger(this.createtime);
        enc.endOf(seq_nr);
    }
    
    public void decode (ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        
        this.uid = dec.decodeInteger();
        this.province = dec.decodeOctetString();
        this.city = dec.decodeOctetString();
        this.detailaddr = dec.decodeOctetString();
        // The nested decode consumes exactly the list's part of the input from the same decoder.
        // The following decodeInteger calls therefore continue with lo.
        this.topiccontentlist.decode(dec);
        this.lo = dec.decodeInteger();
        this.la = dec.decodeInteger();
        this.createtime = dec.decodeInteger();
        dec.endOf(seq_nr);
    }
    
    // Print structure
    public void print (PrintStream os, int indent) {
        // Fields print at indent plus two spaces. The nested list is passed indent plus two, so
        // with indent 0 its own fields land at four spaces and its closing brace at two.
        int i;
        os.println("{ -- SEQUENCE --");
        
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("uid = ");
        os.print(this.uid.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("province = ");
        os.print(com.ibm.util.Hex.toString(this.province));
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("city = ");
        os.print(com.ibm.util.Hex.toString(this.city));
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("detailaddr = ");
        os.print(com.ibm.util.Hex.toString(this.detailaddr));
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("topiccontentlist = ");
        this.topiccontentlist.print(os, indent + 2);
        // The nested print ends without a newline after its brace, so the comma and line break are
        // added here.
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("lo = ");
        os.print(this.lo.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("la = ");
        os.print(this.la.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("createtime = ");
        os.print(this.createtime.toString());
        os.println();
        
        for (i = 0; i < indent; i++) { os.print(' '); }
        os.print('}');
    }
    
    public void print (PrintStream os) {
        this.print(os, 0);
    }
    
    public String toString() {
        // print writes to the in-memory stream, and close flushes it before the buffer is turned
        // into a String.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
    
}
