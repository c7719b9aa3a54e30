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
 * A SEQUENCE OF CityTopicTypeInfo held in a raw Vector. An element of any other type makes encode
 * and print throw ClassCastException.
 */
public class CityTopicTypeInfoList extends Vector implements ASN1Type {

  /**
   * Creates a new instance of CityTopicTypeInfoList.
   */
  public CityTopicTypeInfoList() {
  }

  /**
   * Copy Constructor
   */
  public CityTopicTypeInfoList(CityTopicTypeInfoList arg) {
    // Shallow copy: the CityTopicTypeInfo elements are shared with arg.
    for (Enumeration e = arg.elements(); e.hasMoreElements();) {
      addElement((CityTopicTypeInfo) e.nextElement());
    }
  }

  /**
   * Encodes this instance.
   */

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    final int seq_of_nr = enc.encodeSequenceOf();
    // Elements are encoded in Vector order, and decode rebuilds that order.
    for (Enumeration e = elements(); e.hasMoreElements();) {
      ((CityTopicTypeInfo) e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  /**
   * Decodes this instance.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    final int seq_of_nr = dec.decodeSequenceOf();
    // Loops until the SEQUENCE OF ends, so empty input adds nothing. New elements follow any
    // already in the list.
    while (!dec.endOf(seq_of_nr)) {
      final CityTopicTypeInfo tmp = new CityTopicTypeInfo();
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
      // Commas separate elements and a newline ends the last one. An empty list prints only the
      // header and the brace.
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      ((CityTopicTypeInfo) e.nextElement()).print(os, indent + 2);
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
