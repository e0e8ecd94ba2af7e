package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with a client proxy that marshals each call into a Parcel transaction.
 */
public interface ICustomTabsService
        extends IInterface {
    boolean U1(e.a.a.a callback)
            throws RemoteException;

    boolean y5(long flags)
            throws RemoteException;

    public static abstract class a
            extends Binder
            implements ICustomTabsService {
        public static final int c = 0;

        // Client-side proxy that forwards calls to the remote binder
        public static class a_2
                implements ICustomTabsService {
            public IBinder c;

            public a_2(IBinder remote) {
                c = remote;
            }

            public IBinder asBinder() {
                return c;
            }

            public boolean U1(e.a.a.a callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token identifies the interface to the receiving side, and it
                    // has to come before the arguments.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be an e.a.a.a.a_2, or this cast throws ClassCastException.
                    data.writeStrongBinder((e.a.a.a.a_2) callback);
                    // Transaction code 3 selects U1. Flag 0 makes the call block until the reply
                    // arrives.
                    c.transact(3, data, reply, 0);
                    // A remote exception is rethrown here before the result is read.
                    reply.readException();
                    // The boolean comes back as an int, and any nonzero value means true.
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels are recycled even when the transaction or the reading throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean y5(long flags)
                    throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    // Transaction code 2 selects y5.
                    c.transact(2, data, reply, 0);
                    reply.readException();
                    int i = reply.readInt();
                    if (i != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
