import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

public final class ServerProbe { //Used to check 'Server' availability

  private static DatagramSocket socket;
  private static String username;
  private static String password;

  public static int probe(String inputname, String inpasswd, char type) {
    int returnVal;
    try {
      username = inputname;
      password = inpasswd;
      LoginPacket packet = new LoginPacket(username, password);

      packet.session = PrefsStore.getMacAddress();
      PrefsStore.getLocalHostAddress();
      socket = new DatagramSocket();
      sendPacket(type, InetAddress.getByName(PrefsStore.getIp()), PrefsStore.serverPort, packet.buildPacket(type));
      returnVal = receiveStatus();
      socket.close();

    } catch (Exception ee) {
      System.out.println(ee);
      return -2;
    }

    return returnVal;
  }

  private static int sendPacket(char type, InetAddress serverip, int serverport, String data) {
    DatagramPacket dpout;
    int returnVal = 0;
    System.out.println("data : " + data);
    if (data == null) data = "";

    if (serverip == null) return -2;

    ByteArrayOutputStream byteout = new ByteArrayOutputStream(data.length() + 5);
    try {
      byteout.write(type);
      String size = new Integer(data.length() + 5).toString();
      System.out.println(size);
      byteout.write((size).getBytes(), 0, size.length());
      int cnt = 4 - size.length();

      for (int i = cnt; i > 0; i--) {
        byteout.write(0);
      }

      byteout.write(data.getBytes(), 0, data.length());
      byte[] buf = byteout.toByteArray();

      dpout = new DatagramPacket(buf, data.length() + 5, serverip, serverport);
      socket.send(dpout);
      System.out.println("Sent");

    } catch (IOException eee) {
      System.out.println(eee);
      returnVal = -2;
    } catch (NullPointerException eee) {
      System.out.println(eee);
      returnVal = -2;
    }

    return returnVal;
  }

  private static int receiveStatus() {
    int status = -1;
    try {
      byte[] buf = new byte[256];
      DatagramPacket pack = new DatagramPacket(buf, buf.length);
      socket.setSoTimeout(15000);
      socket.receive(pack);
      String received = new String(pack.getData(), 0, pack.getLength());
      System.out.println("Received: " + received);

      char code = received.charAt(0);

      if (code == '\u0002' || code == '\b' || code == '\u0018') {
        status = 0;
      }
      else if (code == '\u0005'){
        status = 1;
      }
      else if (code == '\u000e'){
        status = 2;
      }
    }

    catch (SocketTimeoutException ex) {
      status = -2;
    }
    catch (Exception e) {
      System.out.println(e);
    }

    System.out.println("Return Status: " + status);
    return status;
  }
}
