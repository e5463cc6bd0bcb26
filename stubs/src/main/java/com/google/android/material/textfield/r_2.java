// Stand-in under a Material library internal name for a list-item click listener; kind 1 (the loan table) acts on no click.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.AdapterView;

public class r_2 implements AdapterView.OnItemClickListener {
    public r_2(Object owner, int kind) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
