package unnamed;

// A fixed entry of the TV home screen (scan, settings, about, open file, open URL).
public class ActionItem {
    public int action;
    // the card's label and icon (IconCardPresenter)
    public String title;
    public int iconRes;
}
