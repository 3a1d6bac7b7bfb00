/*
 * Code entry built in code from two stacked children: an invisible EditText that holds the digits
 * and a TextView that draws them, padded with underscores to four places. Each text change redraws
 * the cells and reports to the listener whether the length has reached four. setOnFillListener
 * reports the current state at once, so a listener attached after input still learns whether the
 * code is complete. Taps anywhere on the view move focus to the hidden field.
 */
package com.bratevan.net.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The SMS code's cells: the digits typed into a hidden field show one a cell; the listener hears
 * when all cells are filled and when one is emptied again.
 */
public class PhoneVerifyEnterCodeView extends FrameLayout {
    public interface OnFillListener {
        void onFilled();

        void onUnfilled();
    }

    private static final int CODE_LENGTH = 4;

    private final EditText valueHiddenText;
    private final TextView cellsText;
    private OnFillListener onFillListener;

    public PhoneVerifyEnterCodeView(Context context) {
        this(context, null);
    }

    public PhoneVerifyEnterCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        valueHiddenText = new EditText(context);
        valueHiddenText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at CODE_LENGTH, so the value never exceeds four characters
        // and "filled" means exactly four digits.
        valueHiddenText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(CODE_LENGTH) });
        // Alpha zero keeps the field focusable and able to take typing while unseen. cellsText is
        // added after it, so it draws on top.
        valueHiddenText.setAlpha(0f);
        cellsText = new TextView(context);
        cellsText.setGravity(Gravity.CENTER);
        cellsText.setTextSize(28);
        // Wide letter spacing spreads the digits and underscores apart so each reads as a separate
        // cell.
        cellsText.setLetterSpacing(0.5f);
        addView(valueHiddenText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(cellsText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> valueHiddenText.requestFocus());
        valueHiddenText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pads to the code length, e.g. "12" becomes "12__", while four digits are shown
                // unchanged.
                StringBuilder cells = new StringBuilder(s);
                while (cells.length() < CODE_LENGTH) cells.append('_');
                cellsText.setText(cells);
                if (onFillListener == null) return;
                // One of the two callbacks fires on every edit, so onFilled or onUnfilled can
                // repeat. For example, deleting one digit from a full code calls onUnfilled.
                if (s.length() == CODE_LENGTH) onFillListener.onFilled();
                else onFillListener.onUnfilled();
            }
        });
        // Matches what the watcher draws for an empty value, since no text change has happened
        // yet.
        cellsText.setText("____");
    }

    public void setOnFillListener(OnFillListener onFillListener) {
        this.onFillListener = onFillListener;
        if (getValue().length() == CODE_LENGTH) onFillListener.onFilled();
        else onFillListener.onUnfilled();
    }

    public String getValue() {
        return valueHiddenText.getText().toString();
    }

    public EditText getValueHiddenText() {
        return valueHiddenText;
    }

    public void clear() {
        // Clearing goes through the watcher, so the cells reset to underscores and a set listener
        // gets onUnfilled.
        valueHiddenText.getText().clear();
    }
}
