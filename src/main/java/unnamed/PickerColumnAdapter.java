/*
 * RecyclerView adapter that lists one Picker column's values, one row per value in the column's
 * range. Rows are inflated from layoutId and labelled from the column's text array or format
 * string. Each row is then styled by the Picker according to whether it is the selected position
 * of that column's grid. A missing column yields zero rows and unlabelled binds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.picker.Picker;

import java.util.ArrayList;

public final class PickerColumnAdapter extends androidx.recyclerview.widget.g {

    public final int columnIndex;

    public final int layoutId;

    public final Picker picker;

    public final zf1 column;

    public final int textViewId;

    public PickerColumnAdapter(Picker picker, int layoutId, int textViewId, int columnIndex) {
        super();
        this.picker = picker;
        this.layoutId = layoutId;
        this.columnIndex = columnIndex;
        this.textViewId = textViewId;
        // Read once here, so the adapter keeps this object even if the entry in picker.s is
        // replaced later.
        this.column = (zf1) picker.s.get(columnIndex);
    }

    @Override // androidx.recyclerview.widget.g
    public final int a() {
        zf1 col = this.column;
        if (col == null) {
            return 0;
        }
        // Inclusive count: b = 1 and c = 12 give 12 rows, and b equal to c gives one.
        return (col.c - col.b) + 1;
    }

    @Override // androidx.recyclerview.widget.g
    public final void e(androidx.recyclerview.widget.o holder, int position) {
        boolean isSelected;
        TitleViewHolder viewHolder = (TitleViewHolder) holder;
        if (viewHolder.titleText != null && this.column != null) {
            // Row position is an offset from b, so with b = 1 row 3 shows value 4.
            int currentValue = this.column.b + position;
            CharSequence[] strArr = this.column.d;
            if (strArr != null) {
                // The array is indexed by value rather than by row, so it needs at least c + 1
                // entries.
                viewHolder.titleText.setText(strArr[currentValue]);
            } else {
                TextView textView = viewHolder.titleText;
                String str = this.column.e;
                Object[] objArr = {
                        Integer.valueOf(currentValue)
                };
                // Without a text array, format string e receives the value as its only argument.
                textView.setText(String.format(str, objArr));
            }
        }
        View view = viewHolder.h;
        Picker picker = this.picker;
        ArrayList columns = picker.n;
        // A row counts as selected when it is the selected position of the VerticalGridView at
        // columnIndex in picker.n.
        if (((VerticalGridView) columns.get(this.columnIndex)).getSelectedPosition() != position) {
            isSelected = false;
        } else {
            isSelected = true;
        }
        picker.e(view, isSelected, this.columnIndex, false);
    }

    @Override // androidx.recyclerview.widget.g
    public final androidx.recyclerview.widget.o g(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(this.layoutId, parent, false);
        // A textViewId of 0 means the inflated root must itself be the TextView, otherwise the
        // cast fails.
        TextView view = this.textViewId != 0 ? (TextView) v.findViewById(this.textViewId) : (TextView) v;
        return new TitleViewHolder(v, view);
    }

    /**
     * Focusability follows the Picker's activated state at the time i is called for the holder.
     */
    @Override // androidx.recyclerview.widget.g
    public final void i(androidx.recyclerview.widget.o holder) {
        ((TitleViewHolder) holder).h.setFocusable(this.picker.isActivated());
    }
}
