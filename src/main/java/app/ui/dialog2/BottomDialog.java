/*
 * Builds and shows a bottom-anchored dialog from an inflated layout with an icon, title, status
 * line, content text, a slot for a caller's view, a cancel button and an ok button that can
 * animate progress. Callers set the public Builder fields and call build(). build() runs the
 * BottomDialog constructor, which configures the views and stores the new Dialog back into
 * builder.dialog, and then shows it. The ok button is wired to ButtonClickListener, which runs
 * builder.callback and may dismiss. dismiss(), the listener and SaveAction all reach the live
 * Dialog through that shared Builder.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.galrivio.player.R;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

public class BottomDialog {

    /**
     * Receives the BottomDialog whose ok button was clicked; ButtonClickListener calls it before
     * any dismiss.
     */
    public interface Callback {
        void onClick(BottomDialog dialog);
    }

    /**
     * A 0 in color or textColor means unset, so a fully transparent color cannot be chosen through
     * these fields; cancelable starts true.
     */
    public static class Builder {
        public Dialog dialog;
        public Context context;
        public CharSequence title;
        /**
         * When non-null, becomes the ok button's label and makes that button visible.
         */
        public CharSequence status;
        public CharSequence content;
        public View customView;
        public int color;
        public int textColor;
        public Drawable customDrawable;
        /**
         * Read only by ButtonClickListener after an ok click; it does not change the Dialog's own
         * cancelable flag.
         */
        public boolean cancelable;
        public Callback callback;

        public Builder(Context context){
            this.context = context;
            this.cancelable = true;
        }

        public Builder setCustomView(View view){
            this.customView = view;
            return this;
        }

        /**
         * Resolves the color immediately, with the theme-less getColor(int, Theme) on API 23 and
         * up and the older overload below that.
         */
        public Builder setTextColorRes(int resId){
            Resources resources = this.context.getResources();
            this.textColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? resources.getColor(resId, null) :
                    resources.getColor(resId);
            return this;
        }

        /**
         * The constructor is what sets this.dialog, so showing can only happen after it.
         */
        public BottomDialog build(){
            BottomDialog bottomDialog = new BottomDialog(this);
            if (this != null && this.dialog != null){
                this.dialog.show();
            }
            return bottomDialog;
        }
    }

    public ImageView icon;
    public TextView title;
    public TextView status;
    public TextView content;
    public FrameLayout customView;
    public Button cancelButton;
    public CircularProgressButton okButton;
    public final Builder builder;

    public BottomDialog(Builder builder){
        this.builder = builder;
        Dialog dialog = new Dialog(builder.context, R.style.BottomDialogs);
        View view = LayoutInflater.from(builder.context).inflate(R.layout.library_bottom_dialog, null);
        this.icon = (ImageView) view.findViewById(R.id.bottomDialog_icon);
        this.title = (TextView) view.findViewById(R.id.bottomDialog_title);
        this.status = (TextView) view.findViewById(R.id.bottomDialog_status);
        this.content = (TextView) view.findViewById(R.id.bottomDialog_content);
        this.customView = (FrameLayout) view.findViewById(R.id.bottomDialog_custom_view);
        this.cancelButton = (Button) view.findViewById(R.id.bottomDialog_cancel);
        this.okButton = (CircularProgressButton) view.findViewById(R.id.bottomDialog_ok);

        if (builder.title != null){
            this.title.setText(builder.title);
        }

        if (builder.content != null){
            this.content.setText(builder.content);
        }

        if (builder.customView != null){
            // A view that already has a parent cannot be added again; removeAllViews on the old
            // parent detaches it, along with any siblings it had there.
            if (builder.customView.getParent() != null){
                ((ViewGroup) builder.customView.getParent()).removeAllViews();
            }
            this.customView.addView(builder.customView);
            this.customView.setPadding(0, 0, 0, 0);
        }

        // Text color, background and click handling are applied only in this branch, when the
        // button is shown.
        if (builder.status != null){
            this.okButton.setVisibility(View.VISIBLE);
            this.okButton.setText(builder.status);
            this.okButton.setOnClickListener(new ButtonClickListener(this, builder, dialog));
            // 0 means no text color was set, so the layout's color stays.
            if (builder.textColor != 0){
                this.okButton.setTextColor(builder.textColor);
            }

            // Falls back first to the theme's colorPrimary attribute, then to the app's
            // colorPrimary resource, and writes the result back into the builder.
            if (builder.color == 0){
                TypedValue typedValue = new TypedValue();
                if (builder.context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true)){
                    builder.color = typedValue.data;
                } else {
                    builder.color = ContextCompat.getColor(builder.context, R.color.colorPrimary);
                }
            }

            // 2dp corner radius in pixels
            int cornerRadius = (int) (2 * builder.context.getResources().getDisplayMetrics().density + 0.5f);

            // Worked cornerRadius values: density 2.75 gives (int)(5.5 + 0.5) = 6 px, density 1.5
            // gives (int)(3.0 + 0.5) = 3 px.
            Drawable buttonDrawable;
            // From Lollipop a RippleDrawable draws the theme's colorControlHighlight, or a fixed
            // fallback color, over the rounded fill; older releases get the plain rounded
            // rectangle with no press ripple.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TypedValue highlightValue = new TypedValue();
                int highlightColor = builder.context.getTheme().resolveAttribute(R.attr.colorControlHighlight, highlightValue, true)
                        ? highlightValue.data : Color.parseColor("#88CCCCCC");
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setCornerRadius(cornerRadius);
                shape.setColor(builder.color);
                buttonDrawable = new RippleDrawable(ColorStateList.valueOf(highlightColor), shape, null);
            } else {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setCornerRadius(cornerRadius);
                shape.setColor(builder.color);
                buttonDrawable = shape;
            }

            // A caller's customDrawable replaces the generated background entirely, so
            // builder.color then has no visible effect.
            Drawable drawable = builder.customDrawable != null ? builder.customDrawable : buttonDrawable;

            this.okButton.setBackground(drawable);

        }

        dialog.setContentView(view);
        // The window is made cancelable here whatever builder.cancelable says; SaveAction turns
        // this off while its work runs.
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Stored last, so build() can show it and dismiss() can reach it.
        builder.dialog = dialog;
    }

    public void dismiss(){
        if (this.builder != null && this.builder.dialog != null){
            this.builder.dialog.dismiss();
        }
    }

    /**
     * Writes to the status TextView, not the ok button label; null or an empty string hides it
     * with GONE, so it takes no space.
     */
    public void setStatus(String status) {

        if (status != null && !status.equals("")){
            this.status.setText(status);
            this.status.setVisibility(View.VISIBLE);
        }else {
            this.status.setVisibility(View.GONE);
        }
    }
}
