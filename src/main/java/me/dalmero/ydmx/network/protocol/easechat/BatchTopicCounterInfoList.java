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
 * A SEQUENCE OF BatchTopicCounterInfo held in a raw Vector. Every element must be a
 * BatchTopicCounterInfo, or encode and print throw ClassCastException.
 */
public class BatchTopicCounterInfoList extends Vector implements ASN1Type {

  /**
   * Creates a new instance of BatchTopicCounterInfoList.
   */
  public BatchTopicCounterInfoList() {
  }

  /**
   * Copy Constructor
   */
  public BatchTopicCounterInfoList(BatchTopicCounterInfoList arg) {
    // Shallow copy: the elements are shared with arg, not duplicated.
    for (Enumeration e = arg.elements(); e.hasMoreElements();) {
      addElement((BatchTopicCounterInfo) e.nextElement());
    }
  }

  /**
   * Encodes this instance.
   */

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    final int seq_of_nr = enc.encodeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements();) {
      ((BatchTopicCounterInfo) e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  /**
   * Decodes this instance.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    final int seq_of_nr = dec.decodeSequenceOf();
    // Reads until the end of the SEQUENCE OF, so an empty list adds nothing. Elements are appended
    // after any already present.
    while (!dec.endOf(seq_of_nr)) {
      final BatchTopicCounterInfo tmp = new BatchTopicCounterInfo();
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
      // A comma separates elements and a newline follows the last one. An empty list prints only
      // the header and the closing brace.
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      ((BatchTopicCounterInfo) e.nextElement()).print(os, indent + 2);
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
