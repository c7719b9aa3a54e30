package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * <b>协议: ReqEasChatGetUserInfo</b><p>
 * @asn1
 * <pre>
 * ReqEasChatGetUserInfo ::= SEQUENCE {
 * 	uid INTEGER
 * }
 * </pre>
 * @generated
 */
public class ReqEasChatGetUserInfo implements ASN1Type {

    /**
     * 用户 ID
     * @generated
     */
    public BigInteger uid;


    //
    // Constructor(s)
    //
    /**
     * 创建该协议的一个空实例
     * @generated
     */
    public ReqEasChatGetUserInfo() {}


    /**
     * 创建一个协议的实例克隆
     * @param arg 原始实例
     * @generated
     */
    public ReqEasChatGetUserInfo(ReqEasChatGetUserInfo arg) {
        uid = arg.uid;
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

        enc.encodeInteger(uid);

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

        uid = dec.decodeInteger();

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
        os.print("uid = ");
        os.print(uid.toString());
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
