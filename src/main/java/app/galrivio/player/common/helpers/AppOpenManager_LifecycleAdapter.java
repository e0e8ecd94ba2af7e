package app.galrivio.player.common.helpers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
	public final AppOpenManager mReceiver;
	public AppOpenManager_LifecycleAdapter(AppOpenManager mReceiver) {
		this.mReceiver = mReceiver;
	}

	@Override
	public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
										   MethodCallsLogger logger) {
		boolean hasLogger = logger != null;
		// Events delivered through the catch-all path are ignored. Only a specific ON_START
		// reaches onStart.
		if (onAny) {
			return;
		}
		if (event == Lifecycle.Event.ON_START) {
			// Dispatch onStart at most once per logger: approveCall sets bit 1 for onStart and
			// refuses a second ON_START for the same logger. Without a logger, every ON_START is
			// passed on.
			if (hasLogger && !logger.approveCall("onStart", 1)) {
				return;
			}
			mReceiver.onStart();
		}
	}
}
