package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * <b>协议: ReqEaseChatRegister</b><p>
 * @asn1
 * <pre>
 * ReqEaseChatRegister ::= SEQUENCE {
 * 	username OCTET STRING,
 * 	passwd OCTET STRING,
 * 	email OCTET STRING,
 * 	nickname OCTET STRING,
 *  checksum OCTET STRING,
 * 	sex INTEGER,
 *  from INTEGER
 * }
 * </pre>
 * @generated
 */
public class ReqEaseChatRegister implements ASN1Type {

    /**
     * 文本编码
     * @generated
     */
    public byte[] username;
    /**
     * 文本编码
     * @generated
     */
    public byte[] passwd;
    /**
     * 文本编码
     * @generated
     */
    public byte[] email;
    /**
     * 文本编码
     * @generated
     */
    public byte[] nickname;

    /**
     * 文本编码
     */
    public byte[] checksum;
    /**
     * 性别
     * @generated
     */
    public BigInteger sex;

    /**
     * 注册来源
     */
    public BigInteger from;


    //
    // Constructor(s)
    //
    /**
     * 创建该协议的一个空实例
     * @generated
     */
    public ReqEaseChatRegister() {}


    /**
     * 创建一个协议的实例克隆
     * @param arg 原始实例
     * @generated
     */
    public ReqEaseChatRegister(ReqEaseChatRegister arg) {
        username = new byte[arg.username.length];
        System.arraycopy(arg.username, 0, username, 0, arg.username.length);

        passwd = new byte[arg.passwd.length];
        System.arraycopy(arg.passwd, 0, passwd, 0, arg.passwd.length);

        email = new byte[arg.email.length];
        System.arraycopy(arg.email, 0, email, 0, arg.email.length);

        nickname = new byte[arg.nickname.length];
        System.arraycopy(arg.nickname, 0, nickname, 0, arg.nickname.length);

        checksum = new byte[arg.checksum.length];
        System.arraycopy(arg.checksum, 0, checksum, 0, arg.checksum.length);

        sex = arg.sex;
        from = arg.from;
    }



    //
    // ASN1Type : implementation
    //
    /**
     * 该函数将本实例编码为二进制的流, 
     * 然后可以被发送到网络上, 例如.
     * @param enc 编码数据发送的输出流
     * @exception ASN1Exception 如果有任何编码错误
     * @see #decode(ASN1Decoder)
     * @generated
     */
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();

        enc.encodeOctetString(username);
        enc.encodeOctetString(passwd);
        enc.encodeOctetString(email);
        enc.encodeOctetString(nickname);
        enc.encodeOctetString(checksum);
        enc.encodeInteger(sex);
        enc.encodeInteger(from);

        enc.endOf(seq_nr);
    }


    /**
     * 读取二进制数据并转化为该类别的实例。
     * @param dec 包含编码后的数据; 通常用于处理网络的输入流
     * @exception ASN1Exception 如果任何解码错误出现
     * @see #encode(ASN1Encoder)
     * @generated
     */
    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();

        username = dec.decodeOctetString();
        passwd = dec.decodeOctetString();
        email = dec.decodeOctetString();
        nickname = dec.decodeOctetString();
        checksum = dec.decodeOctetString();
        sex = dec.decodeInteger();
        from = dec.decodeInteger();

        dec.endOf(seq_nr);
    }



    //
    // Object : implementation
    //
    /**
     * 此函数将此类别的实例作为文本写入输出流.
     * 每个级别缩进2个空格.
     * @param os 打印流
     * @param indent 树级
     * @generated
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        int ii;
        for (ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("username = ");
        os.print(Hex.toString(username));
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("passwd = ");
        os.print(Hex.toString(passwd));
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("email = ");
        os.print(Hex.toString(email));
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("nickname = ");
        os.print(Hex.toString(nickname));
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("checksum = ");
        os.print(Hex.toString(checksum));
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("sex = ");
        os.print(sex.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("from = ");
        os.print(from.toString());
        os.println();

        for (ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }


    /**
     * 该函数以文本形式将该类别的实例写入输出流.
     * @param os 数据打印的输出流
     * @generated
     */
    public void print(PrintStream os) {
        print(os, 0);
    }


    /**
     * 此函数返回此对象的文本.
     * 对象的内部表示的文本格式.
     * @generated
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
