/*
 * Holds one chat sentence as raw bytes, with the user, topic, comment and reply identifiers it
 * refers to, plus nested topic and comment records. It maps this data to and from an ASN.1
 * SEQUENCE through the com.ibm.asn1 encoder and decoder. encode and decode walk the fields in the
 * same fixed order: the octet string, then six integers, then the two nested records. The two
 * methods must therefore change together. print writes an indented text dump, and toString
 * captures that dump as a String.
 */
package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ChatFromInfo implements ASN1Type {
  public byte[] sentence;
  public BigInteger fromuid;
  public BigInteger touid;
  public BigInteger topicuid;
  public BigInteger topicid;
  public BigInteger commentid;
  public BigInteger replyid;
  /**
   * Created up front because decode fills these existing objects instead of allocating new ones.
   */
  public TopicInfo topicinfo = new TopicInfo();
  public CommentInfo commentinfo = new CommentInfo();

  /**
   * Creates a new instance of ChatFromInfo.
   */
  public ChatFromInfo() {
  }

  /**
   * Copy Constructor
   */
  public ChatFromInfo(ChatFromInfo arg) {
    // The sentence bytes go into a fresh array, so the copy and the source can change their bytes
    // independently. arg.sentence must be non-null.
    this.sentence = new byte[arg.sentence.length];
    System.arraycopy(arg.sentence, 0, this.sentence, 0, arg.sentence.length);
    // BigInteger is immutable, so sharing these references is enough for a copy.
    this.fromuid = arg.fromuid;
    this.touid = arg.touid;
    this.topicuid = arg.topicuid;
    this.topicid = arg.topicid;
    this.commentid = arg.commentid;
    this.replyid = arg.replyid;
    // The nested records are duplicated through their own copy constructors rather than shared.
    this.topicinfo = new TopicInfo(arg.topicinfo);
    this.commentinfo = new CommentInfo(arg.commentinfo);
  }

  /**
   * Encodes this instance.
   */

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    // encodeSequence returns a marker that endOf uses to close this SEQUENCE, so every field must
    // be written between the two calls.
    final int seq_nr = enc.encodeSequence();
    enc.encodeOctetString(sentence);
    enc.encodeInteger(fromuid);
    enc.encodeInteger(touid);
    enc.encodeInteger(topicuid);
    enc.encodeInteger(topicid);
    enc.encodeInteger(commentid);
    enc.encodeInteger(replyid);
    topicinfo.encode(enc);
    commentinfo.encode(enc);
    enc.endOf(seq_nr);
  }

  /**
   * Decodes this instance.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    // Fields are read in exactly the order encode writes them. Reordering one method without the
    // other misreads the stream.
    final int seq_nr = dec.decodeSequence();
    sentence = dec.decodeOctetString();
    fromuid = dec.decodeInteger();
    touid = dec.decodeInteger();
    topicuid = dec.decodeInteger();
    topicid = dec.decodeInteger();
    commentid = dec.decodeInteger();
    replyid = dec.decodeInteger();
    topicinfo.decode(dec);
    commentinfo.decode(dec);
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
    int ii;

    // Every field is printed through a method call on it, so all fields must be non-null. With
    // indent 0, fields sit two spaces in, and the nested records print at indent 2.
    os.println("{ -- SEQUENCE --");
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("sentence = ");
    os.print(Hex.toString(sentence));
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("fromuid = ");
    os.print(fromuid.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("touid = ");
    os.print(touid.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("topicuid = ");
    os.print(topicuid.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("topicid = ");
    os.print(topicid.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("commentid = ");
    os.print(commentid.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("replyid = ");
    os.print(replyid.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("topicinfo = ");
    topicinfo.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("commentinfo = ");
    commentinfo.print(os, indent + 2);
    // The last field ends with a newline instead of a comma, before the closing brace at the
    // caller's indent.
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
    // Reuses print by sending its output into an in-memory buffer; closing the stream flushes it
    // before the bytes are read back.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
