/*
 * Process-wide registry that maps DownloadManager download ids to their URLs. It answers whether a
 * URL is already being downloaded and whether any download is left.
 */
package com.dorralor.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录DownloadManager的下载任务: id 对应 url
 */
public class DownloadTaskManager {
    private static final DownloadTaskManager instance = new DownloadTaskManager();
    private final Map<Long, String> tasks = new HashMap<>();

    public static DownloadTaskManager getInstance() {
        return instance;
    }

    public boolean getTask(String url) {
        // Scans the values linearly and returns true if any task has this url.
        return tasks.containsValue(url);
    }

    public void addTask(long id, String url) {
        if (tasks.containsKey(id)) {
            // Registering the same id twice is treated as a caller error rather than replacing the
            // URL.
            throw new IllegalArgumentException("task " + id + " exists");
        }
        tasks.put(id, url);
    }

    public boolean delTask(long id) {
        return tasks.remove(id) != null;
    }

    public boolean isNoTask() {
        return tasks.isEmpty();
    }
}
