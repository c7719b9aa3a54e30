package me.dalmero.ydmx.network.protocol;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * me.dalmero.ydmx.network.protocol.YdmxMsg
 */

public class YdmxMsg implements ASN1Type {
  public BigInteger destid;
  public BigInteger srcid;
  public BigInteger ver;
  public BigInteger seq;
  public byte[] auth;
  /**
   * Created here so that decode can fill it in place.
   */
  public PKTS body = new PKTS();

  /**
   * Creates a new instance of YdmxMsg.
   */
  public YdmxMsg() {
  }

  /**
   * Copy Constructor
   */
  public YdmxMsg(YdmxMsg arg) {
    // BigInteger is immutable, so sharing these references is enough. auth is copied and must be
    // non-null.
    this.destid = arg.destid;
    this.srcid = arg.srcid;
    this.ver = arg.ver;
    this.seq = arg.seq;
    this.auth = new byte[arg.auth.length];
    System.arraycopy(arg.auth, 0, this.auth, 0, arg.auth.length);
    // body is copied through PKTS, so only its active alternative is carried over.
    this.body = new PKTS(arg.body);
  }

  /**
   * Encodes this instance.
   */

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    // The field order here must match decode exactly: destid, srcid, ver, seq, auth, body.
    int seq_nr = enc.encodeSequence();
    enc.encodeInteger(destid);
    enc.encodeInteger(srcid);
    enc.encodeInteger(ver);
    enc.encodeInteger(seq);
    enc.encodeOctetString(auth);
    body.encode(enc);
    enc.endOf(seq_nr);
  }

  /**
   * Decodes this instance.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    destid = dec.decodeInteger();
    srcid = dec.decodeInteger();
    ver = dec.decodeInteger();
    seq = dec.decodeInteger();
    auth = dec.decodeOctetString();
    // Decodes into the existing body, replacing its alternative.
    body.decode(dec);
    dec.endOf(seq_nr);
  }

  /**
   * Output this instance to the specified PrintStream. This is an internal
   * function used by print(PrintStream).
   * 
   * @param os
   *          The destination PrintStream.
   * @param indent
   *          The indent level.
   */
  public void print(PrintStream os, int indent) {
    // Every field must be non-null here. auth is shown as hex.
    int ii;

    os.println("{ -- SEQUENCE --");
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("destid = ");
    os.print(destid.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("srcid = ");
    os.print(srcid.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("ver = ");
    os.print(ver.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("seq = ");
    os.print(seq.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("auth = ");
    os.print(Hex.toString(auth));
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("body = ");
    body.print(os, indent + 2);
    os.println();
    for (ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');
  }

  /**
   * Output this instance to the specified PrintStream.
   * 
   * @param os
   *          The destination PrintStream.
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
