/*
 * Represents a two-field ASN.1 SEQUENCE of INTEGER selfuid followed by INTEGER peeruid. encode
 * writes and decode reads them in that order, so the declaration order of the fields does not
 * matter but the call order does. print shows both values in decimal, and toString returns that
 * text.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.math.BigInteger;

public class ReqAddFriend implements ASN1Type {

    public BigInteger selfuid;

    public BigInteger peeruid;

    public ReqAddFriend() { }

    /**
     * BigInteger values are immutable, so copying the references gives an independent copy.
     */
    public ReqAddFriend(ReqAddFriend arg) {
        this.selfuid = arg.selfuid;

        this.peeruid = arg.peeruid;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(this.selfuid);
        enc.encodeInteger(this.peeruid);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        // The fields are read by position, so a sender that swaps the two integers would swap
        // selfuid and peeruid here.
        int seq_nr = dec.decodeSequence();
        this.selfuid = dec.decodeInteger();
        this.peeruid = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * Both fields must be set, because a null BigInteger makes toString throw
     * NullPointerException.
     */
    public void print(PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("selfuid = ");
        os.print(this.selfuid.toString());
        os.println(',');
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("peeruid = ");
        os.print(this.peeruid.toString());
        os.println();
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
