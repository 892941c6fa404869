import java.util.TimerTask;

import javax.swing.SwingUtilities;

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

			// the dialog, the logout and the reset run on the event thread; the timer waits for them
			try
			{
				SwingUtilities.invokeAndWait(() -> {
					LoginFrame.showDisconnectMessage();
					int status = LoginFrame.logout(username);

					if (status == 0)
					{
						LiveRequestTimer.cancelLiveRequest(this);
						LoginFrame.resetToLoginState();
					}
				});
			} catch (Exception e)
			{
				System.out.println(e);
			}
		}

	}

}
