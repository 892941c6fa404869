import java.util.TimerTask;

final class LiveCheckTask extends TimerTask
{
	private String username;
	private String password;


	public LiveCheckTask() {
		//Nothing to do 
	}

	public LiveCheckTask(String username, String password){
		this.username = username;
		this.password = password;
	}


	@Override
	public final void run()
	{
		System.out.println("Send Live Request....");
		int response = 0;
		// 4 requests a live check
		response = ServerProbe.probe(username, "",
				'\u0004');
		if (response == 1)
		{
			System.out.println("Status successful");
		} else if (response == 2)
		{
			System.out.println("LIVE_RELOGIN");
			LoginFrame.authenticate(username, password);
		} else if (response == -1)
		{
			System.out.println("LIVE_NACK");

			LoginFrame.showDisconnectMessage();
			response = LoginFrame.logout(username);

			if (response == 0)
			{
				LiveRequestTimer.cancelLiveRequest(this);
				LoginFrame.resetToLoginState();
			}
		}

	}

}
