/*
 * Checks, under Robolectric, that the code field calls its unfinished listener whenever the text
 * is shorter than its length limit and its finish listener with the text once it reaches that
 * limit, in the order the edits happen.
 */
package com.health.yanhe.views;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The code field hands a complete code to its finish listener and reports when it is cut short again. */
@RunWith(RobolectricTestRunner.class)
public class CodeEditTextTest {

    @Test
    public void takesACodeAndFiresItsListeners() {
        CodeEditText field = new CodeEditText(RuntimeEnvironment.getApplication());
        // The four-character length filter is what the events below are measured against: a text
        // that reaches four characters counts as a complete code.
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        List<String> events = new ArrayList<>();
        field.setOnTextFinishListener(code -> events.add("finish " + code));
        field.setOnTextUnFinishLister(() -> events.add("unfinished"));

        // Trace: "12" is 2 of 4 characters, so it is unfinished; appending "34" makes "1234",
        // which is finished.
        field.setText("12");
        field.append("34");
        // Deleting the last character takes the text from 4 back to 3 characters, so the
        // unfinished listener fires a second time.
        field.getText().delete(3, 4);

        assertEquals(java.util.Arrays.asList("unfinished", "finish 1234", "unfinished"), events);
        assertEquals("123", field.getText().toString());
    }
}
