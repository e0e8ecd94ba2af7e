/*
 * Builds and immediately shows a custom alert dialog from the fancyalertdialog layout. Callers set
 * the Builder's public fields and then call build(). build() picks a window theme from the
 * animation style and fills in the title, message, icon and colors. It switches the body to a list
 * or a text input when those are configured. The shown Dialog stays in the builder's dialog field,
 * and the returned FancyAlertDialog keeps nothing, so later dismissal goes through the builder.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.galrivio.player.R;

public class FancyAlertDialog {

    private FancyAlertDialog(Builder builder) {
    }

    public static class Builder {
        public Activity activity;
        public EditText inputView;
        public AdapterView.OnItemClickListener itemClickListener;
        public ArrayAdapter<String> listAdapter;
        public boolean showInput;
        /**
         * Set by build(); null until then, and replaced on each build.
         */
        public Dialog dialog;
        public String message;
        public String title;
        public String positiveText;
        public int iconRes;
        public PositiveClickListener positiveListener;
        public AnimationStyle animation;
        public IconVisibility iconVisibility;
        public boolean cancelable;
        /**
         * Zero means unset for both colors, so the layout's own colors remain. Any non-zero ARGB
         * value is applied.
         */
        public int buttonColor;
        public int headerColor;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public FancyAlertDialog build() {
            // With animation left null, the dialog uses the activity's default theme.
            if(this.animation == AnimationStyle.POP) {
                this.dialog = new Dialog(this.activity, R.style.PopTheme);
            }else if(this.animation == AnimationStyle.SIDE) {
                this.dialog = new Dialog(this.activity, R.style.SideTheme);
            }else if(this.animation == AnimationStyle.SLIDE) {
                this.dialog = new Dialog(this.activity, R.style.SlideTheme);
            }else {
                this.dialog = new Dialog(this.activity);
            }
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Clears the default window background so only the layout draws.
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.setCancelable(this.cancelable);
            this.dialog.setContentView(R.layout.fancyalertdialog);

            View background = this.dialog.findViewById(R.id.background);
            this.inputView = this.dialog.findViewById(R.id.list_input);
            TextView title = this.dialog.findViewById(R.id.title);
            TextView message = this.dialog.findViewById(R.id.message);
            ImageView icon = this.dialog.findViewById(R.id.icon);
            Button negativeButton = this.dialog.findViewById(R.id.negativeBtn);
            Button positiveButton = this.dialog.findViewById(R.id.positiveBtn);
            ListView listView = this.dialog.findViewById(R.id.list_item);

            title.setText(this.title);
            message.setText(this.message);
            if (this.positiveText != null) {
                positiveButton.setText(this.positiveText);
            }
            // The background is cast to GradientDrawable, so only its fill color changes and its
            // shape is kept.
            if (this.buttonColor != 0) {
                ((GradientDrawable) positiveButton.getBackground()).setColor(this.buttonColor);
            }
            icon.setImageResource(this.iconRes);
            // Only Visible shows the icon; Gone or a null iconVisibility hides it.
            if (this.iconVisibility == IconVisibility.Visible) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            if (this.headerColor != 0) {
                background.setBackgroundColor(this.headerColor);
            }

            // With a listener set, a click runs it first and then dismisses. Without one, the
            // button only dismisses.
            positiveButton.setOnClickListener(this.positiveListener != null ? new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Builder.this.positiveListener.onPositiveClick();
                    Builder.this.dialog.dismiss();
                }
            } : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Builder.this.dialog.dismiss();
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 100.0F);

            // The negative button is always hidden. The weighted MATCH_PARENT params stretch the
            // positive button across the row.
            negativeButton.setVisibility(View.GONE);
            positiveButton.setLayoutParams(layoutParams);
            // List mode needs a non-null adapter with at least one item. An empty adapter keeps
            // the plain message layout.
            if (this.listAdapter != null && this.listAdapter.getCount() > 0) {
                if (this.title == null || this.title.equals("")) {
                    title.setVisibility(View.GONE);
                }
                message.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(this.listAdapter);
                if (this.itemClickListener != null) {
                    listView.setOnItemClickListener(this.itemClickListener);
                }
                // In list mode the positive button is hidden unless positiveText was set.
                if (this.positiveText == null) {
                    positiveButton.setVisibility(View.GONE);
                }
                negativeButton.setVisibility(View.GONE);
            }

            // Input mode is applied after list mode, so with both enabled the list and the input
            // are shown together while the message stays hidden.
            if (this.showInput) {
                this.inputView.setVisibility(View.VISIBLE);
                this.inputView.requestFocus();
                message.setVisibility(View.GONE);
            }
            // show() runs inside build(), so callers have no separate show step.
            this.dialog.show();
            return new FancyAlertDialog(this);
        }
    }

    public enum IconVisibility {
        Visible,
        Gone
    }

    public enum AnimationStyle {
        POP,
        SIDE,
        SLIDE
    }
}
