/*
 * Checks that a TwsEqConfig written to a Parcel and read back keeps all six constructor values,
 * and that equals and hashCode ignore the selected flag but compare the gain bytes.
 */
package com.dalnevo.smart.view.home.equalizer.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwsEqConfigTest {

    @Test
    public void parcelRoundTripKeepsEveryFieldAndEqualsIgnoresSelected() {
        TwsEqConfig config = new TwsEqConfig(3, "Rock", 11, new byte[]{1, -2, 3}, 22, true);
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Reading would start at the end of what was written, so the position is rewound to 0
        // before createFromParcel.
        parcel.setDataPosition(0);
        TwsEqConfig back = TwsEqConfig.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(3, back.id);
        assertEquals("Rock", back.eqName);
        assertEquals(11, back.imageRes);
        assertArrayEquals(new byte[]{1, -2, 3}, back.gainData);
        assertEquals(22, back.nameRes);
        assertTrue(back.selected);

        // Clearing the selected flag leaves an object that is equal and has the same hash, while
        // different gain bytes make the copy unequal.
        TwsEqConfig unselected = back.copyWithIsSelected(false);
        assertEquals(config, unselected);
        assertEquals(config.hashCode(), unselected.hashCode());
        assertNotEquals(config, config.copyWithGainData(new byte[]{0, 0, 0}));
    }
}
