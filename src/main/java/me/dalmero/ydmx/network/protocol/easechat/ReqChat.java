/*
 * Carries a chat message request as an ASN.1 SEQUENCE: the sender's uid and nickname bytes, the
 * receiver's uid and nickname bytes, a nested ChatData, then topicuid, topicid and commentid.
 * encode and decode process these eight elements in the same order. They hand the nested element
 * to ChatData's own encode and decode, so its content sits inline within this sequence. print
 * nests ChatData's rendering one level deeper, and toString captures the whole dump as text.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
  * 聊天请求
 */
public class ReqChat implements ASN1Type {
    /**
      * 发送方uid
     */
    public BigInteger fromuid;
    /**
      * 发送方nickname
     */
    public byte[] fromnick;
    /**
      * 接收方
     */
    public BigInteger touid;
    /**
      * 接收方nickname
     */
    public byte[] tonick;
    /**
      * 聊天内容
     */
    public ChatData chatdata = new ChatData();
    /**
     * 就是Topic里面的用户的uid
     */
    public BigInteger topicuid;
    /**
     * topicid
     */
    public BigInteger topicid;
    /**
     * commentid
     */
    public BigInteger commentid;

    public ReqChat() {
    }

    /**
     * Copies both nickname arrays into new arrays and builds a new ChatData from arg's, while the
     * BigInteger ids are shared references to immutable values. A null nickname array in arg
     * throws NullPointerException.
     */
    public ReqChat(ReqChat arg) {
        this.fromuid = arg.fromuid;
        this.fromnick = new byte[arg.fromnick.length];
        System.arraycopy(arg.fromnick, 0, this.fromnick, 0, arg.fromnick.length);
        this.touid = arg.touid;
        this.tonick = new byte[arg.tonick.length];
        System.arraycopy(arg.tonick, 0, this.tonick, 0, arg.tonick.length);
        this.chatdata = new ChatData(arg.chatdata);
        this.topicuid = arg.topicuid;
        this.topicid = arg.topicid;
        this.commentid = arg.commentid;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
		enc.encodeInteger(fromuid);
        enc.encodeOctetString(fromnick);
		enc.encodeInteger(touid);
        enc.encodeOctetString(tonick);
        // Encodes the nested ChatData inside this SEQUENCE, ahead of the three trailing integers.
        // chatdata is dereferenced directly, so it must not be null here.
        chatdata.encode(enc);
        enc.encodeInteger(topicuid);
        enc.encodeInteger(topicid);
        enc.encodeInteger(commentid);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
		fromuid = dec.decodeInteger();
        fromnick = dec.decodeOctetString();
		touid = dec.decodeInteger();
        tonick = dec.decodeOctetString();
        // Decodes into the existing ChatData instance created by the field initializer. If
        // chatdata is set to null before decode, this line throws NullPointerException.
        chatdata.decode(dec);
        topicuid = dec.decodeInteger();
        topicid = dec.decodeInteger();
        commentid = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("fromuid = ");
        os.print(fromuid.toString());
        os.println(',');
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("fromnick = ");
        os.print(Hex.toString(fromnick));
        os.println(',');
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("touid = ");
        os.print(touid.toString());
        os.println(',');
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("tonick = ");
        os.print(Hex.toString(tonick));
        os.println(',');
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("chatdata = ");
        // Passes indent+2 so ChatData renders one level deeper. The label has already been
        // written, so the nested output continues on the same line, and the comma and newline
        // after it come from this method.
        chatdata.print(os, indent+2);
        os.println(',');
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("topicuid = ");
        os.print(topicuid.toString());
        os.println(',');
        for (int i = 0; i < indent + 2; i++)
            os.print(' ');
        os.print("topicid = ");
        os.print(topicid.toString());
        os.println(',');
        for (int i = 0; i < indent + 2; i++)
            os.print(' ');
        os.print("commentid = ");
        os.print(commentid.toString());
        os.println();
        for (int i = 0; i < indent; i++)
            os.print(' ');
        os.print('}');
    }
    public void print(PrintStream os) {
        print(os,0);
    }

    /**
     * Prints into an in-memory buffer and converts the bytes with the platform default charset.
     * The result has no trailing newline because print ends with the closing brace.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
