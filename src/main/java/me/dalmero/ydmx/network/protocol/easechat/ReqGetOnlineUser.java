/*
 * Carries uid, sex and a nested EaseChatIntList, exuid, as one ASN.1 SEQUENCE in which the list's
 * own encoding follows the two INTEGERs. encode and decode call the list's encode and decode
 * between the outer sequence markers. print hands the list its indent so the list's output nests
 * inside this block.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/**
 * 获取在线用户列表
 */
public class ReqGetOnlineUser implements ASN1Type {

    public java.math.BigInteger uid;
    public java.math.BigInteger sex;
    /**
     * Created at declaration so that, on a default-constructed instance, decode can fill the
     * existing list and encode and print have an object to call.
     */
    public EaseChatIntList exuid = new EaseChatIntList();

    public ReqGetOnlineUser() {
    }

    public ReqGetOnlineUser(ReqGetOnlineUser arg) {
        uid = arg.uid;
        sex = arg.sex;
        // Builds a new EaseChatIntList from arg's list instead of assigning the same reference, so
        // the two requests do not hold one list object.
        exuid = new EaseChatIntList(arg.exuid);
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(uid);
        enc.encodeInteger(sex);
        exuid.encode(enc);
        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        uid = dec.decodeInteger();
        sex = dec.decodeInteger();
        // The list reads itself from the same decoder. It must therefore come after the two
        // INTEGERs and before endOf closes the outer sequence.
        exuid.decode(dec);
        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("uid = ");
        os.print(uid.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("sex = ");
        os.print(sex.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("exuid = ");
        // Passes indent+2 as the nesting depth for the list's own output, matching the indentation
        // of the field labels.
        exuid.print(os, indent + 2);
        os.println();
        for (ii = 0; ii < indent; ++ii)
            os.print(' ');
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        java.io.ByteArrayOutputStream baos =
                new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
