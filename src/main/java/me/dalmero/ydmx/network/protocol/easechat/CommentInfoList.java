package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A SEQUENCE OF CommentInfo held in a raw Vector. An element that is not a CommentInfo makes
 * encode and print throw ClassCastException.
 */
public class CommentInfoList extends Vector implements ASN1Type {

  /**
   * Creates a new instance of CommentInfoList.
   */
  public CommentInfoList() {
  }

  /**
   * Copy Constructor
   */
  public CommentInfoList(CommentInfoList arg) {
    // Shallow copy: the CommentInfo objects are shared with arg, not cloned.
    for (final Enumeration e = arg.elements(); e.hasMoreElements();) {
      addElement((CommentInfo) e.nextElement());
    }
  }

  /**
   * Encodes this instance.
   */

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    final int seq_of_nr = enc.encodeSequenceOf();
    // Elements are encoded in Vector order, and decode keeps that order.
    for (final Enumeration e = elements(); e.hasMoreElements();) {
      ((CommentInfo) e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  /**
   * Decodes this instance.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    final int seq_of_nr = dec.decodeSequenceOf();
    // Stops at the end of the SEQUENCE OF, so empty input adds nothing. Decoded elements are
    // appended to any existing ones.
    while (!dec.endOf(seq_of_nr)) {
      final CommentInfo tmp = new CommentInfo();
      tmp.decode(dec);
      addElement(tmp);
    }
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
    int ii;
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");
    for (final Enumeration e = elements(); e.hasMoreElements();) {
      // A comma goes between elements and a newline after the last one. An empty list prints only
      // the header and the brace.
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      ((CommentInfo) e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements())
        os.println();
    }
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
    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    final PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
