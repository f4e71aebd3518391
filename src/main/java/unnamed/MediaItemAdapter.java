package unnamed;

// Items of a row that come from a media list.
public class MediaItemAdapter extends ItemAdapter {
    public MediaListModel model;
}
