final class LoginPacket
{
	private String username;
	private String password;
	String session;
	
	public LoginPacket() {
		//nothing to do
	}

	public LoginPacket(String username, String password) {
		this.username = username;
		this.password = password;
	}	
	
	
	// type is 'F' for a login, 7 for a logout and 4 for a live check
	final String buildPacket(char type)
	{
		if(type != 'F' && type != '\u0007' && type != '\u0004')
		{
			return null;
		}
		
		byte[] packet = new byte[255];
		try
		{
			username.getBytes(0,username.length(),packet, 0);
			if(type == '\u0007' || type == '\u0004')
			{
				return new String(packet);
			}
			String encodedPassword = TokenEncoder.encode(password);
			encodedPassword.getBytes(0,encodedPassword.length(),packet, 60);
			session.getBytes(0,session.length(),packet, 120);
			return new String(packet);
		} catch(Exception e)
		{
			System.out.println(e);
			return null;
		}
		
	}
	
}
