/*
 * One helper that installs a space-removing input filter on an EditText, in place of the filters
 * the field had before.
 */
package com.sydalix.sdkcore.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class EditTextUtil {

    /** Drops every space typed or pasted into the field. */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String input = source.subSequence(start, end).toString();
                // Null keeps the input as typed; otherwise pasting "a b" inserts "ab". Only the
                // space character is removed, not tabs.
                return input.contains(" ") ? input.replace(" ", "") : null;
            }
        }});
    }
}
