/*
 * Declares no callback methods, unlike the library's AIDL interface.
 */
package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the custom-tabs callback interface and its binder Stub. */
public interface ICustomTabsCallback extends IInterface {
    class Stub extends Binder implements ICustomTabsCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
