// Stand-in for the CFAlertDialog library (com.crowdfire.cfalertdialog), written for this app:
// only the members the app calls. Builder.show() builds and shows a platform AlertDialog with
// the title, message and buttons given; a button click calls its listener with the dialog and
// the button's DialogInterface.BUTTON_* value, then the dialog closes.
package com.crowdfire.cfalertdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class CFAlertDialog extends AlertDialog {

    /** Only the style the app uses; it is shown as an ordinary centred dialog. */
    public enum CFAlertStyle { NOTIFICATION }

    public enum CFAlertActionStyle { POSITIVE }

    /** Buttons always sit in the dialog's usual button bar. */
    public enum CFAlertActionAlignment { END }

    private CFAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {

        /** The platform dialog has three button slots; buttons fill them in the order added. */
        private static final int[] SLOTS = {
                DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL};

        private final Context context;
        private String title;
        private String message;
        private boolean cancelable = true;
        private final List<String> buttonTexts = new ArrayList<>();
        private final List<int[]> buttonColors = new ArrayList<>();
        private final List<DialogInterface.OnClickListener> buttonListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogStyle(CFAlertStyle style) {
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** A colour of -1 keeps the dialog's own colour. Buttons past the third are ignored. */
        public Builder addButton(String text, int textColor, int backgroundColor,
                CFAlertActionStyle style, CFAlertActionAlignment alignment,
                DialogInterface.OnClickListener listener) {
            if (buttonTexts.size() < SLOTS.length) {
                buttonTexts.add(text);
                buttonColors.add(new int[] {textColor, backgroundColor});
                buttonListeners.add(listener);
            }
            return this;
        }

        public CFAlertDialog show() {
            CFAlertDialog dialog = new CFAlertDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            for (int i = 0; i < buttonTexts.size(); i++) {
                dialog.setButton(SLOTS[i], buttonTexts.get(i), buttonListeners.get(i));
            }
            dialog.show();
            for (int i = 0; i < buttonTexts.size(); i++) {
                Button button = dialog.getButton(SLOTS[i]);
                int[] colors = buttonColors.get(i);
                if (button != null && colors[0] != -1) {
                    button.setTextColor(colors[0]);
                }
                if (button != null && colors[1] != -1) {
                    button.setBackgroundColor(colors[1]);
                }
            }
            return dialog;
        }
    }
}
