/*
 * Holds an extended scene-adding request and encodes or decodes it as one ASN.1 SEQUENCE of eleven
 * elements. The first seven elements match ReqAddScene in type and order, and rconf, wconf, tips
 * and sortflag follow inside the same sequence. encode, decode and print all list the fields in
 * this one order, so a field added or moved must change in all three places. toString reuses print
 * to give the same text as a string.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Fields are null until assigned or filled by decode. print needs every field non-null.
 */
public class ReqAddSceneV2 implements ASN1Type {
    
    // Fields
    public java.math.BigInteger type;
    public byte[] desc;
    public byte[] pic;
    public java.math.BigInteger starttime;
    public java.math.BigInteger endtime;
    public java.math.BigInteger width;
    public java.math.BigInteger height;
    public java.math.BigInteger rconf;
    public java.math.BigInteger wconf;
    public byte[] tips;
    public byte[] sortflag;
    
    // Constructor
    public ReqAddSceneV2 () { }
    
    /**
     * The four byte arrays desc, pic, tips and sortflag are copied element by element into new
     * arrays, while the six BigInteger fields are shared because they cannot change. A null array
     * in the source makes the length read throw NullPointerException, so the copy only works on a
     * fully populated request.
     */
    public ReqAddSceneV2 (ReqAddSceneV2 reqaddscene) {
        this.type = reqaddscene.type;
        this.desc = new byte[reqaddscene.desc.length];
        System.arraycopy(reqaddscene.desc, 0, this.desc, 0, reqaddscene.desc.length);
        this.pic = new byte[reqaddscene.pic.length];
        System.arraycopy(reqaddscene.pic, 0, this.pic, 0, reqaddscene.pic.length);
        this.starttime = reqaddscene.starttime;
        this.endtime = reqaddscene.endtime;
        this.width = reqaddscene.width;
        this.height = reqaddscene.height;
        this.rconf = reqaddscene.rconf;
        this.wconf = reqaddscene.wconf;
        this.tips = new byte[reqaddscene.tips.length];
        System.arraycopy(reqaddscene.tips, 0, this.tips, 0, reqaddscene.tips.length);
        this.sortflag = new byte[reqaddscene.sortflag.length];
        System.arraycopy(reqaddscene.sortflag, 0, this.sortflag, 0, reqaddscene.sortflag.length);
    }
    
    // Implement ASN1Type interface
    public void encode (ASN1Encoder enc) throws ASN1Exception {
        // The sequence number from encodeSequence closes the SEQUENCE at endOf after the last
        // element.
        int seq_nr = enc.encodeSequence();
        
        enc.encodeInteger(this.type);
        enc.encodeOctetString(this.desc);
        enc.encodeOctetString(this.pic);
        enc.encodeInteger(this.starttime);
        enc.encodeInteger(this.endtime);
        enc.encodeInteger(this.width);
        enc.encodeInteger(this.height);
        // rconf and wconf come after height. A reader that stops after height, as
        // ReqAddScene.decode does, would leave these four trailing elements unread inside the
        // sequence.
        enc.encodeInteger(this.rconf);
        enc.encodeInteger(this.wconf);
        enc.encodeOctetString(this.tips);
        enc.encodeOctetString(this.sortflag);
        enc.endOf(seq_nr);
    }
    
    public void decode (ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        
        // decode reads elements back in exactly the order encode wrote them. Integers and octet
        // strings alternate by position, so a mismatch between the two methods either fails on a
        // type check or silently shifts values between fields of the same type.
        this.type = dec.decodeInteger();
        this.desc = dec.decodeOctetString();
        this.pic = dec.decodeOctetString();
        this.starttime = dec.decodeInteger();
        this.endtime = dec.decodeInteger();
        this.width = dec.decodeInteger();
        this.height = dec.decodeInteger();
        this.rconf = dec.decodeInteger();
        this.wconf = dec.decodeInteger();
        this.tips = dec.decodeOctetString();
        this.sortflag = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }
    
    // Print structure
    public void print (PrintStream os, int indent) {
        int i;
        // Each element line is indented by indent plus two spaces and ends with a comma, except
        // sortflag, which gets a bare newline. With indent 4, every field line starts with six
        // spaces and the closing brace with four.
        os.println("{ -- SEQUENCE --");
        
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("type = ");
        os.print(this.type.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("desc = ");
        // Byte fields are printed through Hex.toString rather than as characters.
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
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("rconf = ");
        os.print(this.rconf.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("wconf = ");
        os.print(this.wconf.toString());
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("tips = ");
        os.print(com.ibm.util.Hex.toString(this.tips));
        os.println(',');
        for (i = 0; i < indent + 2; i++) { os.print(' '); }
        os.print("sortflag = ");
        os.print(com.ibm.util.Hex.toString(this.sortflag));
        os.println();
        
        for (i = 0; i < indent; i++) { os.print(' '); }
        os.print('}');
    }
    
    public void print (PrintStream os) {
        this.print(os, 0);
    }
    
    public String toString() {
        // The PrintStream is closed before reading the buffer so that all printed text is flushed
        // into it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
    
}
