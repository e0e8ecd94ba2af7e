package i.e.b.c.a.v;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import i.e.b.c.a.f_2;
import i.e.b.c.a.m_2;
import i.e.b.c.a.o_2;

/**
 * Ad service stand-in for the app-open ad: a load hands one plain ad to the callback on the main
 * thread; showing it puts a plain full-screen dialog over the activity until it is closed.
 */
public class a {

    public static void a(Context context, String adUnitId, f_2 request, int orientation, final a_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.b(new a());
            }
        });
    }

    public void b(Activity activity, final m_2 callback) {
        TextView content = new TextView(activity);
        content.setText("Ad");
        content.setGravity(Gravity.CENTER);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.a();
            }
        });
        dialog.show();
        callback.c();
    }

    /** Load callbacks: b gets the loaded ad, a the error. */
    public abstract static class a_2 {
        public abstract void b(Object ad);

        public abstract void a(o_2 loadAdError);
    }
}
