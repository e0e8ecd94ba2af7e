package e.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the custom-tabs callback interface and its binder stub a_2. */
public interface a extends IInterface {
    class a_2 extends Binder implements a {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
