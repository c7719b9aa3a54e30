package me.dalmero.ydmx.network.protocol;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import me.dalmero.ydmx.network.protocol.easechat.EaseChatPkt;

/**
 * me.dalmero.ydmx.network.protocol.PKTS
 */
public class PKTS implements ASN1Type {
    /**
     * This is the only alternative in tag_list, so it is the only choiceId that encodes, decodes
     * or prints a body.
     */
    public static final int EASECHATPKT_CID        = -2147465648;

    /**
     * Passed to encodeChoice and decodeChoice. A new alternative needs an entry here and a case in
     * every switch below.
     */
    int[] tag_list = {
        EASECHATPKT_CID
    };

    public EaseChatPkt easechatpkt = null;

    public int choiceId;

    /**
     * Creates a new instance of PKTS.
     */
    public PKTS()  {}

    /**
     * Copy Constructor
     */
    public PKTS(PKTS arg) {
        this.choiceId = arg.choiceId;
        // For any other choiceId, easechatpkt stays null.
        switch(choiceId) {
        case EASECHATPKT_CID:
            this.easechatpkt = new EaseChatPkt(arg.easechatpkt);
            break;
        }
    }

    /**
     * Encodes this instance.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeChoice(choiceId, tag_list);
        switch(choiceId) {
        case EASECHATPKT_CID:
            {
            // The explicit tag that wraps the body must match the tag that decode expects.
            final int ex_id_easechatpkt1 =
                enc.encodeExplicit(ASN1Encoder.makeTag(2, 18000));
            easechatpkt.encode(enc);
            enc.endOf(ex_id_easechatpkt1);
            }
            break;
        }
    }

    /**
     * Decodes this instance.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        choiceId = dec.decodeChoice(tag_list);
        switch(choiceId) {
        case EASECHATPKT_CID:
            {
            // Created before the explicit tag is read, so a failed decode still replaces the
            // previous body.
            easechatpkt = new EaseChatPkt();
            final int ex_id_easechatpkt1 =
                dec.decodeExplicit(ASN1Decoder.makeTag(2, 18000));
            easechatpkt.decode(dec);
            dec.endOf(ex_id_easechatpkt1);
            }
            break;
        }
    }

    /**
     * Output this instance to the specified PrintStream.
     * This is an internal function used by print(PrintStream).
     *
     * @param os The destination PrintStream.
     * @param indent The indent level.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- CHOICE --");
        int ii;
        switch(choiceId) {
        case EASECHATPKT_CID:
            for (ii=0; ii < indent+2; ii++) os.print(' ');
            easechatpkt.print(os, indent+2);
            break;
        }
        // With no matching alternative, only the header line and the closing brace are printed.
        for (ii=0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }
    /**
     * Output this instance to the specified PrintStream.
     *
     * @param os The destination PrintStream.
     */
    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Output this instance to a String
     *
     * @return A String representation of this class
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
