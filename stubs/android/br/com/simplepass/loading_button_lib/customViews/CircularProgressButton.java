package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stands in for loading-button-android's CircularProgressButton (br.com.simplepass, not served
 * here): a button that, while its work runs (startAnimation), is disabled and shows "…" in place of
 * its text, which revertAnimation puts back.
 */
public class CircularProgressButton extends AppCompatButton {
    private CharSequence text;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        if (text != null) return;
        text = getText();
        setText("…");
        setEnabled(false);
    }

    /** Ends the progress animation for good (the screen is going away); nothing runs here. */
    public void dispose() {
    }

    public void revertAnimation() {
        if (text == null) return;
        setText(text);
        text = null;
        setEnabled(true);
    }
}
