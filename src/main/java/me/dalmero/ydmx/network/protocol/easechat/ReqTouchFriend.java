/*
 * Sends two integers, uid and peeruid, followed by a byte string, greet, as one ASN.1 SEQUENCE.
 * encode and decode process the three in that same order between the sequence start and endOf.
 * print shows the integers in decimal and greet in hex, and toString returns the printed text.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

public class ReqTouchFriend implements ASN1Type {

  public java.math.BigInteger uid;
  public java.math.BigInteger peeruid;
  public byte[] greet;


  public ReqTouchFriend() {
  }


  /**
   * uid and peeruid share the source's references, which cannot change. greet gets its own copy,
   * so arg.greet must be non-null.
   */
  public ReqTouchFriend(ReqTouchFriend arg) {
    this.uid = (arg.uid);
    this.peeruid = (arg.peeruid);
    this.greet = new byte[arg.greet.length];
    System.arraycopy(arg.greet, 0, this.greet, 0, arg.greet.length);
  }

  @Override
  public void encode(ASN1Encoder enc)
  throws ASN1Exception {
    int seq_nr = enc.encodeSequence();

    // The two integers precede the octet string, and decode depends on meeting them in this order.
    enc.encodeInteger(uid);
    enc.encodeInteger(peeruid);
    enc.encodeOctetString(greet);

    enc.endOf(seq_nr);
  }


  @Override
  public void decode(ASN1Decoder dec)
  throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

    this.uid = (dec.decodeInteger());
    this.peeruid = (dec.decodeInteger());
    // greet is replaced by the array the decoder returns.
    this.greet = dec.decodeOctetString();

    dec.endOf(seq_nr);
  }


  /**
   * uid and peeruid must be set before printing, because toString is called on them.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;



    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("uid = ");
    os.print(uid.toString());
    os.println(',');

    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("peeruid = ");
    os.print(peeruid.toString());
    os.println(',');

    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("greet = ");
    os.print(Hex.toString(greet));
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
