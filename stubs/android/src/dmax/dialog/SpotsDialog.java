// Stand-in for the SpotsDialog library (dmax.dialog), written for this app: only the members the
// app calls. A platform AlertDialog showing a small spinning progress indicator and "Loading...".
// show() and dismiss() are the inherited ones; the dialog stays cancelable with Back.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {

    public SpotsDialog(Context context, int themeResId) {
        super(context, themeResId);
        Context c = getContext();
        int padding = Math.round(20 * c.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(c);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progress = new ProgressBar(c);
        progress.setIndeterminate(true);
        layout.addView(progress);

        TextView message = new TextView(c);
        message.setText("Loading...");
        message.setPadding(padding, 0, 0, 0);
        layout.addView(message);

        setView(layout);
    }
}
