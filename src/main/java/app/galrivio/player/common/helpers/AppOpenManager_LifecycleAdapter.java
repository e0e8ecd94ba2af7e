package app.galrivio.player.common.helpers;

import f.q.e_2;
import f.q.g_2;
import f.q.l_2;
import f.q.q;

public class AppOpenManager_LifecycleAdapter implements e_2 {
	public final AppOpenManager mReceiver;
	public AppOpenManager_LifecycleAdapter(AppOpenManager mReceiver) {
		this.mReceiver = mReceiver;
	}

	@Override
	public void a(l_2 owner, g_2.a event, boolean onAny,
										   q logger) {
		boolean hasLogger = logger != null;
		// Events delivered through the catch-all path are ignored. Only a specific ON_START
		// reaches onStart.
		if (onAny) {
			return;
		}
		if (event == g_2.a.ON_START) {
			if (hasLogger) {
				// Dispatch onStart at most once per logger.
				Integer calls = logger.a.get("onStart");
				int mask = calls != null ? calls : 0;
				boolean alreadyCalled = (mask & 1) != 0;
				// Bit 1 is set before the check, so a second ON_START for the same logger is
				// skipped. Without a logger, every ON_START is passed on.
				logger.a.put("onStart", mask | 1);
				if (alreadyCalled) {
					return;
				}
			}
			mReceiver.onStart();
		}
	}
}
