/*
 * Builds the detail card and the blood-pressure title view directly from attribute sets, then
 * reads their bound child views to check what the attributes put on screen. The first test also
 * compares the right value's text size before and after a longer value. The second compares the
 * icon's visibility with and without the show-icon attribute.
 */
package com.health.yanhe.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import com.health.yanhe.doctornew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The detail card of a health page: its labels come from the layout, its values from the page. */
@RunWith(RobolectricTestRunner.class)
public class DetailContentViewTest {

    @Test
    public void showsItsLabelsAndShrinksALongValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only three of the card's attributes are set, and the test reads back exactly those three
        // labels through the card's binding.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dcE_title, "Heart rate")
                .addAttribute(R.attr.dcA_leftName, "Resting")
                .addAttribute(R.attr.dcC_rightName, "Range")
                .build();
        DetailContentView card = new DetailContentView(activity, attrs);

        assertEquals("Heart rate", card.binding.tvTitle.getText().toString());
        assertEquals("Resting", card.binding.tvLeftName.getText().toString());
        assertEquals("Range", card.binding.tvRightName.getText().toString());

        card.setRightValue("62-118");
        // The text size for a short value is the baseline: "62-118" is 6 bytes, under the 12-byte
        // mark the later assertion names.
        float normal = card.binding.tvRightValue.getTextSize();
        // "62-118 bpm today" is 16 ASCII characters, so 16 bytes, past 12. The card must therefore
        // draw it with a smaller text size than the baseline, while keeping the full text.
        card.setRightValue("62-118 bpm today");
        assertEquals("62-118 bpm today", card.binding.tvRightValue.getText().toString());
        assertTrue("a value over 12 bytes is drawn smaller", card.binding.tvRightValue.getTextSize() < normal);
    }

    @Test
    public void bloodPressureTitleShowsItsIconOnlyWhenAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty attribute set leaves the show-icon attribute unset, and the assertion below
        // expects the icon to be GONE rather than INVISIBLE.
        DetailListBPTitleView plain = new DetailListBPTitleView(activity, Robolectric.buildAttributeSet().build());
        DetailListBPTitleView withIcon = new DetailListBPTitleView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.dbA_showIcon, "true").build());

        assertEquals(View.GONE, plain.getBinding().ivIcon.getVisibility());
        assertEquals(View.VISIBLE, withIcon.getBinding().ivIcon.getVisibility());
    }
}
