/*
 * Lets the user pick a subtitle color and size, starting from the arg_color and arg_size
 * arguments. Clicking an ImageButton whose drawable is a ColorDrawable sets the color, the spinner
 * sets the size, and both update the sample text at once. OK sends color and size to the parent
 * fragment's ValueChangedListener; Cancel sends nothing. onCreateDialog must run before clicks or
 * selections arrive, because it creates the sample text and the spinner they use.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortalix.bspandroid.free.R;

public class SubtitleSizeDialog extends BaseDialogFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Null when there is no parent fragment or the parent does not implement the interface; then
     * OK reports nothing.
     */
    public ValueChangedListener valueChangedListener;
    public int subtitleColor;
    /**
     * Stored as the sp size multiplied by scaledDensity.
     */
    public int subtitleTextSize;
    public TextView sampleText;
    public Spinner fontSizeSpinner;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A null parent casts without error and leaves the listener null. A parent of the
            // wrong type is reported through DialogUtils and is not thrown.
            this.valueChangedListener = (ValueChangedListener) getParentFragment();
        } catch (ClassCastException e) {
            DialogUtils.reportCastFailure(context, " must implement OnValChanged");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.subtitleColor = requireArguments().getInt("arg_color");
        this.subtitleTextSize = requireArguments().getInt("arg_size");
    }

    @Override
    public final void onClick(View view) {
        // Clicks on other views, and on buttons without a ColorDrawable, leave the color
        // unchanged.
        if (view instanceof ImageButton) {
            Drawable drawable = ((ImageButton) view).getDrawable();
            Drawable colorDrawable = drawable instanceof ColorDrawable ? (ColorDrawable) drawable : null;
            if (colorDrawable == null) {
                return;
            }

            this.subtitleColor = ((ColorDrawable) colorDrawable).getColor();
            this.sampleText.setTextColor(this.subtitleColor);
        }
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        int size;
        // Positions 0–3 map to 14, 18, 36 and 42 sp, and any other position uses 36. Example:
        // position 1 at scaledDensity 1.5 stores (int) 27.0 = 27.
        switch (position) {
            case 0:
                size = 14;
                break;
            case 1:
                size = 18;
                break;
            case 2:
                size = 36;
                break;
            case 3:
                size = 42;
                break;
            default:
                size = 36;
        }

        size = (int) ((float) size * this.getResources().getDisplayMetrics().scaledDensity);
        this.subtitleTextSize = size;
        this.sampleText.setTextSize((float) size);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this.requireActivity());
        LayoutInflater inflater = this.requireActivity().getLayoutInflater();
        ViewGroup root = null;
        ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.tvprefsubs, root);
        int childCount = layout.getChildCount();

        for (int index = 0; index < childCount; ++index) {
            View child = layout.getChildAt(index);

            if (child instanceof ImageButton) {
                ((ImageButton) child).setOnClickListener(this);
            }
        }

        this.sampleText = (TextView) layout.findViewById(R.id.subsamtext);
        this.fontSizeSpinner = (Spinner) layout.findViewById(R.id.subspinner);
        ArrayAdapter adapter = ArrayAdapter.createFromResource(this.requireContext(), R.array.sub_font_size, android.R.layout.simple_spinner_item);
        int dropDownLayout = android.R.layout.simple_spinner_dropdown_item;
        adapter.setDropDownViewResource(dropDownLayout);

        // Converts the stored size back to sp to preselect the spinner, truncating with the int
        // cast. A result matching none of the four sizes selects position 1. Example: 54 at
        // scaledDensity 1.5 gives 36, which is position 2.
        int sizeSp = (int) ((float) this.subtitleTextSize / this.getResources().getDisplayMetrics().scaledDensity);
        byte selection;
        switch (sizeSp) {
            case 14:
                selection = 0;
                break;
            case 18:
                selection = 1;
                break;
            case 36:
                selection = 2;
                break;
            case 42:
                selection = 3;
                break;
            default:
                selection = 1;
        }

        this.fontSizeSpinner.setAdapter(adapter);
        this.fontSizeSpinner.setSelection(selection);
        this.fontSizeSpinner.setOnItemSelectedListener(this);
        this.sampleText.setTextColor(this.subtitleColor);
        builder.setView(layout);
        builder.setTitle(R.string.s_choose_tsc);
        builder.setPositiveButton(R.string.s_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Reads the fields when OK is clicked, so the last color and size chosen are
                // reported. The third argument is always 0.
                ValueChangedListener listener = SubtitleSizeDialog.this.valueChangedListener;
                if (listener != null) {
                    Integer color = SubtitleSizeDialog.this.subtitleColor;
                    Integer textSize = SubtitleSizeDialog.this.subtitleTextSize;
                    listener.valueChanged(color, textSize, 0);
                }

            }
        });
        // Cancel only closes the dialog.
        builder.setNegativeButton(R.string.s_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();
    }
}
