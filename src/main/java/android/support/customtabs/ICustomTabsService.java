/*
 * Declares a binder interface with two remote calls, newSession and warmup, and a Stub whose
 * nested Proxy turns each call into a Parcel transaction on an IBinder. Each proxy method writes
 * the interface token, then its one argument, calls transact and blocks until the reply arrives.
 * It then rethrows any remote exception and reads an int, where any nonzero value means true. Both
 * parcels are recycled in a finally block, so they go back to the pool even when transact or
 * readException throws.
 */
package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService
        extends IInterface {
    boolean newSession(ICustomTabsCallback callback)
            throws RemoteException;

    boolean warmup(long flags)
            throws RemoteException;

    public static abstract class Stub
            extends Binder
            implements ICustomTabsService {
        public static final int c = 0;

        // Client-side proxy that forwards calls to the remote binder
        public static class Proxy
                implements ICustomTabsService {
            /**
             * The binder that every proxied call is sent through; asBinder hands out this same
             * object.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public boolean newSession(ICustomTabsCallback callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The descriptor is written first so the receiving side can check that the
                    // parcel belongs to this interface before it reads the arguments.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be an ICustomTabsCallback.Stub, or this cast throws
                    // ClassCastException.
                    data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    // Transaction code 3 selects newSession. Flag 0 makes the call block until the
                    // reply arrives.
                    mRemote.transact(3, data, reply, 0);
                    // If the remote side wrote an exception into the reply, it is rethrown here,
                    // before any result is read.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Runs on both the normal and the exceptional path, so neither parcel is
                    // leaked.
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean warmup(long flags)
                    throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The flags take the slot right after the token, in the order the receiver
                    // reads them.
                    data.writeLong(flags);
                    // Transaction code 2 selects warmup.
                    mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    // Same result rule as newSession: 0 gives false and any other int gives true.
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
