/*
 * Reports six values in one ASN.1 SEQUENCE: the integers uid, os and appver interleaved with the
 * byte strings sdkver, phonebrand and token. encode and decode walk them in the same order: uid,
 * sdkver, os, phonebrand, token, appver. Any change to that order must be made in both methods.
 * print writes integers in decimal and byte strings in hex, one per indented line, and toString
 * returns that text.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

public class ReqReportAppInfo implements ASN1Type {

  public java.math.BigInteger uid;
  public byte[] sdkver;
  public java.math.BigInteger os;
  public byte[] phonebrand;
  public byte[] token;
  public java.math.BigInteger appver;


  public ReqReportAppInfo() {
  }


  /**
   * The three byte arrays get fresh copies, so later edits to the source's arrays do not reach
   * this object. The BigInteger fields share references, which suffices because those values
   * cannot change. Every array field of arg must be non-null.
   */
  public ReqReportAppInfo(ReqReportAppInfo arg) {
    this.uid = (arg.uid);
    this.sdkver = new byte[arg.sdkver.length];
    System.arraycopy(arg.sdkver, 0, this.sdkver, 0, arg.sdkver.length);
    this.os = (arg.os);
    this.phonebrand = new byte[arg.phonebrand.length];
    System.arraycopy(arg.phonebrand, 0, this.phonebrand, 0, arg.phonebrand.length);
    this.token = new byte[arg.token.length];
    System.arraycopy(arg.token, 0, this.token, 0, arg.token.length);
    this.appver = (arg.appver);
  }

  @Override
  public void encode(ASN1Encoder enc)
  throws ASN1Exception {
    // The number returned here names the open sequence and is handed back to endOf after the sixth
    // field.
    int seq_nr = enc.encodeSequence();

    enc.encodeInteger(uid);
    enc.encodeOctetString(sdkver);
    enc.encodeInteger(os);
    enc.encodeOctetString(phonebrand);
    enc.encodeOctetString(token);
    enc.encodeInteger(appver);

    enc.endOf(seq_nr);
  }


  @Override
  public void decode(ASN1Decoder dec)
  throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

    // Integers and octet strings alternate here exactly as encode wrote them, so the decoder meets
    // each in its expected form.
    this.uid = (dec.decodeInteger());
    this.sdkver = dec.decodeOctetString();
    this.os = (dec.decodeInteger());
    this.phonebrand = dec.decodeOctetString();
    this.token = dec.decodeOctetString();
    this.appver = (dec.decodeInteger());

    dec.endOf(seq_nr);
  }


  /**
   * Inside this method, os means the stream parameter, not the integer field of the same name. uid
   * and appver must be non-null because toString is called on them. The os field goes through
   * String.valueOf, which prints "null" for a null value.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;



    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("uid = ");
    os.print(uid.toString());
    os.println(',');

    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("sdkver = ");
    os.print(Hex.toString(sdkver));
    os.println(',');

    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("os = ");
    // the parameter shadows the field, so the field is named through this
    os.print(String.valueOf(this.os));
    os.println(',');

    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("phonebrand = ");
    os.print(Hex.toString(phonebrand));
    os.println(',');

    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("token = ");
    os.print(Hex.toString(token));
    // Every line but the last ends with a comma.
    os.println(',');

    for (ii = 0 ; ii < indent+2 ; ii++ ) os.print(' ');
    os.print("appver = ");
    os.print(appver.toString());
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
