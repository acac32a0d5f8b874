// Stand-in for the SmartMaterialSpinner library (com.chivorn.smartmaterialspinner), written for
// this app: only the members the app calls. A plain Spinner whose items are the toString() of the
// list given to setItem, with no hint row, so an onItemSelected position indexes that list.
//
// Like any Spinner, it selects item 0 when setItem gives it items and then reports that
// selection once through onItemSelected (after the next layout). Several callers depend on
// this: they load the first item's data only from onItemSelected, and a Spinner does not report
// the user picking the item that is already selected.
package com.chivorn.smartmaterialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

public class SmartMaterialSpinner<T> extends AppCompatSpinner {

    public SmartMaterialSpinner(Context context) {
        super(context);
    }

    public SmartMaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartMaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows a copy of items; later changes to the caller's list are not picked up. */
    public void setItem(List<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item,
                items != null ? new ArrayList<>(items) : new ArrayList<T>());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }
}
