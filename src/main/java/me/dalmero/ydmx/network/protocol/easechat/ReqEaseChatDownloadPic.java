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
 * <b>协议: ReqEaseChatDownloadPic</b><p>
 * @asn1
 * <pre>
 * ReqEaseChatDownloadPic ::= SEQUENCE {
 * 	key OCTET STRING,
 * 	width INTEGER,
 * 	height INTEGER,
 * 	sincemodtime INTEGER
 * }
 * </pre>
 * @generated
 */
public class ReqEaseChatDownloadPic implements ASN1Type {

    /**
     * 图片的 key
     * @generated
     */
    public byte[] key;
    /**
     * 期望的宽度，如果是原图，则为 0；否则以像素为单位
     * @generated
     */
    public BigInteger width;
    /**
     * 期望的高度，如果是原图，则为 0；否则以像素为单位
     * @generated
     */
    public BigInteger height;
    /**
     * 图片上次下载的时间，用于判断图片是否更改过
     * @generated
     */
    public BigInteger sincemodtime;


    //
    // Constructor(s)
    //
    /**
     * 创建该协议的一个空实例
     * @generated
     */
    public ReqEaseChatDownloadPic() {}


    /**
     * 创建一个协议的实例克隆
     * @param arg 原始实例
     * @generated
     */
    public ReqEaseChatDownloadPic(ReqEaseChatDownloadPic arg) {
        key = new byte[arg.key.length];
        System.arraycopy(arg.key, 0, key, 0, arg.key.length);

        width = arg.width;
        height = arg.height;
        sincemodtime = arg.sincemodtime;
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

        enc.encodeOctetString(key);
        enc.encodeInteger(width);
        enc.encodeInteger(height);
        enc.encodeInteger(sincemodtime);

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

        key = dec.decodeOctetString();
        width = dec.decodeInteger();
        height = dec.decodeInteger();
        sincemodtime = dec.decodeInteger();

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
        os.print("key = ");
        os.print(Hex.toString(key));
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("width = ");
        os.print(width.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("height = ");
        os.print(height.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("sincemodtime = ");
        os.print(sincemodtime.toString());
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
