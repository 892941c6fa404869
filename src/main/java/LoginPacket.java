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
		
		byte[] structype = new byte[255];
		try
		{
			username.getBytes(0,username.length(),structype, 0);
			if(type == '\u0007' || type == '\u0004')
			{
				return new String(structype);
			}
			String encodedPassword = TokenEncoder.encode(password);
			encodedPassword.getBytes(0,encodedPassword.length(),structype, 60);
			session.getBytes(0,session.length(),structype, 120);
			return new String(structype);
		} catch(Exception e)
		{
			System.out.println(e);
			return null;
		}
		
	}
	
}
