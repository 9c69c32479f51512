package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's OnCompressListener: onStart once, then onSuccess with the result file (or
 * onError) for each input, on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
