package com.liulishuo.okdownload.core.cause;

/**
 * The states a download notification shows. OkDownload has no such type: this is the app's own.
 */
public enum DownloadCause {
    PREPARE, CONNECTED, RUNNING, PAUSED, RETRY, FAILED, COMPLETED
}
