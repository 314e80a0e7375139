package oracle.lite.poljdbc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * One TCP connection to the server. Callers share its data streams and must close it through
 * close().
 */
class LiteThinChannel {

    private Socket sock;
    private String host;
    private String hostName;
    private String ipAddress;
    private InetAddress ip;
    private int port;
    private boolean state = false;/* For checking whether the channel is 
                                    * still active or not
                                    */
    private DataInputStream is;
    private DataOutputStream os;

    LiteThinChannel(String host, int port) throws IOException {

        // The name is resolved once and the socket opens to that address, so getHostIpAddress
        // matches the peer.
        ip = InetAddress.getByName(host);
        ipAddress = ip.getHostAddress();
        sock = new Socket(ipAddress, port);
        // Nagle is disabled so small request frames are sent at once instead of waiting to be
        // batched.
        sock.setTcpNoDelay(true);
        this.host = host;
        this.port = port;
        is = new DataInputStream(sock.getInputStream());
        os = new DataOutputStream(sock.getOutputStream());
        hostName = ip.getHostName();
        // Set last, so a failure above leaves no active channel object.
        state = true;
    }

    // Check whether the channel is active or not. true if valid.
    public boolean isActive() {
        return state;
    }

    // Return the host name
    public String getHostName() {
        return this.host;
    }

    // Return the host ip address 
    public String getHostIpAddress() {
        return this.ipAddress;
    }

    // Get the servers port
    public int getServerPort() {
        return this.port;
    }

    // Get Input stream
    public DataInputStream getInputChannel() {
        return is;
    }

    //Get output stream
    public DataOutputStream getOutputChannel() {
        return os;
    }

    public void close() throws IOException {
        // Flush before closing so buffered request bytes are not lost; the fields are then cleared
        // and the channel reads as inactive.
        os.flush();
        state = false;
        sock.close();
        sock = null;
        is = null;
        os = null;
        host = null;
        hostName = null;
        port = 0;
        ip = null;
        ipAddress = null;
    }
}
