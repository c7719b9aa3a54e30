/*
 * Carries four integers as one ASN.1 SEQUENCE, in the fixed order abstid, fromlevel, tolevel, act.
 * encode writes them and decode reads them in that same order. Each works between a sequence start
 * and an endOf that takes the number the start returned. Changing the order in only one of the two
 * methods would break round trips. print renders the fields as an indented text block, and
 * toString captures that output as a string.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class ReqOpTopicLevel implements ASN1Type {

  public java.math.BigInteger abstid;
  public java.math.BigInteger fromlevel;
  public java.math.BigInteger tolevel;
  public java.math.BigInteger act;


  public ReqOpTopicLevel() {
  }


  /**
   * Copies the references. BigInteger values cannot be changed, so sharing them does not let one
   * object alter the other's values.
   */
  public ReqOpTopicLevel(ReqOpTopicLevel arg) {
    this.abstid = (arg.abstid);
    this.fromlevel = (arg.fromlevel);
    this.tolevel = (arg.tolevel);
    this.act = (arg.act);
  }

  @Override
  public void encode(ASN1Encoder enc)
  throws ASN1Exception {
    // The returned number identifies this open sequence and must be passed to endOf once all four
    // integers are written.
    int seq_nr = enc.encodeSequence();

    enc.encodeInteger(abstid);
    enc.encodeInteger(fromlevel);
    enc.encodeInteger(tolevel);
    enc.encodeInteger(act);

    enc.endOf(seq_nr);
  }


  @Override
  public void decode(ASN1Decoder dec)
  throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

    // The read order must match encode field for field, or values land in the wrong fields.
    this.abstid = (dec.decodeInteger());
    this.fromlevel = (dec.decodeInteger());
    this.tolevel = (dec.decodeInteger());
    this.act = (dec.decodeInteger());

    dec.endOf(seq_nr);
  }


  /**
   * toString is called on each field, so every field must be set first. Field lines are indented
   * by indent+2 spaces, the closing brace by indent, and no newline follows the brace. For
   * example, indent 0 gives field lines that start with two spaces.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;



    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("abstid = ");
    os.print(abstid.toString());
    os.println(',');

    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("fromlevel = ");
    os.print(fromlevel.toString());
    os.println(',');

    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("tolevel = ");
    os.print(tolevel.toString());
    os.println(',');

    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("act = ");
    os.print(act.toString());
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
    // Closing the stream first ensures everything print wrote has been flushed into the byte
    // buffer before it is read.
    ps.close();
    return baos.toString();
  }
}
