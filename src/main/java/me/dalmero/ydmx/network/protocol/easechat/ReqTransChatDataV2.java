/*
 * Carries a chat payload between two users as one ASN.1 SEQUENCE: the integers fromuid and touid,
 * a nested ChatData element, and a byte string token. encode and decode handle the four in that
 * order. Each passes its own encoder or decoder to the nested element, so that element is written
 * and read inside this sequence. print hands the nested part to ChatData's own print, and toString
 * returns the printed text.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

public class ReqTransChatDataV2 implements ASN1Type {

  public java.math.BigInteger fromuid;
  public java.math.BigInteger touid;
  /**
   * Created up front because decode fills this object in place rather than assigning a new one.
   */
  public ChatData chatdata = new ChatData();
  public byte[] token;


  public ReqTransChatDataV2() {
  }


  public ReqTransChatDataV2(ReqTransChatDataV2 arg) {
    this.fromuid = (arg.fromuid);
    this.touid = (arg.touid);
    // Builds a new ChatData from the source's instead of sharing the same instance. token is
    // copied into a fresh array, so arg.token must be non-null.
    this.chatdata = new ChatData(arg.chatdata);
    this.token = new byte[arg.token.length];
    System.arraycopy(arg.token, 0, this.token, 0, arg.token.length);
  }

  @Override
  public void encode(ASN1Encoder enc)
  throws ASN1Exception {
    int seq_nr = enc.encodeSequence();

    enc.encodeInteger(fromuid);
    enc.encodeInteger(touid);
    // The nested element writes itself with the same encoder, before the token and before this
    // sequence is closed.
    chatdata.encode(enc);
    enc.encodeOctetString(token);

    enc.endOf(seq_nr);
  }


  @Override
  public void decode(ASN1Decoder dec)
  throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

    this.fromuid = (dec.decodeInteger());
    this.touid = (dec.decodeInteger());
    // Decodes into the existing object, so chatdata must be non-null when decode runs.
    chatdata.decode(dec);
    this.token = dec.decodeOctetString();

    dec.endOf(seq_nr);
  }


  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;



    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("fromuid = ");
    os.print(fromuid.toString());
    os.println(',');

    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("touid = ");
    os.print(touid.toString());
    os.println(',');

    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("chatdata = ");
    // Hands the nested element this object's field indent, indent+2, so its block follows the
    // "chatdata = " label at that depth.
    chatdata.print(os, indent+2);
    os.println(',');

    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("token = ");
    os.print(Hex.toString(token));
    os.println();

    for (ii = 0 ; ii < indent ; ii++ ) os.print(' ');
    os.print('}');
  }


  public void print(java.io.PrintStream os) { print(os, 0); }

  @Override
  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
