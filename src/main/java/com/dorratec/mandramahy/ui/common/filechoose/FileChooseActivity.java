/*
 * Collects the .txt files the app can read and lets the user pick one. Startup wires the list, the
 * search box and three tabs, then checkPermission decides whether storage is readable. loadFiles
 * gathers files on a background thread and hands them to the UI thread, where showFiles filters
 * them into the adapter. The search and allFiles fields are the shared state: search holds the tab
 * type and key, allFiles the full scan, and any change of either reruns showFiles.
 */
package com.dorratec.mandramahy.ui.common.filechoose;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.SimpleActivity;
import com.dorratec.mandramahy.bean.MessageSearch;
import com.dorratec.mandramahy.bean.TextFile;
import com.dorratec.mandramahy.databinding.ActivityTextChooseBinding;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Lists the text (.txt) files on the device: MediaStore's text files plus the folders where
 * downloads, QQ and WeChat keep received files. The tabs keep the QQ or WeChat ones, the search
 * box filters by name. A tapped file is posted as a sticky TextFile event for the script screens.
 */
public class FileChooseActivity extends SimpleActivity implements EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_CODE = 0x1002;
    /**
     * These are the tab values stored in search.searchType. showFiles compares against them, and
     * TYPE_ALL applies no path filter.
     */
    private static final String TYPE_ALL = "all";
    private static final String TYPE_QQ = "qq";
    private static final String TYPE_WECHAT = "wechat";
    /**
     * Folders under external storage where QQ and WeChat keep received files, scanned (with
     * subfolders) besides MediaStore and the public Download and Documents folders.
     */
    private static final String[] APP_DIRS = {
            "Tencent/QQfile_recv", "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
            "tencent/MicroMsg/Download", "Android/data/com.tencent.mm/MicroMsg/Download"};
    /** Lower-case path parts of files QQ and WeChat received. */
    private static final String[] QQ_PATHS = {"qqfile_recv", "/download/qq/", "com.tencent.mobileqq"};
    /**
     * These parts are matched against the lower-cased absolute path with contains. The surrounding
     * slashes keep a folder such as /download/weixinbackup/ from matching /download/weixin/.
     */
    private static final String[] WECHAT_PATHS = {"/download/weixin/", "micromsg", "com.tencent.mm/"};

    private ActivityTextChooseBinding ui;
    private TextFileListAdapter mAdapter;
    /**
     * The search starts with an empty key and TYPE_ALL, so the first showFiles lists every file
     * found.
     */
    private final MessageSearch search = MessageSearch.getInstance("", TYPE_ALL);
    /**
     * allFiles is only ever replaced by loadFiles, never changed in place. A showFiles call before
     * loading finishes therefore shows an empty list.
     */
    private List<File> allFiles = new ArrayList<>();
    /** Set while the user is in the all-files-access settings page. */
    private boolean waitingForSettings;

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityTextChooseBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ui.title.titleName.setText("选择文件");
        initToolbar(ui.title.commonToolbar);
        mAdapter = new TextFileListAdapter(mContext);
        ui.xrvList.setLayoutManager(new LinearLayoutManager(mContext));
        ui.xrvList.setPullRefreshEnabled(false);
        ui.xrvList.setLoadingMoreEnabled(false);
        ui.xrvList.setAdapter(mAdapter);
        // XRecyclerView counts its header, so adapter positions start at 1
        mAdapter.setOnItemClickListener((view, position) -> {
            EventBus.getDefault().postSticky(new TextFile(Uri.fromFile(mAdapter.getItem(position - 1))));
            finish();
        });
        // Tapping the empty view reruns the permission check, so a user can retry after declining
        // access.
        ui.emptyList.setOnEmptyViewClickListener(this::checkPermission);

        ui.tvSearch.setOnClickListener(v -> search());
        ui.evSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        ui.tabAll.setOnClickListener(v -> selectTab(TYPE_ALL));
        ui.tabQq.setOnClickListener(v -> selectTab(TYPE_QQ));
        ui.tabWechat.setOnClickListener(v -> selectTab(TYPE_WECHAT));
        checkPermission();
    }

    private void search() {
        ActivityUtility.hideKeyboard(this);
        // The key is trimmed, so a key of only spaces counts as empty and lists all files.
        search.searchKey = ui.evSearch.getText().toString().trim();
        showFiles();
    }

    private void selectTab(String type) {
        // Only the chosen tab is styled as selected, and the filter applies at once to the files
        // already loaded.
        search.searchType = type;
        setTabSelected(ui.tabAll, TYPE_ALL.equals(type));
        setTabSelected(ui.tabQq, TYPE_QQ.equals(type));
        setTabSelected(ui.tabWechat, TYPE_WECHAT.equals(type));
        showFiles();
    }

    private void setTabSelected(TextView tab, boolean selected) {
        tab.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.text_color1 : R.color.text_color2));
        // Fake bold is drawn by the paint, so invalidate forces a redraw with the new style.
        tab.getPaint().setFakeBoldText(selected);
        tab.invalidate();
    }

    /**
     * From Android 11 other apps' text files are readable only with all-files access, which is
     * granted in the system settings; before that the storage permission is enough.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) {
                loadFiles();
                return;
            }
            ActivityUtility.showDialog(mContext, getString(R.string.app_file_manager_permissions_tip), new ConfirmCancelListener() {
                @Override
                public void onConfirm() {
                    // This flag is set before leaving so that onResume reloads when the user
                    // returns, whatever was chosen in settings.
                    waitingForSettings = true;
                    startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + getPackageName())));
                }

                @Override
                public void onCancel() {
                    // Lists what is readable without it (the app's own files, media folders)
                    loadFiles();
                }
            });
        } else if (EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadFiles();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.app_text_file_permission_tip),
                    REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so later resumes, such as after the app was in the
        // background, do not rescan.
        if (waitingForSettings) {
            waitingForSettings = false;
            loadFiles();
        }
    }

    private void loadFiles() {
        // Querying MediaStore and walking folders can be slow, so this work runs off the UI
        // thread. allFiles and the views are touched only inside runOnUiThread.
        new Thread(() -> {
            List<File> files = findTextFiles();
            runOnUiThread(() -> {
                allFiles = files;
                ui.emptyList.setEmptyContent("暂无文件");
                showFiles();
            });
        }).start();
    }

    /**
     * MediaStore's text files, then the scanned folders, newest first, each path once.
     */
    private List<File> findTextFiles() {
        // The map is keyed by path, so a file reported by MediaStore and found again by scan under
        // the same path is kept once.
        Map<String, File> found = new LinkedHashMap<>();
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        // This selects rows whose MIME type is text/plain or whose path ends in .txt. Both values
        // are passed as selection arguments.
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.DATA + " LIKE ?";
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                projection, selection, new String[]{"text/plain", "%.txt"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose path is null or no longer points to a regular file on disk are
                // skipped.
                if (path != null && new File(path).isFile()) {
                    found.put(path, new File(path));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Download/ holds Download/WeiXin and Download/QQ of newer QQ and WeChat versions
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), found, 0);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), found, 0);
        for (String dir : APP_DIRS) {
            scan(new File(Environment.getExternalStorageDirectory(), dir), found, 0);
        }
        List<File> files = new ArrayList<>(found.values());
        // Comparing b before a sorts newest first. For example, a file modified at 2000 ms comes
        // ahead of one modified at 1000 ms.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    private void scan(File dir, Map<String, File> found, int depth) {
        File[] children = dir.listFiles();
        // listFiles gives null for an absent or unreadable folder. With a start depth of 0, the
        // depth check collects files up to five folder levels below each start folder.
        if (children == null || depth > 5) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                scan(child, found, depth + 1);
            } else if (child.getName().toLowerCase(Locale.ROOT).endsWith(".txt")) {
                // The extension check ignores case, so NOTES.TXT is included.
                found.put(child.getAbsolutePath(), child);
            }
        }
    }

    /**
     * Shows the files of the current tab whose names contain the search key.
     */
    private void showFiles() {
        List<File> shown = new ArrayList<>();
        // The key is lower-cased like the file name below, so matching ignores case. A null key
        // counts as empty.
        String key = search.searchKey == null ? "" : search.searchKey.toLowerCase(Locale.ROOT);
        for (File file : allFiles) {
            String path = file.getAbsolutePath().toLowerCase(Locale.ROOT);
            // Tab filtering looks at the whole lower-cased path. For example,
            // /storage/emulated/0/Download/WeiXin/a.txt contains /download/weixin/ and so stays on
            // the TYPE_WECHAT tab.
            if ((TYPE_QQ.equals(search.searchType) && !containsAny(path, QQ_PATHS))
                    || (TYPE_WECHAT.equals(search.searchType) && !containsAny(path, WECHAT_PATHS))) {
                continue;
            }
            // The search key is matched against the file name only, not its folders.
            if (TextUtils.isEmpty(key) || file.getName().toLowerCase(Locale.ROOT).contains(key)) {
                shown.add(file);
            }
        }
        mAdapter.update(shown);
        mAdapter.postChange();
        // The empty view shows both when nothing was found and when nothing matches the current
        // tab or key.
        ui.emptyList.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static boolean containsAny(String path, String[] parts) {
        for (String part : parts) {
            if (path.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        loadFiles();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial leaves allFiles untouched and shows the permission tip in the empty view
        // instead of a file list.
        ui.emptyList.setEmptyContent(getString(R.string.app_text_file_permission_tip));
        ui.emptyList.setVisibility(View.VISIBLE);
    }
}
