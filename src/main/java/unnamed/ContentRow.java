package unnamed;

public final class ContentRow extends PresenterRow {
   /**
    * Layout resource id and item data go to PresenterRow unchanged.
    */
   public ContentRow(int layoutResId, Object itemData) {
      super(layoutResId, itemData);
   }
}
