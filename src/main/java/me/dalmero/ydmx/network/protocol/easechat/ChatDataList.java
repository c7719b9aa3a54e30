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
 * A SEQUENCE OF ChatData held in a raw Vector. Any element that is not a ChatData makes encode and
 * print throw ClassCastException.
 */
public class ChatDataList extends Vector implements ASN1Type {

  /**
   * Creates a new instance of ChatDataList.
   */
  public ChatDataList() {
  }

  /**
   * Copy Constructor
   */
  public ChatDataList(ChatDataList arg) {
    // Shallow copy: arg and this list share the same ChatData objects.
    for (Enumeration e = arg.elements(); e.hasMoreElements();) {
      addElement((ChatData) e.nextElement());
    }
  }

  /**
   * Encodes this instance.
   */

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    final int seq_of_nr = enc.encodeSequenceOf();
    // Elements are written in Vector order, which decode restores.
    for (Enumeration e = elements(); e.hasMoreElements();) {
      ((ChatData) e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  /**
   * Decodes this instance.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    final int seq_of_nr = dec.decodeSequenceOf();
    // An empty SEQUENCE OF leaves the list unchanged. Decoded elements are appended, not
    // substituted for existing ones.
    while (!dec.endOf(seq_of_nr)) {
      final ChatData tmp = new ChatData();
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
    for (Enumeration e = elements(); e.hasMoreElements();) {
      // A comma goes between elements and a newline after the last one. An empty list prints only
      // the header and the brace.
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      ((ChatData) e.nextElement()).print(os, indent + 2);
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
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
