/*
 * Carries a password-change request as an ASN.1 SEQUENCE of an integer uid followed by the old and
 * new verification byte strings. encode and decode walk the three fields in the same fixed order
 * between a sequence start and endOf, so both sides of the wire depend on that order matching.
 * print renders the fields as indented text, and toString captures that rendering as a string.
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
  * 修改用户密码请求
 */
public class ReqChangPasswd implements ASN1Type {
    /**
      * 用户的uid
     */
    public BigInteger uid;
    /**
      * 旧密码的验证字符串
     */
    public byte[] oldpwdverifystr;
    /**
      * 新密码的验证字符串
     */
    public byte[] newpwdverifystr;

    public ReqChangPasswd() {
    }

    /**
     * Copies both byte arrays into fresh arrays, so later edits to the source's arrays don't show
     * up here. uid is shared, which is harmless because BigInteger is immutable. A null array in
     * arg throws NullPointerException.
     */
    public ReqChangPasswd(ReqChangPasswd arg) {
        this.uid = arg.uid;
        this.oldpwdverifystr = new byte[arg.oldpwdverifystr.length];
        System.arraycopy(arg.oldpwdverifystr, 0, this.oldpwdverifystr, 0, arg.oldpwdverifystr.length);
        this.newpwdverifystr = new byte[arg.newpwdverifystr.length];
        System.arraycopy(arg.newpwdverifystr, 0, this.newpwdverifystr, 0, arg.newpwdverifystr.length);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // The handle returned by encodeSequence is passed back to endOf so that the encoder closes
        // this same SEQUENCE after the three fields.
        int seq_nr = enc.encodeSequence();
		enc.encodeInteger(uid);
        enc.encodeOctetString(oldpwdverifystr);
        enc.encodeOctetString(newpwdverifystr);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
		uid = dec.decodeInteger();
        oldpwdverifystr = dec.decodeOctetString();
        newpwdverifystr = dec.decodeOctetString();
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
        os.print("oldpwdverifystr = ");
        os.print(Hex.toString(oldpwdverifystr));
        os.println(',');
        for (int i = 0; i < indent+2; i++)
            os.print(' ');
        os.print("newpwdverifystr = ");
        os.print(Hex.toString(newpwdverifystr));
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
