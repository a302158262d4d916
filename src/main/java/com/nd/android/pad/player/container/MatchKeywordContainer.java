/*
 * Loads keyword strings for each match type on a background thread, keeps them in a static map and
 * notifies registered Handlers when a load ends. The worker reads a local XML file directly while
 * it is less than a day old. Otherwise it first fetches a zipped full list if the file's last
 * change falls in an earlier calendar month, then fetches a daily list, merges it into the full
 * one and writes the result back as XML. Handlers should be registered with addHandler before
 * initAllMatchKeywordMap, because the empty message is sent once when the thread ends, whether or
 * not the load worked.
 */
package com.nd.android.pad.player.container;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Process;
import android.util.Xml;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.util.FileUtil;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.LogUtil;
import com.nd.android.pad.player.util.TelephoneUtil;
import com.nd.android.pad.player.util.ZipManager;
import com.nd.android.pad.player.util.comparable.TimeComparable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xmlpull.v1.XmlSerializer;

public class MatchKeywordContainer {
    public static final String TAG = "MatchKeywordContainer";
    public static final int DEFAULT_COUNT = 100;
    /**
     * Every storage path sits under this folder, which initAllMatchKeywordMap creates before any
     * file in it is opened.
     */
    private static final String STORE_PATH_PARENT = SystemConst.ROOT_PATH + "/matchkey";
    private static final String STORE_PATH_SOFT = STORE_PATH_PARENT + "/soft.xml";
    private static final String STORE_PATH_SOFT_RELEASE = STORE_PATH_PARENT + "/release";
    private static final String STORE_PATH_ZIP = STORE_PATH_PARENT + "/temp.zip";
    private static final String STORE_PATH_TEMP = STORE_PATH_PARENT + "/temp.xml";
    public static final int MATCH_TYPE_SOFT = 0;


    private static SharedPreferences pref;
    /**
     * The worker thread fills this with put at the end of a load, so a type has no entry until its
     * first load completes without an exception.
     */
    private static Map<Integer, List<String>> matchKeyMap = new HashMap<Integer, List<String>>();
    /**
     * Weak references keep this list from holding registered Handlers alive, and the copy-on-write
     * list lets initFinish iterate while other threads add to it.
     */
    private static List<WeakReference<Handler>> handlerList = new CopyOnWriteArrayList<WeakReference<Handler>>();

    public static List<String> getMatchKeywordByType(int type) {
        // Returns null for a type that has not been loaded yet, including while its worker is
        // still running.
        return matchKeyMap.get(type);
    }

    public static void addHandler(Handler mHandler) {
        handlerList.add(new WeakReference<Handler>(mHandler));
    }

