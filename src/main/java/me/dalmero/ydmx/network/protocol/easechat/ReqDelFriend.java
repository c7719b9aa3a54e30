/*
 * Carries a friend-removal request as an ASN.1 SEQUENCE of uid, frienduid, the friend's nickname
 * as an octet string, and act. encode and decode process these four elements in the same order, so
 * the integer after friendnick is always read into act. print shows the nickname bytes through
 * Hex.toString, and toString captures the full dump.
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
  * 删除好友的请求
 */
public class ReqDelFriend implements ASN1Type {
    public BigInteger uid;
    public BigInteger frienduid;
    public byte[] friendnick;
    public BigInteger act;

    public ReqDelFriend() {
    }

    /**
     * Copies friendnick into a new array so that the copy doesn't share bytes with arg, while the
     * three BigIntegers are shared immutable references. A null friendnick in arg throws
     * NullPointerException.
     */
    public ReqDelFriend(ReqDelFriend arg) {
        this.uid = arg.uid;
        this.frienduid = arg.frienduid;
        this.friendnick = new byte[arg.friendnick.length];
        System.arraycopy(arg.friendnick, 0, this.friendnick, 0, arg.friendnick.length);
        this.act = arg.act;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
		enc.encodeInteger(uid);
		enc.encodeInteger(frienduid);
        enc.encodeOctetString(friendnick);
		enc.encodeInteger(act);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
		uid = dec.decodeInteger();
		frienduid = dec.decodeInteger();
        friendnick = dec.decodeOctetString();
		act = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("uid = ");
        os.print(uid.toString());
        os.println(',');
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("frienduid = ");
        os.print(frienduid.toString());
        os.println(',');
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("friendnick = ");
        // Prints the nickname through Hex.toString rather than as text, so its bytes are shown
        // without assuming any character encoding.
        os.print(Hex.toString(friendnick));
        os.println(',');
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("act = ");
        os.print(act.toString());
        os.println();
        for (int i = 0; i < indent; i++)
            os.print(' ');
        os.print('}');
    }
    public void print(PrintStream os) {
        print(os,0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
