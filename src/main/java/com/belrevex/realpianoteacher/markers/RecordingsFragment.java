package com.belrevex.realpianoteacher.markers;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belrevex.realpianoteacher.AndroidBandGame;
import com.belrevex.realpianoteacher.AndroidBandGameMidi;
import com.belrevex.realpianoteacher.LessonListAdapter;
import com.belrevex.realpianoteacher.ListItem;
import com.belrevex.realpianoteacher.PianoRecordingService;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.activities.RecordingsPlayer;
import com.belrevex.realpianoteacher.utils.GenericFileProvider;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * One page of InternalRecordingsActivity: the key recordings of one type that the game screens
 * saved in RecordingDatabase, then the sound recordings of that kind that PianoRecordingService
 * saved. A tap plays a key recording in the game host of the piano it was played on, a sound
 * recording in RecordingsPlayer. A long press on a key recording starts selection mode with that
 * row and opens its actions (delete, rename, share); while selecting, a tap adds or removes a key
 * recording, and delete and share act on every row selected. A sound recording takes only the tap
 * that plays it: its long press does nothing, and selection mode doesn't check it.
 */
public abstract class RecordingsFragment extends Fragment {
    // Column order of RecordingDatabase's queries.
    private static final int ID = 0, NAME = 1, NOTES = 2, DATE = 3, INSTRUMENT = 5, LOOP_NAME = 6,
            LOOP_START = 7, LOOP_DURATION = 8, LOOP_VOLUME = 9;

    private final String type;
    private final int[] kinds;
    private final List<String[]> rows = new ArrayList<>();
    private final List<ListItem> items = new ArrayList<>();
    private RecordingDatabase database;
    private LessonListAdapter adapter;
    private ListView list;
    private EditText search;
    private boolean selectionMode;
    /** The folder of the sound recordings. */
    private File folder;

