/*
 * Checks that the Custom Tabs proxy writes its calls into Binder parcels correctly. A fake
 * in-process Binder records the transaction code and the argument it reads, then answers with the
 * value in answer, so each proxy call is checked both for what it sends and for how it turns the
 * reply into a boolean.
 */
package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ICustomTabsServiceTest {
    int code;
    long flags;
    IBinder callback;
    int answer = 1;

    final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int transaction, Parcel data, Parcel reply, int flag) {
            code = transaction;
            // Throws if the proxy wrote a different interface token, which fails the test.
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            // Transaction 2 carries a long; the others carry a binder.
            if (transaction == 2) {
                flags = data.readLong();
            } else {
                callback = data.readStrongBinder();
            }
            reply.writeNoException();
            // The proxy reads this int as its boolean result: 1 gives true, 0 false.
            reply.writeInt(answer);
            return true;
        }
    };

    @Test
    public void warmupAndNewSessionAreMarshalled() throws Exception {
        ICustomTabsService.Stub.Proxy proxy = new ICustomTabsService.Stub.Proxy(service);
        assertTrue(proxy.warmup(42));
        assertEquals(2, code);
        assertEquals(42, flags);

        ICustomTabsCallback.Stub session = new ICustomTabsCallback.Stub();
        answer = 0;
        assertFalse(proxy.newSession(session));
        assertEquals(3, code);
        // An in-process binder reads back as the same object, so the stub itself arrives.
        assertSame(session, callback);
    }
}
