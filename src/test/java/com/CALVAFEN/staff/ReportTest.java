/*
 * Checks that the registrar's Report tile fills its department and item spinners.
 */
package com.CALVAFEN.staff;

import android.widget.Spinner;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.Registrar.activity.RegistrarMainClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReportTest extends AppTestBase {

    @Test
    public void reportTileOffersTheDepartmentsAndTheStoresItems() {
        RegistrarMainClass host = openTile("registrar1", "registrar123", 15);
        Spinner departments = host.findViewById(R.id.DepartmentSpinner), items = host.findViewById(R.id.Item);
        // The two spinners load independently, so the wait holds until both counts match before
        // any entry is read.
        waitFor(() -> departments.getCount() == 5 && items.getCount() == 4);

        assertEquals("Computer Science", departments.getItemAtPosition(1));
        assertEquals("A4 Paper Ream", items.getItemAtPosition(1));
    }
}
