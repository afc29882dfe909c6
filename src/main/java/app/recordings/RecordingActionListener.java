/*
 * Handles a row's share and delete buttons, chosen by the action code given at construction: 0
 * shares and any other value deletes. Sharing turns the recording's file into a content URI by
 * matching its canonical path against the roots in a PathRootRegistry, then sends it through a
 * chooser with read permission granted. Deleting removes the file from app storage and then calls
 * a() on a new k_2 built from the activity.
 */
package app.recordings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.k_2;
import androidx.core.content.FileProvider;

import hearingaid.app.RecordingsActivity;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import paths.PathRootRegistry;

public final class RecordingActionListener implements View.OnClickListener {
    public final int action;
    public final RecordingAdapter adapter;
    public final int position;
    public RecordingActionListener(final RecordingAdapter adapter, final int position, final int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        switch (action)
        {
            case 0:
                final RecordingsActivity ra = (RecordingsActivity) adapter.activity;
                final File sharedFile = new File(ra.getFilesDir(), ((RecordingItem) ra.recordingItems.get(position)).fileName);
                final PathRootRegistry registry = FileProvider.c(0, ra, "hearingaid.app.provider");
                String canonicalPath;
                try {
                    // A failure to resolve the path surfaces as an unchecked
                    // IllegalArgumentException thrown out of onClick.
                    canonicalPath = sharedFile.getCanonicalPath();
                } catch (final IOException e) {
                    throw new IllegalArgumentException("Failed to resolve canonical path for " + sharedFile);
                }
                // Pick the longest configured root that contains the file
                Map.Entry bestRoot = null;
                // Example: with roots /x and /x/files and the file at /x/files/r.wav, both match
                // and /x/files wins as the longer path.
                for (final Map.Entry root : (Set<Map.Entry>) registry.roots.entrySet()) {
                    final String rootPath = ((File) root.getValue()).getPath();
                    if (PathRootRegistry.belongsToRoot(canonicalPath, rootPath)
                            && (bestRoot == null || rootPath.length() > ((File) bestRoot.getValue()).getPath().length())) {
                        bestRoot = root;
                    }
                }
                if (bestRoot == null) {
                    throw new IllegalArgumentException("Failed to find configured root that contains "
                            + canonicalPath);
                }
                final String chosenRootPath = ((File) bestRoot.getValue()).getPath();
                // Skips the separator: root /x/files gives "r.wav", while a root ending in "/"
                // already includes it, so only its length is cut.
                final String relativePath = canonicalPath.substring(chosenRootPath.endsWith("/")
                        ? chosenRootPath.length() : chosenRootPath.length() + 1);
                final String encodedPath = Uri.encode((String) bestRoot.getKey()) + "/" + Uri.encode(relativePath, "/");
                final Uri uri = new Uri.Builder().scheme("content").authority(registry.authority).encodedPath(encodedPath).build();

                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ra.startActivity(Intent.createChooser(shareIntent, "Share Recording"));
                break;

            default:
                final RecordingsActivity ra1 = (RecordingsActivity) adapter.activity;
                final String fileName = ((RecordingItem) ra1.recordingItems.get(position)).fileName;
                final File recordingFile = new File(ra1.getFilesDir(), fileName);
                // The file is deleted only if it is present; in either case a() on a new k_2 runs
                // next.
                if (recordingFile.exists()) {
                    recordingFile.delete();
                }
                new k_2(ra1).a();
                break;
        }
    }
}
