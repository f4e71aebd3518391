/*
 * An InputFilter that hands typed or set text to EmojiHelper once emoji data has loaded. Before
 * loading finishes, it registers a watcher to be told when loading completes. In any other load
 * state, or in the layout editor, the text passes through unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class TextEmojiFilter implements InputFilter {
    public final TextView textView;
    public EmojiTextWatcher listener;

    public TextEmojiFilter(final TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(
            CharSequence source,
            final int start,
            final int end,
            final Spanned dest,
            final int dstart,
            final int dend) {
        // do nothing and return as is for LayoutLib
        if (textView.isInEditMode()) {
            return source;
        }
        final int emojiReplaceStrategy = EmojiHelper.getInstance().getLoadState();
        switch (emojiReplaceStrategy) {
            // Load states 0 and 3 return the text unprocessed.
            case 0:
            case 3: {
                // register our listener until the emoji data is loaded
                if (listener == null) {
                    // The watcher is created once and reused, but registerInitCallback runs on
                    // every filter call in these states.
                    listener = new EmojiTextWatcher(textView, this);
                }
                EmojiHelper.getInstance().registerInitCallback(listener);
                return source;
            }
            case 1: {
                // Skips processing when the view's own text is set into an empty field, or when
                // source is null. Source is only compared by reference here, so null does not
                // throw.
                if ((dend == 0 && dstart == 0 && dest.length() == 0
                        && source == textView.getText()) || source == null) {
                    // the whole empty text is set to the view's own text, or there is no source
                    return source;
                }
                int start1 = start;
                int end1 = end;
                // Cuts out the range being filtered so processing starts at 0. For example, source
                // "abcdef" with start 2 and end 4 becomes "cd", with start1 0 and end1 2.
                if (start1 != 0 || end1 != source.length()) {
                    source = source.subSequence(start1, end1);
                    start1 = 0;
                    end1 = source.length();
                }
                CharSequence processedCharSequence =
                        EmojiHelper.getInstance().process(source, start1, end1);
                return processedCharSequence;
            }
        }
        return source;
    }
}
