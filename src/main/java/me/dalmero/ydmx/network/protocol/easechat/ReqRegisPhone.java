/*
 * Holds one byte string, imei, which is sent as an ASN.1 SEQUENCE containing a single OCTET
 * STRING. encode and decode handle it symmetrically, print writes it in hex inside braces, and
 * toString returns that text.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

public class ReqRegisPhone implements ASN1Type {

  public byte[] imei;


  public ReqRegisPhone() {
  }


  public ReqRegisPhone(ReqRegisPhone arg) {
    // Gives this object its own copy of the bytes rather than sharing the source's array, so
    // arg.imei must be non-null.
    this.imei = new byte[arg.imei.length];
    System.arraycopy(arg.imei, 0, this.imei, 0, arg.imei.length);
  }

  @Override
  public void encode(ASN1Encoder enc)
  throws ASN1Exception {
    int seq_nr = enc.encodeSequence();

    // The number from encodeSequence is held until endOf, so the one octet string is closed inside
    // this sequence.
    enc.encodeOctetString(imei);

    enc.endOf(seq_nr);
  }


  @Override
  public void decode(ASN1Decoder dec)
  throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

    // The decoder supplies a new array, which replaces the current imei.
    this.imei = dec.decodeOctetString();

    dec.endOf(seq_nr);
  }


  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;


    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("imei = ");
    os.print(Hex.toString(imei));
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
