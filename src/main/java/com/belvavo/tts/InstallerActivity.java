/*
 * Installs or removes speech data on external storage. onCreate picks the mode from the "type"
 * extra. install checks that storage is mounted, shows a progress dialog that cannot be cancelled,
 * and starts an Unpack worker thread. The worker either unzips the raw data resource into
 * rootDirectory or deletes that directory tree. In both cases it posts FINISH or ERROR to mHandler
 * after two seconds. The handler dismisses the dialog, sets RESULT_OK or RESULT_CANCELED and
 * finishes. When storage is not mounted, an alert with a single cancel button ends the activity
 * with RESULT_CANCELED.
 */
package com.belvavo.tts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.android.xytts.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class InstallerActivity extends Activity {
    private static final int MESSAGE_INSTALL_ERROR = 2;
    private static final int MESSAGE_INSTALL_FINISH = 1;
    private static final String TAG = "TextToSpeechDemo";
    ProgressDialog mPDialog;
    String rootDirectory = "/sdcard/easytts/";
    /**
     * Built without an explicit Looper, so it binds to the thread that constructs the activity,
     * the main thread. handleMessage therefore runs there and may touch the dialog, while the
     * worker only posts messages. mPDialog is assigned in install before the worker starts, so it
     * is set when a message arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_INSTALL_FINISH:
                    InstallerActivity.this.mPDialog.dismiss();
                    InstallerActivity.this.setResult(RESULT_OK);
                    InstallerActivity.this.finish();
                    return;
                case MESSAGE_INSTALL_ERROR:
                    InstallerActivity.this.mPDialog.dismiss();
                    InstallerActivity.this.setResult(RESULT_CANCELED);
                    InstallerActivity.this.finish();
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        String type = i.getStringExtra("type");
        // A missing extra or "install" installs; any other value, such as "uninstall" or "",
        // uninstalls.
        if (type != null && !type.equals("install")) {
            install(false);
        } else {
            install(true);
        }
    }

    void install(boolean ins) {
        String state = Environment.getExternalStorageState();
        // Read-only or absent storage takes the alert path.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            this.mPDialog = new ProgressDialog(this);
            if (ins) {
                this.mPDialog.setTitle(getString(R.string.do_install));
                this.mPDialog.setMessage(getString(R.string.do_installing));
            } else {
                this.mPDialog.setTitle(getString(R.string.do_uninstall));
                this.mPDialog.setMessage(getString(R.string.do_uninstalling));
            }
            this.mPDialog.setIndeterminate(true);
            // Only the handler dismisses this dialog, so the user cannot leave it while the worker
            // is still writing or deleting.
            this.mPDialog.setCancelable(false);
            this.mPDialog.show();
            Unpack unpack = new Unpack();
            // The flag is set before start(), and Thread.start makes the new value visible to the
            // worker.
            unpack.setFlag(ins);
            new Thread(unpack).start();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setMessage(getString(R.string.without_sdcard)).setPositiveButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog2, int whichButton) {
                InstallerActivity.this.setResult(RESULT_CANCELED);
                InstallerActivity.this.finish();
            }
        }).create();
        dialog.show();
    }

    private class Unpack implements Runnable {
        /**
         * Defaults to install unless setFlag(false) is called.
         */
        private boolean mInsFlag = true;

        public Unpack() {
        }

        public void setFlag(boolean ins) {
            this.mInsFlag = ins;
        }

        @Override
        public void run() {
            if (this.mInsFlag) {
                doInstall();
            } else {
                doUninstall();
            }
        }

        /**
         * Deletes depth-first, because File.delete removes a directory only when it is empty.
         * Individual delete results are ignored, so any leftover child shows up only as the final
         * dir.delete() returning false.
         */
        private boolean deleteFolder(File dir) {
            File[] filelist = dir.listFiles();
            int listlen = filelist.length;
            for (int i = 0; i < listlen; i++) {
                if (filelist[i].isDirectory()) {
                    deleteFolder(filelist[i]);
                } else {
                    filelist[i].delete();
                }
            }
            return dir.delete();
        }

        private void doUninstall() {
            // Stays false when the directory does not exist, so uninstalling with nothing
            // installed reports ERROR.
            boolean ret = false;
            File rootDir = new File(InstallerActivity.this.rootDirectory);
            if (rootDir.exists()) {
                ret = deleteFolder(rootDir);
            }
            if (ret) {
                // The two-second delay applies to both outcomes before the handler ends the
                // activity.
                InstallerActivity.this.mHandler.sendMessageDelayed(InstallerActivity.this.mHandler.obtainMessage(MESSAGE_INSTALL_FINISH), 2000L);
            } else {
                InstallerActivity.this.mHandler.sendMessageDelayed(InstallerActivity.this.mHandler.obtainMessage(MESSAGE_INSTALL_ERROR), 2000L);
            }
        }

        // Extracts the bundled zip resource into rootDirectory.
        private void doInstall() {
            // One 16 KB buffer is reused for every entry.
            byte[] buf = new byte[16384];
            ZipInputStream zis = null;
            FileOutputStream fout = null;
            try {
                Resources res = InstallerActivity.this.getResources();
                AssetFileDescriptor fd = res.openRawResourceFd(R.raw.data);
                InputStream stream = fd.createInputStream();
                zis = new ZipInputStream(stream);
                ZipEntry entry = zis.getNextEntry();
                File rootDir = new File(InstallerActivity.this.rootDirectory);
                // mkdir creates only the last level. Deeper directories for files are made later
                // by mkdirs.
                if (!rootDir.exists()) {
                    rootDir.mkdir();
                }
                while (true) {
                    if (entry != null) {
                        if (!entry.isDirectory()) {
                            String entryName = entry.getName();
                            // rootDirectory ends in a slash, so the entry "voices/en" becomes
                            // "/sdcard/easytts/voices/en".
                            File file = new File(InstallerActivity.this.rootDirectory + entryName);
                            String canonicalPath = file.getCanonicalPath();
                            // Splits the canonical path at its last slash. For example,
                            // "/sdcard/easytts/voices/en" gives the file name "en" and the
                            // directory "/sdcard/easytts/voices".
                            String fileName = canonicalPath.substring(canonicalPath.lastIndexOf("/") + 1);
                            String path = canonicalPath.substring(0, canonicalPath.lastIndexOf("/"));
                            File dir = new File(path);
                            // Creates missing parents, since a file entry may come before its
                            // directory entry or have none.
                            dir.mkdirs();
                            File destFile = new File(path, fileName);
                            destFile.createNewFile();
                            fout = new FileOutputStream(destFile);
                            while (true) {
                                // read returns -1 at the end of the current entry, not of the
                                // archive, so this loop copies exactly one entry. A return of 0
                                // also stops it.
                                int numread = zis.read(buf);
                                if (numread <= 0) {
                                    break;
                                }
                                fout.write(buf, 0, numread);
                            }
                            fout.close();
                        } else {
                            // A directory entry gets only one level created, relying on its
                            // parents already existing.
                            File fileDir = new File(InstallerActivity.this.rootDirectory + entry.getName());
                            fileDir.mkdir();
                        }
                        entry = zis.getNextEntry();
                    } else {
                        // A null entry means the archive is exhausted. An IOException instead
                        // skips the remaining entries and posts ERROR, leaving files already
                        // written in place.
                        InstallerActivity.this.mHandler.sendMessageDelayed(InstallerActivity.this.mHandler.obtainMessage(MESSAGE_INSTALL_FINISH), 2000L);
                        return;
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                InstallerActivity.this.mHandler.sendMessageDelayed(InstallerActivity.this.mHandler.obtainMessage(MESSAGE_INSTALL_ERROR), 2000L);
            } finally {
                // Closing the zip stream also closes the resource's descriptor.
                try {
                    // This matters when an exception interrupts a copy partway through, leaving
                    // the current output stream open.
                    if (fout != null) {
                        fout.close();
                    }
                    if (zis != null) {
                        zis.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
