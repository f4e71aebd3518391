package unnamed;

import androidx.leanback.R;
import androidx.leanback.widget.DividerPresenter;
import androidx.leanback.widget.DividerRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.RowHeaderPresenter;
import androidx.leanback.widget.SectionRow;

/**
 * Headers of the TV browse screen: group titles, dividers between groups, and one header per row.
 */
public final class HeaderPresenter extends PresenterSelector {
    public final Presenter dividerPresenter = new DividerPresenter();
    public final Presenter sectionPresenter = new RowHeaderPresenter(R.layout.lb_section_header, false);
    public final Presenter rowPresenter = new RowHeaderPresenter();

    @Override
    public final Presenter getPresenter(Object item) {
        if (item instanceof DividerRow) {
            return dividerPresenter;
        }
        return item instanceof SectionRow ? sectionPresenter : rowPresenter;
    }

    @Override
    public final Presenter[] getPresenters() {
        return new Presenter[] {dividerPresenter, sectionPresenter, rowPresenter};
    }
}
