/*
 * Carries one response as an ASN.1 SEQUENCE of nine flat fields: retcode, retmsg, four counters
 * and three integers named revint0 to revint2. encode writes them in declaration order and decode
 * reads them back in the same order, so that order is the wire layout. print renders each field on
 * an indented line, and toString returns that text.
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
 * 话题人气参数V2
 */
public class RspGetTopicCounterV2 implements ASN1Type {
    /**
     * retcode and retmsg open the sequence, ahead of the counters.
     */
    public BigInteger retcode;
    public byte[] retmsg;
    public BigInteger favcounter;
    public BigInteger catchcounter;
    public BigInteger commentcounter;
    public BigInteger appreciatecounter;
    /**
     * revint0, revint1 and revint2 each hold a fixed position on the wire, so encode and decode
     * must keep all three.
     */
    public BigInteger revint0;
    public BigInteger revint1;
    public BigInteger revint2;

    public RspGetTopicCounterV2() {
    }

    /**
     * retmsg is copied into a fresh array, which requires arg.retmsg to be non-null. The eight
     * BigInteger fields are shared, which is harmless because BigInteger is immutable.
     */
    public RspGetTopicCounterV2(RspGetTopicCounterV2 arg) {
        retcode = arg.retcode;
        retmsg = new byte[arg.retmsg.length];
        System.arraycopy(arg.retmsg, 0, retmsg, 0, arg.retmsg.length);
        favcounter = arg.favcounter;
        catchcounter = arg.catchcounter;
        commentcounter = arg.commentcounter;
        appreciatecounter = arg.appreciatecounter;
        revint0 = arg.revint0;
        revint1 = arg.revint1;
        revint2 = arg.revint2;
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        // seq_nr is passed to endOf so the SEQUENCE opened here is the one closed after the ninth
        // field.
        int seq_nr = enc.encodeSequence();

        enc.encodeInteger(retcode);
        enc.encodeOctetString(retmsg);
        enc.encodeInteger(favcounter);
        enc.encodeInteger(catchcounter);
        enc.encodeInteger(commentcounter);
        enc.encodeInteger(appreciatecounter);
        enc.encodeInteger(revint0);
        enc.encodeInteger(revint1);
        enc.encodeInteger(revint2);

        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        // Values are taken by position. If this order drifts from encode, a value lands in the
        // wrong field, for example favcounter receiving what was sent as catchcounter.
        retcode = dec.decodeInteger();
        retmsg = dec.decodeOctetString();
        favcounter = dec.decodeInteger();
        catchcounter = dec.decodeInteger();
        commentcounter = dec.decodeInteger();
        appreciatecounter = dec.decodeInteger();
        revint0 = dec.decodeInteger();
        revint1 = dec.decodeInteger();
        revint2 = dec.decodeInteger();

        dec.endOf(seq_nr);
    }

    /**
     * Each field goes on its own line at indent+2 spaces, and each one's text comes from toString.
     * All eight BigInteger fields must therefore be non-null, or a NullPointerException ends the
     * output partway. Every line but the last ends with a comma.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("retcode = ");
        os.print(retcode.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("retmsg = ");
        os.print(Hex.toString(retmsg));
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("favcounter = ");
        os.print(favcounter.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("catchcounter = ");
        os.print(catchcounter.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("commentcounter = ");
        os.print(commentcounter.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("appreciatecounter = ");
        os.print(appreciatecounter.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("revint0 = ");
        os.print(revint0.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("revint1 = ");
        os.print(revint1.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("revint2 = ");
        os.print(revint2.toString());
        // The last field ends with a plain newline and no comma, just before the closing brace.
        os.println();

        // The brace goes at the caller's indent without a newline, so a containing structure can
        // add its own separator.
        for (ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Closing ps flushes the PrintStream into baos before the buffered bytes are converted with
     * the platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
