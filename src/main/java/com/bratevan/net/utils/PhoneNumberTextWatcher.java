package com.bratevan.net.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a phone number field in groups of digits ("900 123 45 67": three, three, then pairs); what
 * is not a digit is dropped.
 */
public final class PhoneNumberTextWatcher implements TextWatcher {
    private boolean formatting;

    private PhoneNumberTextWatcher() {
    }

    public static PhoneNumberTextWatcher create() {
        return new PhoneNumberTextWatcher();
    }

    /** The number's digits in groups; an empty text for null. */
    public static String format(String phoneNumber) {
        if (phoneNumber == null) return "";
        StringBuilder formatted = new StringBuilder();
        int count = 0;
        for (char c : phoneNumber.toCharArray()) {
            if (!Character.isDigit(c)) continue;
            if (count == 3 || count == 6 || (count > 6 && count % 2 == 0)) formatted.append(' ');
            formatted.append(c);
            count++;
        }
        return formatted.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String formatted = format(s.toString());
        if (formatted.contentEquals(s)) return;
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
    }
}
