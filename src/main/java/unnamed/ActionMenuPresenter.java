package unnamed;

public class ActionMenuPresenter {
    // the presenter's callback and the id of the sub menu it opened (MetadataBuilder kind of its popup callback)
    public androidx.appcompat.view.menu.MenuPresenter.Callback callback;
    public int openSubMenuId;
    public MenuView menu;
    public Object menuView;
    public Object overflowPopup;
    public Object postedOpenRunnable;
}
