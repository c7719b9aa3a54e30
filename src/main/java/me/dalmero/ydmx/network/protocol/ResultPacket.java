/*
 * Holds an HTTP status code and the raw response bytes as a serializable value. toString gives a
 * readable error line for any status other than 200.
 */
package me.dalmero.ydmx.network.protocol;

import java.io.Serializable;
import java.net.HttpURLConnection;

public class ResultPacket implements Serializable {
    
    private static final long serialVersionUID = 550165426878181902L;
    private int result_status;
    private byte[] result_content;

    /**
     * @return the result_status
     */
    public int getResult_status() {
        return result_status;
    }
    /**
     * @param result_status the result_status to set
     */
    public void setResult_status(int result_status) {
        this.result_status = result_status;
    }
    /**
     * @return the result_content
     */
    public byte[] getResult_content() {
        return result_content;
    }
    /**
     * @param result_content the result_content to set
     */
    public void setResult_content(byte[] result_content) {
        // Keeps the caller's array reference, so later changes to that array show through this
        // packet.
        this.result_content = result_content;
    }
    
    public String toString()
    {
        // For a non-200 status, result_content must be non-null, since it is turned into a String
        // with the platform default charset. Example: status 404 with the bytes of "Not Found"
        // gives "http code:404 code description:Not Found".
        if(this.result_status!=HttpURLConnection.HTTP_OK) {
            return "http code:"+this.result_status+" code description:"+ new String(this.getResult_content());
        }
        // A 200 result falls back to Object.toString, so the content is not shown.
        return super.toString();
    }
}
