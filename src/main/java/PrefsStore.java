/*
 * Static helpers that read and write client settings in the user-root node of
 * java.util.prefs.Preferences, each under a fixed string key. Boolean flags are stored as the text
 * "true" or "false" and read back with a default of false. saveSettings pulls checkbox states from
 * PreferencesFrame's static fields and writes them together with the currently stored IP.
 * getMacAddress finds the first non-loopback IPv4 address and formats the hardware address of its
 * network interface.
 */
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.prefs.Preferences;

final class PrefsStore {
	public static int serverPort = 6060;
	private static int altPort = 2020;
	private static String ipKey = "IP";
	private static String notificationKey = "Notification";
	private static String onExitKey = "OnExit";
	private static String autoLoginKey = "AutoLogin";
	private static String usernameKey = "Username";
	private static String passwordKey = "Password";
	private static String passwordSavedKey = "IsPasswordSaved";
 
	public static String getLocalHostAddress()
	{
		try
		{
			InetAddress localhost = InetAddress.getLocalHost();
			return localhost.getHostAddress();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Returns null when the local host name cannot be resolved, so callers must handle
			// null.
			return null;
		}
	}
	
	
	public static String getIp()
	{
		Preferences prefs = Preferences.userRoot();
		// Returns an empty string if no server IP has been stored yet.
		return prefs.get(ipKey, ""); 
	}
	
	public static void setIp(String ip)
	{
		Preferences prefs = Preferences.userRoot();
		prefs.put(ipKey, ip);
	}
	
	public static String getUsername()
	{
		Preferences prefs = Preferences.userRoot();
		return prefs.get(usernameKey, ""); 
	}
	
	public static void setUsername(String username)
	{
		Preferences prefs = Preferences.userRoot();
		prefs.put(usernameKey, username);
	}
	
	public static String getPassword()
	{
		Preferences prefs = Preferences.userRoot();
		return prefs.get(passwordKey, ""); 
	}
	
	public static void setPassword(String password)
	{
		Preferences prefs = Preferences.userRoot();
		prefs.put(passwordKey, password);
	}
	
	
	public static boolean isPasswordSaved()
	{
		Preferences prefs = Preferences.userRoot();
		
		// Any stored value other than "true" (case-insensitive), including a missing key, reads as
		// false.
		if((prefs.get(passwordSavedKey, "false")).equalsIgnoreCase("true"))
		{
			return true;
		}
		return false; 
	}
	
	public static void setPasswordSaved(Boolean isSave)
	{
		Preferences prefs = Preferences.userRoot();
		// Stores the Boolean as text; a null argument stores "null", which reads back as false.
		prefs.put(passwordSavedKey, isSave+"");
	}
	
	
	
	/**
	 * This method will return the mac address of card of host system.
	 * @return mac address, empty if it is not accessible, or null on error
	 */
	public static String getMacAddress()
	{
		// Returns an empty string when no interface or hardware address is found, and null when an
		// exception escapes.
		String macAddress = new String("");
		
		try
		{
			InetAddress ip = null;
			
			try
			{
				ip = getFirstNonLoopbackAddress(true, false);
			}
			catch(SocketException se)
			{
				System.out.println(" Socket Exception while getting First Non Loop back Address" + se); 
				se.printStackTrace();
			}
			
			// If no non-loopback IPv4 address was found, ip is null and this call throws
			// NullPointerException. The outer catch turns that into a null result.
			NetworkInterface network = NetworkInterface.getByInetAddress(ip);
			
			if(network != null )
			{
				
				byte[] mac = network.getHardwareAddress();
				
				if(mac != null)
				{
					
					int i=0;
					// Every byte except the last is written as two hex digits followed by a colon,
					// and the last is appended without one. Six bytes give the form
					// 00:1A:2B:3C:4D:5E.
					for (i = 0; i < mac.length - 1; i++) 
					{
						macAddress += String.format("%02X", mac[i]) + ":";
					}
					macAddress += String.format("%02X", mac[i]);
					System.out.println("MAC Address : " + macAddress );
				}else
				{
					System.out.println("Address doesn't exist or is not accessible.");
				}
			}
			else
			{
				System.out.println("Network Interface for the specified address is not found.");
			}
			
			return macAddress;
			
		
		} catch(Exception exp) {
		
			exp.printStackTrace();
			return null;
		}
			
	}

	
	public static void saveSettings()
	{
		try
		{
			// The IP is reread from the store, so whatever SaveSettingsListener left there is
			// written back unchanged.
			String ip = PrefsStore.getIp();
			boolean notification = false;
			boolean onexit = false;
			boolean autologin = false;
			Preferences prefs;
	
			// Only the three checkboxes are read; if the PreferencesFrame fields are null, the
			// catch logs the exception and nothing is written.
			if(PreferencesFrame.notifyCheckBox.isSelected())
			{
				notification = true;
			}
			if(PreferencesFrame.exitCheckBox.isSelected())
			{
				onexit = true;
			}
	
			if(PreferencesFrame.autoLoginCheckBox.isSelected())
			{
				autologin = true;
			}
		
			prefs = Preferences.userRoot();
			prefs.put(ipKey, ip);
			prefs.put(notificationKey, notification + "");
			prefs.put(onExitKey, onexit + "");
			prefs.put(autoLoginKey, autologin + "");
		
		}catch(Exception e){
			System.out.println(e);
		}
	}
	
	
	public static boolean isNotification()
	{
		Preferences prefs = Preferences.userRoot();
		
		if((prefs.get(notificationKey, "false")).equalsIgnoreCase("true"))
		{
			return true;
		}
		return false; 
	}
	
	public static boolean isOnExit()
	{
		Preferences prefs = Preferences.userRoot();
		
		if((prefs.get(onExitKey, "false")).equalsIgnoreCase("true"))
		{
			return true;
		}
		return false; 
	}
	
	
	public static boolean isAutoLogin()
	{
		Preferences prefs = Preferences.userRoot();

		
		if((prefs.get(autoLoginKey, "false")).equalsIgnoreCase("true"))
		{
			return true;
		}
		return false; 
	}
	
	
	/**
	 * Walks interfaces and their addresses in enumeration order and returns the first non-loopback
	 * IPv4 address. IPv6 addresses are skipped, and null is returned if none is found.
	 */
	private static InetAddress getFirstNonLoopbackAddress(boolean preferIpv4, boolean preferIPv6) throws SocketException {

		Enumeration en = NetworkInterface.getNetworkInterfaces();

		while (en.hasMoreElements()) {

			NetworkInterface i = (NetworkInterface) en.nextElement();

			for (Enumeration en2 = i.getInetAddresses(); en2.hasMoreElements();) {

				InetAddress addr = (InetAddress) en2.nextElement();
				if (!addr.isLoopbackAddress()) {

					if (addr instanceof Inet4Address) {

						return addr;
					} else if (addr instanceof Inet6Address) {

						continue;
					}
				}
			}

		}

		return null;
	}	
}