    /**
     * Runs on the worker thread and queues message 0 on each Handler that has not been collected,
     * so receivers handle it on their own looper.
     */
    public static void initFinish() {
        for (WeakReference<Handler> mHandlerPre : handlerList) {
            Handler mHandler = mHandlerPre.get();
            if (null != mHandler) {
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * The folder must exist first, because the DataInit constructor creates soft.xml inside it.
     */
    public static void initAllMatchKeywordMap(Context ctx) {
        File path = new File(STORE_PATH_PARENT);
        if (!path.exists()) {
            path.mkdirs();
        }
        initMatchKeywordMap(ctx, MatchKeywordContainer.MATCH_TYPE_SOFT);
    }

    private static void initMatchKeywordMap(Context ctx, int type) {
        pref = ctx.getSharedPreferences("SYSTEM_SETTING", Context.MODE_PRIVATE);
        if (pref.getString("MATCH_KEYWORD_LASTTIME", "").equals("")) {
        }
        switch (type) {
            case MATCH_TYPE_SOFT:
                // Both the full and the daily URL carry the firmware version as the fw parameter.
                String urlString = SystemConst.MATCH_KEY_SOFT_ALL_URL + "&fw=" + PlayerApplication.firmwareVersion;
                String urlSubString = SystemConst.MATCH_KEY_SOFT_DAILY_URL + "&fw=" + PlayerApplication.firmwareVersion;
                // The constructor runs here on the caller's thread and creates the empty target
                // file; only run executes on the new thread.
                Runnable threadRun = new DataInit(ctx, MATCH_TYPE_SOFT, urlString, urlSubString, STORE_PATH_SOFT);
                new Thread(threadRun).start();
                break;
        }

    }

    /**
     * Returns true only when the file exists, is not empty and was last modified less than
     * SystemConst.ONE_DAY milliseconds ago, so a file rewritten within that span is parsed without
     * any download.
     */
    private static boolean isValid(String soft) {
        boolean result = true;
        File file = new File(soft);
        if (!file.exists()) {
            result = false;
            return result;
        }
        if (file.length() == 0) {
            result = false;
            return result;
        }
        long lasttime = file.lastModified();
        long ms = System.currentTimeMillis();
        if (ms - lasttime < SystemConst.ONE_DAY) {
            LogUtil.d(TAG, "XML is valid");
            result = true;
            return result;
        } else {
            LogUtil.d(TAG, "XML is not valid");
            result = false;
            return result;
        }
    }

    /**
     * Reduces both the file's modification time and the current time to the first day of their
     * month and returns false when the file's month comes first. For example, a file changed on
     * March 31 and checked on April 1 compares March 1 with April 1, so a full download follows.
     */
    private static boolean isAllUpdateValid(String soft) {
        boolean result = true;
        File file = new File(soft);
        if (!file.exists()) {
            result = false;
            return result;
        }
        if (file.length() == 0) {
            result = false;
            return result;
        }
        long lasttime = file.lastModified();
        long ms = System.currentTimeMillis();
        Calendar calendarlast = Calendar.getInstance(Locale.CHINESE);
        Calendar calendarms = Calendar.getInstance(Locale.CHINESE);
        Calendar calendarlast_day = Calendar.getInstance(Locale.CHINESE);
        Calendar calendarms_day = Calendar.getInstance(Locale.CHINESE);
        calendarlast.setTime(new Date(lasttime));
        calendarms.setTime(new Date(ms));
        calendarlast_day.set(calendarlast.get(Calendar.YEAR), calendarlast.get(Calendar.MONTH), 1);
        calendarms_day.set(calendarms.get(Calendar.YEAR), calendarms.get(Calendar.MONTH), 1);
        if (calendarlast_day.before(calendarms_day)) {
            LogUtil.d(TAG, "All Update XML is not valid");
            result = false;
            return result;
        } else {
            LogUtil.d(TAG, "All Update XML is valid");
            result = true;
            return result;
        }
    }

    public static class DataInit implements Runnable {

        private Context ctx;
        private String allUrl;
        private String dailyUrl;
        private String path;

        private int type;
        /**
         * Set only when an SD card is reported. An absent file is created empty, so isValid sees a
         * length of 0 and treats it as stale.
         */
        private File file;

        public DataInit(Context ctx, int type, String allurl, String dailyurl, String path) {
            this.ctx = ctx;
            this.type = type;
            this.allUrl = allurl;
            this.dailyUrl = dailyurl;
            this.path = path;
            if (TelephoneUtil.isSdcardExist()) {
                file = new File(path);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void run() {
            // Background priority keeps the downloads and parsing from competing with the UI
            // thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            InputStream inputStream = null;
            List<String> keywords = new ArrayList<String>();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // downloaded XML must not pull in external entities
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // There are three paths. A fresh file is parsed directly; a stale file from the
                // current month gets only the daily list; an older file gets the full list first
                // and then the daily list.
                if (!isValid(path)) {
                    if (!isAllUpdateValid(path)) {
                        // The full list arrives as a zip. It is saved to temp.zip and extracted
                        // into the release folder.
                        inputStream = HttpRemoteRequest.getInputStreamFromURL(ctx, allUrl);
                        File tempFile = new File(STORE_PATH_ZIP);
                        if (!tempFile.exists()) {
                            tempFile.createNewFile();
                        }
                        FileUtil.copyFile(inputStream, tempFile);
                        ZipManager.releaseZipToFile(tempFile.getAbsolutePath(), STORE_PATH_SOFT_RELEASE);
                        File releaseFile = new File(STORE_PATH_SOFT_RELEASE);
                        // With nothing extracted, the method returns without storing keywords, but
                        // the finally block still closes the stream and notifies Handlers.
                        if (null == releaseFile.listFiles() || releaseFile.listFiles().length == 0) {
                            return;
                        }
                        List<File> releaseFileArray = Arrays.asList(releaseFile.listFiles());
                        Collections.sort(releaseFileArray, new TimeComparable());
                        LogUtil.d(TAG, "release File Array : " + releaseFileArray.toString());
                        // Only the first file in TimeComparable order is parsed; any other
                        // extracted files are ignored.
                        File nowFile = releaseFileArray.get(0);
                        LogUtil.d(TAG, "release File : " + nowFile.getAbsolutePath());
                        InputStream inputStream2 = new FileInputStream(nowFile);
                        SAXParser parser = factory.newSAXParser();
                        MatchHandler handler = new MatchHandler();
                        try {
                            parser.parse(inputStream2, handler);
                        } finally {
                            inputStream2.close();
                        }
                        keywords = handler.getKeywords();
                        LogUtil.d(TAG, "all File keywords size : " + keywords.size());
                        // The local file is replaced only when the full list has entries, so an
                        // empty download keeps the previous copy.
                        if (keywords.size() > 0) {
                            FileUtil.copyFile(new FileInputStream(nowFile), file);
                        }
                        FileUtil.deleteDirectory(tempFile.getAbsolutePath());
                        // This removes the whole extraction folder, the parent of the parsed file.
                        FileUtil.deleteDirectory(nowFile.getParent());
                    }
                    // The daily fetch also runs right after a full download, so both lists are
                    // combined in the same pass.
                    inputStream = HttpRemoteRequest.getInputStreamFromURL(ctx, dailyUrl);
                    File tempFile = new File(STORE_PATH_TEMP);
                    if (!tempFile.exists()) {
                        tempFile.createNewFile();
                    }
                    FileUtil.copyFile(inputStream, tempFile);
                    LogUtil.d(TAG, "daily temp File : " + tempFile.getAbsolutePath());
                    InputStream inputStream2 = new FileInputStream(tempFile);
                    SAXParser parser = factory.newSAXParser();
                    MatchHandler handler = new MatchHandler();
                    try {
                        parser.parse(inputStream2, handler);
                    } finally {
                        inputStream2.close();
                    }
                    List<String> dailyKeywords = handler.getKeywords();
                    LogUtil.d(TAG, "daily File keywords size : " + dailyKeywords.size());
                    // If the daily list is empty, the file stays as it is, and the map receives
                    // whatever keywords holds now. That is an empty list when no full list was
                    // parsed in this run.
                    if (dailyKeywords.size() > 0) {
                        // An empty base list means no full list was parsed in this run, so the
                        // current local file is read as the base before merging.
                        if (keywords.size() == 0) {
                            InputStream inputStream3 = new FileInputStream(path);
                            SAXParser parser2 = factory.newSAXParser();
                            MatchHandler handler2 = new MatchHandler();
                            try {
                                parser2.parse(inputStream3, handler2);
                            } finally {
                                inputStream3.close();
                            }
                            keywords = handler2.getKeywords();
                        }

                        // Daily entries are appended in order and duplicates are skipped through a
                        // linear contains check. For example, a base of [a, b] and a daily list of
                        // [b, c] give [a, b, c].
                        for (String str : dailyKeywords) {
                            if (!keywords.contains(str)) {
                                keywords.add(str);
                            }
                        }

                        String result = writeXml(keywords);
                        LogUtil.d(TAG, "match keyword" + '\n' + result);
                        // Rewriting the file also resets its modification time, so isValid reads
                        // it directly for the next day.
                        FileUtil.stringWriteToFile(file, result);
                    }
                    FileUtil.deleteDirectory(tempFile.getAbsolutePath());
                } else {
                    // A fresh file is parsed as it is, with no network access.
                    inputStream = new FileInputStream(this.file);
                    SAXParser parser = factory.newSAXParser();
                    MatchHandler handler = new MatchHandler();
                    parser.parse(inputStream, handler);
                    keywords = handler.getKeywords();
                    LogUtil.d(TAG, "direct read local keywords size : " + keywords.size());
                }
                // Reached only when no exception was thrown, so a failed load leaves the previous
                // entry for this type in place.
                matchKeyMap.put(type, keywords);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Handlers are notified in every case, including the early return and any caught
                // exception.
                initFinish();
            }

        }
    }

    /**
     * Serializes the keywords into a result element holding a resultState with code 0 and a data
     * element with one name child per keyword. For example, [a, b] gives two name elements under
     * data. Serializer errors are rethrown unchecked and end up in run's catch block.
     */
    private static String writeXml(List<String> mMap) {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "result");
            serializer.startTag("", "resultState");
            serializer.startTag("", "code");
            serializer.text("0");
            serializer.endTag("", "code");
            serializer.endTag("", "resultState");
            serializer.startTag("", "data");
            for (String s : mMap) {
                serializer.startTag("", "name");
                serializer.text(s);
                serializer.endTag("", "name");
            }
            serializer.endTag("", "data");
            serializer.endTag("", "result");
            serializer.endDocument();
            return writer.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
