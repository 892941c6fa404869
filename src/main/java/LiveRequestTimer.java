/*
 * Schedules the repeating keep-alive task for a logged-in user on one shared timer, and cancels it
 * when asked.
 */
import java.util.Timer;

final class LiveRequestTimer {
	// Timer class to schedule the sending of live request packets

	private static Timer timer = new Timer();

	static LiveCheckTask startLiveRequest(String username, String password) {
		LiveCheckTask liveCheckTask = new LiveCheckTask(username, password);
		// The first run comes after 30 seconds and then every 30 seconds; callers must keep the
		// returned task to cancel it.
		timer.schedule(liveCheckTask, 30000L, 30000L);
		return liveCheckTask;
	}

	static void cancelLiveRequest(LiveCheckTask liveCheckTask) {
		if (liveCheckTask != null) {
			System.out.println("Live req cancel");
			liveCheckTask.cancel();
		} else {
			System.out.println("Live Request is null");
		}
	}
}
