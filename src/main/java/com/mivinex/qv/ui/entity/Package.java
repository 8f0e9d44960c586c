package com.mivinex.qv.ui.entity;

import java.io.File;

/**
 * A file that the cleaner's scan found.
 */
public class Package {

    private File file;
    /**
     * False until setCheck is called.
     */
    private boolean check;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
