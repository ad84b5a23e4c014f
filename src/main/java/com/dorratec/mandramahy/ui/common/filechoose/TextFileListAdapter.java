/*
 * Shows one File per row, filling its name, last-modified time and formatted size into
 * item_text_file_list views. Rows are built without a generated binding class. bindData reads each
 * file's metadata from disk at the moment the row is bound.
 */
package com.dorratec.mandramahy.ui.common.filechoose;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of text files: name, last modified time and size.
 */
public class TextFileListAdapter extends BaseRecyclerAdapter<File> {
    /**
     * Times are shown to the minute. lastModified is milliseconds since the epoch, so a file whose
     * time cannot be read (0) shows the epoch date.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public TextFileListAdapter(Context context) {
        super(context, null);
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        // item_text_file_list has no generated binding class
        View view = LayoutInflater.from(getmContext()).inflate(R.layout.item_text_file_list, parent, false);
        // The lambda implements ViewBinding's single getRoot method and returns the inflated row.
        return () -> view;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, File file) {
        holder.setText(R.id.tv_name, file.getName());
        holder.setText(R.id.tv_time, format.format(new Date(file.lastModified())));
        holder.setText(R.id.tv_size, Formatter.formatFileSize(getmContext(), file.length()));
    }
}
