/*
 * Wraps a single byte string, email, as an ASN.1 SEQUENCE holding one OCTET STRING. encode and
 * decode mirror each other, print shows the bytes in hex inside braces, and toString returns that
 * printout.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

public class ReqReSetPasswd implements ASN1Type {

  public byte[] email;


  public ReqReSetPasswd() {
  }


  public ReqReSetPasswd(ReqReSetPasswd arg) {
    // Allocates a fresh array and copies into it, so later changes to the source's bytes do not
    // show up here. arg.email must be non-null.
    this.email = new byte[arg.email.length];
    System.arraycopy(arg.email, 0, this.email, 0, arg.email.length);
  }

  @Override
  public void encode(ASN1Encoder enc)
  throws ASN1Exception {
    int seq_nr = enc.encodeSequence();

    enc.encodeOctetString(email);

    enc.endOf(seq_nr);
  }


  @Override
  public void decode(ASN1Decoder dec)
  throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

    // The array the decoder returns replaces whatever email held before.
    this.email = dec.decodeOctetString();

    dec.endOf(seq_nr);
  }


  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;


    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("email = ");
    // The bytes are shown as hex rather than as text.
    os.print(Hex.toString(email));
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
