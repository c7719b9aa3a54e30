/*
 * Pairs two integers, uid then topicid, in one ASN.1 SEQUENCE. encode writes them and decode reads
 * them in that order, between the sequence start and its endOf. print lays them out one per
 * indented line, and toString returns the printed form.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class ReqReleaseTopic implements ASN1Type {

  public java.math.BigInteger uid;
  public java.math.BigInteger topicid;


  public ReqReleaseTopic() {
  }


  /**
   * Shares the BigInteger references, which is enough because BigInteger values cannot be
   * modified.
   */
  public ReqReleaseTopic(ReqReleaseTopic arg) {
    this.uid = (arg.uid);
    this.topicid = (arg.topicid);
  }

  @Override
  public void encode(ASN1Encoder enc)
  throws ASN1Exception {
    int seq_nr = enc.encodeSequence();

    enc.encodeInteger(uid);
    enc.encodeInteger(topicid);

    enc.endOf(seq_nr);
  }


  @Override
  public void decode(ASN1Decoder dec)
  throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

    // Read order must match encode: uid first, then topicid. Swapping the two would silently
    // exchange their values.
    this.uid = (dec.decodeInteger());
    this.topicid = (dec.decodeInteger());

    dec.endOf(seq_nr);
  }


  /**
   * Both fields must be non-null, because toString is called on each.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;



    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("uid = ");
    os.print(uid.toString());
    // A comma ends every entry but the last, which ends with a bare newline before the closing
    // brace.
    os.println(',');

    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("topicid = ");
    os.print(topicid.toString());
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
