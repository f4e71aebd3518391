/*
 * Handles a click on the file browser's operation bar using the paths held in the fragment's
 * selectedPaths. A paste reads the target folder from the adapter's currentPath and the mode from
 * the fragment's pendingAction. Each path is then copied or moved through the recursive copy and
 * delete helpers, and one toast is shown if any path failed. For either kind the selection is then
 * cleared and the bar hidden.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file browser's operation bar: kind 0 drops the collected paths, kind 1 pastes them into the
 * folder shown now, copied or, after a cut, moved. Either way the bar is hidden.
 */
public final class OperationClickListener implements View.OnClickListener {
    public final FileBrowserFragment2 fragment;
    public final int kind;

    public OperationClickListener(FileBrowserFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        FileBrowserFragment2 fragment = this.fragment;
        LocalFileList adapter = fragment.adapter;
        if (kind == 1 && adapter != null && fragment.selectedPaths != null) {
            String folder = adapter.currentPath;
            // A cut selection moves its files; any other pending action copies them.
            boolean move = fragment.pendingAction == R.id.m_cut;
            boolean failed = false;
            for (Object path : fragment.selectedPaths) {
                File source = new File((String) path);
                File target = new File(folder, source.getName());
                // nothing is overwritten, and no folder goes into itself
                if (target.exists() || (target.getPath() + "/").startsWith(source.getPath() + "/")) {
                    failed = true;
                } else if (move) {
                    // Rename is tried first. If it fails, the file is copied and then deleted, and
                    // short-circuiting means the source is deleted only after a successful copy. A
                    // failure is recorded, and the loop goes on with the next path.
                    failed |= !(source.renameTo(target) || (copy(source, target) && delete(source)));
                } else {
                    failed |= !copy(source, target);
                }
            }
            if (failed) {
                Toast.makeText(fragment.getActivity(), R.string.s_fileop_failed, Toast.LENGTH_SHORT).show();
            }
            adapter.indexOfName(folder);
        }
        if (fragment.selectedPaths != null) {
            fragment.selectedPaths.clear();
        }
        fragment.setOperationBarVisible(false);
    }

    // copies a file, or a folder with all it holds
    public static boolean copy(File source, File target) {
        // A folder is copied by making the target folder and then copying each child. This fails
        // if the listing is null or mkdir fails, for example when the target already exists.
        // Copying stops at the first child that fails, and the part already copied is left in
        // place.
        if (source.isDirectory()) {
            File[] children = source.listFiles();
            if (children == null || !target.mkdir()) return false;
            for (File child : children) {
                if (!copy(child, new File(target, child.getName()))) return false;
            }
            return true;
        }
        try {
            InputStream in = new FileInputStream(source);
            OutputStream out = new FileOutputStream(target);
            byte[] buf = new byte[65536];
            int n;
            // read returns -1 at end of file, which ends the loop.
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            out.close();
            in.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // deletes a file, or a folder with all it holds
    public static boolean delete(File file) {
        // Children go first because a folder must be empty to delete. listFiles is null for a
        // plain file, and the children's results are ignored, so only the final delete decides the
        // result.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