    /**
     * type: the "type" column of the rows shown ("freestyle", "game" or "lesson"); kinds: the words
     * that PianoRecordingService's names of this page's sound recordings hold.
     */
    protected RecordingsFragment(String type, int... kinds) {
        this.type = type;
        this.kinds = kinds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.recordings_page, container, false);
        database = new RecordingDatabase(requireActivity());
        folder = PianoRecordingService.folder(requireActivity());
        list = page.findViewById(R.id.recordings);
        list.setEmptyView(page.findViewById(R.id.no_recordings));
        adapter = new LessonListAdapter(requireActivity(), items) {
            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                View row = super.getView(i, convertView, parent);
                // Shows the row as selected while selection mode checks it.
                row.setBackgroundResource(R.drawable.recording_row);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> {
            if (!selectionMode) {
                play(rows.get(position));
            } else if (rows.get(position)[ID] == null) {
                // A sound recording takes no actions: the tap leaves it unchecked.
                list.setItemChecked(position, false);
            }
        });
        list.setOnItemLongClickListener((parent, row, position, id) -> {
            if (rows.get(position)[ID] == null) {
                // Taken, so that the tap doesn't follow on release.
                return true;
            }
            selectionMode = true;
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            list.setItemChecked(position, true);
            showActions(rows.get(position));
            return true;
        });
        search = page.findViewById(R.id.search_recordings);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectionMode) {
                    exitSelectionMode();
                }
                load();
            }
        });
        load();
        return page;
    }

    /** Reads this page's rows whose name holds the search text, in the order they were saved. */
    private void load() {
        String wanted = search.getText().toString().toLowerCase(Locale.getDefault());
        rows.clear();
        items.clear();
        database.openDatabase();
        Cursor cursor = database.queryByType(type);
        while (cursor.moveToNext()) {
            String[] row = new String[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = cursor.getString(i);
            }
            if (row[NAME].toLowerCase(Locale.getDefault()).contains(wanted)) {
                rows.add(row);
                // The double space marks the instrument for ActionItemView's icon.
                items.add(new ListItem(row[NAME], row[INSTRUMENT] + "  " + row[DATE]));
            }
        }
        cursor.close();
        database.closeDatabase();
        // A sound recording's row holds its name and, as its notes, its file; it has no id.
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            for (File file : files) {
                String name = file.getName();
                if (isSound(name) && name.toLowerCase(Locale.getDefault()).contains(wanted)) {
                    String[] row = new String[LOOP_VOLUME + 1];
                    row[NAME] = name;
                    row[NOTES] = file.getPath();
                    rows.add(row);
                    items.add(new ListItem(name, null));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Whether PianoRecordingService named the file as a recording of this page: "Recording ..."
     * (a plain file) or "... Game recorded on ..." (a kind of game or lesson).
     */
    private boolean isSound(String name) {
        for (int kind : kinds) {
            String word = getString(kind);
            if (kind == R.string.file_name ? name.startsWith(word) : name.contains(word + " " + getString(R.string.game_file_name))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a sound recording in RecordingsPlayer; a key recording in the freestyle piano, which
     * plays it back: the MIDI host for an instrument marked real, the touch host otherwise.
     */
    private void play(String[] row) {
        if (row[ID] == null) {
            // As the notification of the saved recording opens it.
            startActivity(new Intent(requireActivity(), RecordingsPlayer.class).putExtra("playRecording", "true")
                    .putExtra("filePath", row[NOTES]).putExtra("file", row[NAME]));
            return;
        }
        boolean real = row[INSTRUMENT].contains(getString(R.string.real));
        Intent intent = new Intent(requireActivity(), real ? AndroidBandGameMidi.class : AndroidBandGame.class)
                .putExtra("isFreestyle", "").putExtra("fromInternalRecs", "")
                .putExtra("name", row[NAME]).putExtra("notes", row[NOTES])
                .putExtra("instrument", row[INSTRUMENT]).putExtra("beatName", row[LOOP_NAME]);
        // Loop values that are not numbers are left out, so the game takes its defaults.
        try {
            intent.putExtra("beatStartTime", Long.parseLong(row[LOOP_START]));
            intent.putExtra("beatDuration", Long.parseLong(row[LOOP_DURATION]));
            intent.putExtra("beatVolume", Float.parseFloat(row[LOOP_VOLUME]));
        } catch (NumberFormatException | NullPointerException e) {
            // keeps the extras read so far
        }
        // Through the activity, whose onActivityResult rebuilds the lists after "deletedRec".
        requireActivity().startActivityForResult(intent, 1);
    }

    private void showActions(final String[] row) {
        List<ListItem> actions = new ArrayList<>();
        actions.add(new ListItem(getString(R.string.delete), ""));
        actions.add(new ListItem(getString(R.string.rename), ""));
        actions.add(new ListItem(getString(R.string.share), ""));
        new AlertDialog.Builder(requireActivity()).setTitle(row[NAME])
                .setAdapter(new LessonListAdapter(requireActivity(), actions), (dialog, which) -> {
                    if (which == 0) {
                        delete();
                    } else if (which == 1) {
                        rename(row);
                    } else {
                        share();
                    }
                }).show();
    }

    private List<String[]> selected() {
        List<String[]> chosen = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < rows.size(); i++) {
            if (checked != null && checked.get(i)) {
                chosen.add(rows.get(i));
            }
        }
        return chosen;
    }

    private void delete() {
        for (String[] row : selected()) {
            database.deleteRecord(row[NOTES], row[DATE]);
        }
        exitSelectionMode();
        load();
    }

    private void rename(final String[] row) {
        final EditText name = new EditText(requireActivity());
        name.setText(row[NAME]);
        new AlertDialog.Builder(requireActivity()).setView(name)
                .setPositiveButton(R.string.rename, (dialog, which) -> {
                    database.updateName(row[ID], name.getText().toString());
                    exitSelectionMode();
                    load();
                }).show();
    }

    /** Sends the selected recordings, each as a text file of its name and keys. */
    private void share() {
        ArrayList<Uri> files = new ArrayList<>();
        File folder = new File(requireActivity().getCacheDir(), "recordings");
        folder.mkdirs();
        try {
            for (String[] row : selected()) {
                File file = new File(folder, row[NAME].replaceAll("[^\\w .-]", "_") + ".txt");
                try (FileWriter writer = new FileWriter(file)) {
                    writer.write(row[NAME] + "\n" + row[NOTES] + "\n");
                }
                files.add(GenericFileProvider.getUriForFile(requireActivity(),
                        requireActivity().getPackageName() + ".fileprovider", file));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.share)));
        exitSelectionMode();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void exitSelectionMode() {
        selectionMode = false;
        list.clearChoices();
        list.setChoiceMode(ListView.CHOICE_MODE_NONE);
        // New row views, none of them shown as selected.
        adapter.notifyDataSetChanged();
    }

    /** Shows the search field; the list then keeps the rows whose name holds its text. */
    public void showSearch() {
        search.setVisibility(View.VISIBLE);
        search.requestFocus();
    }
}
