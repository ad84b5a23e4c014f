/*
 * Compares, by reflection, each int constant of the app's R classes with the id the runtime
 * resources return for the same name and type, collecting all mismatches into one failure message.
 * A second test checks that each styleable index picks its own attribute out of its int array.
 * Names that resolve to no resource are skipped, and at least one match is required so the check
 * cannot pass by finding nothing.
 */
package com.dorratec.mandramahy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The compiled resources carry exactly the ids of the hand-given R.java. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    private static final String PACKAGE = "com.dorratec.mandramahy";

    @Test
    public void everyResourceHasTheIdOfRJava() throws Exception {
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        List<String> diffs = new ArrayList<>();
        int found = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // styleable holds arrays and indices rather than ids; the second test covers it.
            if (type.getSimpleName().equals("styleable")) continue;
            for (Field f : type.getDeclaredFields()) {
                if (f.getType() != int.class) continue;
                // R.java folds the dots of style names to '_'; names that no job uses have no resource.
                int byName = res.getIdentifier(f.getName(), type.getSimpleName(), PACKAGE);
                if (byName == 0) byName = res.getIdentifier(f.getName().replace('_', '.'), type.getSimpleName(), PACKAGE);
                if (byName == 0) continue;
                found++;
                if (byName != f.getInt(null)) diffs.add(type.getSimpleName() + "." + f.getName() + " is " + byName + ", R.java " + f.getInt(null));
            }
        }
        assertEquals(String.join("\n", diffs), 0, diffs.size());
        assertTrue(found > 0);
    }

    @Test
    public void styleableIndicesPointAtTheirAttributes() throws Exception {
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        for (Field f : R.styleable.class.getDeclaredFields()) {
            if (f.getType() != int.class) continue;
            // Names split at the first underscore, e.g. AiWriteStyleListView_titleTip gives
            // styleable AiWriteStyleListView and attribute titleTip.
            String styleable = f.getName().substring(0, f.getName().indexOf('_'));
            String attr = f.getName().substring(styleable.length() + 1);
            int[] array = (int[]) R.styleable.class.getDeclaredField(styleable).get(null);
            int attrId = res.getIdentifier(attr, "attr", PACKAGE);
            // Attributes that resolve to no id are skipped.
            if (attrId != 0) assertEquals(f.getName(), attrId, array[f.getInt(null)]);
        }
    }

}
