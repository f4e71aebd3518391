package unnamed;

/**
 * Takes the name typed into the new-playlist dialog (see MediaImporter.createNewPlaylistDialog).
 */
public interface NameCallback {
    // for the cancel button: takes the name and does nothing
    NameCallback NONE = new NameCallback() {
        @Override
        public void onNameEntered(String name) {
        }
    };

    void onNameEntered(String name);
}
