package com.selroro;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the files of the app's Download folder; a typed or tapped name goes back as RESULT_PATH.
 */
public class FileSaveDialog extends Activity implements AdapterView.OnItemClickListener {
    String currentPath;
    File selectedFile;
    EditText fileNameInput;
    private File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filesave);
        File folder = Main.downloadFolder();
        folder.mkdirs();
        currentPath = folder.getPath();
        fileNameInput = findViewById(R.id.editTextFileName);
        findViewById(R.id.buttonSave).setOnClickListener(new SaveNameListener(this));
        findViewById(R.id.buttonSelect).setOnClickListener(new SaveDialogConfirmListener(this));
        findViewById(R.id.buttonClear).setOnClickListener(new ClearButtonListener(this));
        findViewById(R.id.buttonCancel).setOnClickListener(new CancelDialogListener2(this));

        files = folder.listFiles();
        if (files == null) {
            files = new File[0];
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Error");
            builder.setMessage("Can't read folder " + currentPath);
            builder.setPositiveButton("OK", new NoOpDialogListener3(this));
            builder.create().show();
        }
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        ListView list = findViewById(R.id.listFiles);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedFile = files[position];
        fileNameInput.setText(selectedFile.getName());
    }

    static void handleClearClick(FileSaveDialog dialog, View view) {
        dialog.selectedFile = null;
    }
}
